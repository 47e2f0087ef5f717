/*
 * Dagger factory supplying the Android Handler from SchedulersModule.provideHandler; one shared
 * factory instance, with the module method called on every get.
 */
package com.cyrinia.app.utils.threading;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainHandlerFactory implements Factory<Handler> {

    private static final class SingletonHolder {
        private static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

        static MainHandlerFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Handler get() {
        return newInstance();
    }

    public static MainHandlerFactory create() {
        return SingletonHolder.getInstance();
    }

    public static Handler newInstance() {
        // Throws a NullPointerException rather than injecting a null Handler if the module method
        // returns null.
        return Preconditions.checkNotNullFromProvides(SchedulersModule.provideHandler());
    }
}
