/*
 * Dagger factory for PermissionControllerImpl, which has no dependencies, so one shared factory
 * serves all callers while get still builds a new controller each time.
 */
package com.cyrinia.app.utils.permission;

import dagger.internal.Factory;

public final class PermissionControllerFactory implements Factory<PermissionControllerImpl> {

    /**
     * The holder class is initialized on first access from create, so the shared factory is built
     * lazily and only once.
     */
    private static final class SingletonHolder {
        private static final PermissionControllerFactory INSTANCE = new PermissionControllerFactory();

        static PermissionControllerFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public PermissionControllerImpl get() {
        return newInstance();
    }

    public static PermissionControllerFactory create() {
        return SingletonHolder.getInstance();
    }

    public static PermissionControllerImpl newInstance() {
        return new PermissionControllerImpl();
    }
}
