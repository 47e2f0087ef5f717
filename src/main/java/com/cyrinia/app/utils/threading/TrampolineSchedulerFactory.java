/*
 * Dagger factory supplying the Scheduler from SchedulersModule.provideThreadPool; the factory is a
 * lazily created singleton, but the module method runs on each get.
 */
package com.cyrinia.app.utils.threading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class TrampolineSchedulerFactory implements Factory<Scheduler> {

    private static final class SingletonHolder {
        private static final TrampolineSchedulerFactory INSTANCE = new TrampolineSchedulerFactory();

        static TrampolineSchedulerFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Scheduler get() {
        return newInstance();
    }

    public static TrampolineSchedulerFactory create() {
        return SingletonHolder.getInstance();
    }

    public static Scheduler newInstance() {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null scheduler never reaches injection.
        return Preconditions.checkNotNullFromProvides(SchedulersModule.provideThreadPool());
    }
}
