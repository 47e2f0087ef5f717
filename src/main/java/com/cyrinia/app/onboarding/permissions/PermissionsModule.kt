/*
 * Dagger module that binds the onboarding permissions presenter and the permission controller
 * implementation to their interfaces, so injection sites receive the concrete classes.
 */
package com.cyrinia.app.onboarding.permissions

import com.cyrinia.app.utils.permission.PermissionControllerImpl
import com.cyrinia.app.utils.permission.PermissionController
import dagger.Binds
import dagger.Module

@Module
abstract class PermissionsModule private constructor() {

    @Binds
    abstract  fun bindPermissionsPresenter(
        presenter: PermissionsPresenter
    ): PermissionsPresenterContract

    @Binds
    abstract  fun bindPermissionController(
        presenter: PermissionControllerImpl
    ): PermissionController
}
