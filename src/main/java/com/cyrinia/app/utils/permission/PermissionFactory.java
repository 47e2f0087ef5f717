/*
 * Dagger factory for DefaultPermissionProvider, which has no dependencies, so one shared factory
 * is reused while get creates a new provider on every call.
 */
package com.cyrinia.app.utils.permission;

import dagger.internal.Factory;

public final class PermissionFactory implements Factory<DefaultPermissionProvider> {

    /**
     * The holder class is initialized on first access from create, so INSTANCE is built lazily and
     * only once.
     */
    private static final class SingletonHolder {
        private static final PermissionFactory INSTANCE = new PermissionFactory();

        static PermissionFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public DefaultPermissionProvider get() {
        return newInstance();
    }

    public static PermissionFactory create() {
        return SingletonHolder.getInstance();
    }

    public static DefaultPermissionProvider newInstance() {
        return new DefaultPermissionProvider();
    }
}
