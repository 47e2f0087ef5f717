package com.cyrinia.app.utils.permission

import dagger.Binds
import dagger.Module

/**
 * Binds [DefaultPermissionProvider] as the implementation of
 * [PermissionProvider].
 *
 * @see DefaultPermissionProvider
 * @see PermissionProvider
 */
@Module
abstract class PermissionModule {
    @Binds abstract fun bindPermissionProvider(permissionProvider: DefaultPermissionProvider): PermissionProvider
}
