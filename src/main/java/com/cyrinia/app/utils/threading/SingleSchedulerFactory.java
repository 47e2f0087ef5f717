/*
 * Dagger factory supplying the Scheduler from SchedulersModule.provideIo; the factory object is
 * shared, and every get calls the module method again.
 */
package com.cyrinia.app.utils.threading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SingleSchedulerFactory implements Factory<Scheduler> {

    private static final class SingletonHolder {
        private static final SingleSchedulerFactory INSTANCE = new SingleSchedulerFactory();

        static SingleSchedulerFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Scheduler get() {
        return newInstance();
    }

    public static SingleSchedulerFactory create() {
        return SingletonHolder.getInstance();
    }

    public static Scheduler newInstance() {
        // Throws a NullPointerException instead of passing on a null scheduler from the module.
        return Preconditions.checkNotNullFromProvides(SchedulersModule.provideIo());
    }
}
