/*
 * Dagger factory supplying the Scheduler from SchedulersModule.provideComputation; the factory
 * object is shared, and each get calls the module method anew.
 */
package com.cyrinia.app.utils.threading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class IoSchedulerFactory implements Factory<Scheduler> {

    private static final class SingletonHolder {
        private static final IoSchedulerFactory INSTANCE = new IoSchedulerFactory();

        static IoSchedulerFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Scheduler get() {
        return newInstance();
    }

    public static IoSchedulerFactory create() {
        return SingletonHolder.getInstance();
    }

    public static Scheduler newInstance() {
        // Throws a NullPointerException instead of returning null when the module method yields no
        // scheduler.
        return Preconditions.checkNotNullFromProvides(SchedulersModule.provideComputation());
    }
}
