/*
 * Dagger factory supplying the Scheduler from SchedulersModule.provideSingleThread; the factory is
 * a lazily created singleton, but get calls the module method again each time.
 */
package com.cyrinia.app.utils.threading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ComputationSchedulerFactory implements Factory<Scheduler> {

    private static final class SingletonHolder {
        private static final ComputationSchedulerFactory INSTANCE = new ComputationSchedulerFactory();

        static ComputationSchedulerFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Scheduler get() {
        return newInstance();
    }

    public static ComputationSchedulerFactory create() {
        return SingletonHolder.getInstance();
    }

    public static Scheduler newInstance() {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null scheduler never reaches injection.
        return Preconditions.checkNotNullFromProvides(SchedulersModule.provideSingleThread());
    }
}
