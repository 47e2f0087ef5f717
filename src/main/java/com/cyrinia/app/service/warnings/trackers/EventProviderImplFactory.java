/*
 * Supplies EventProviderImpl objects through one shared factory, held lazily in a nested class,
 * which builds a new EventProviderImpl on every get call.
 */
package com.cyrinia.app.service.warnings.trackers;

import dagger.internal.Factory;

public final class EventProviderImplFactory implements Factory<EventProviderImpl> {
    /**
     * The JVM initializes this holder only when create first runs, so the single factory is built
     * lazily without explicit locking.
     */
    private static final class InstanceHolder {
        private static final EventProviderImplFactory instance = new EventProviderImplFactory();

        static EventProviderImplFactory getInstance() {
            return instance;
        }
    }

    public static EventProviderImplFactory create() {
        return InstanceHolder.getInstance();
    }

    public static EventProviderImpl newInstance() {
        return new EventProviderImpl();
    }

    @Override
    public EventProviderImpl get() {
        return newInstance();
    }
}
