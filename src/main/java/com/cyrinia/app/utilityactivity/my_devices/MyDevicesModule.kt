/*
 * Dagger module that tells the graph which implementation to supply for the presenter and
 * permission controller interfaces.
 */
package com.cyrinia.app.utilityactivity.my_devices

import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionControllerImpl
import dagger.Binds
import dagger.Module

@Module
abstract class MyDevicesModule private constructor() {
    @Binds
    abstract fun bindPresenter(presenter: MyDevicesPresenter): MyDevicesPresenterApi

    @Binds
    abstract fun bindPermissionController(presenter: PermissionControllerImpl): PermissionController
}
