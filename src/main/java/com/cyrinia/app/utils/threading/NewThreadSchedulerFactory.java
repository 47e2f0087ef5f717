/*
 * Dagger factory supplying the Scheduler from SchedulersModule.provideMainThread; the factory is a
 * lazily built singleton, and get calls the module method each time.
 */
package com.cyrinia.app.utils.threading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NewThreadSchedulerFactory implements Factory<Scheduler> {

    private static final class SingletonHolder {
        private static final NewThreadSchedulerFactory INSTANCE = new NewThreadSchedulerFactory();

        static NewThreadSchedulerFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Scheduler get() {
        return newInstance();
    }

    public static NewThreadSchedulerFactory create() {
        return SingletonHolder.getInstance();
    }

    public static Scheduler newInstance() {
        // Throws a NullPointerException if the module method returns null, so injection never
        // receives a null scheduler.
        return Preconditions.checkNotNullFromProvides(SchedulersModule.provideMainThread());
    }
}
