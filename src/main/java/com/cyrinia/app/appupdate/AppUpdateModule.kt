/*
 * Binds the update screen's presenter and model interfaces to their implementations for injection.
 */
package com.cyrinia.app.appupdate

import dagger.Binds
import dagger.Module

@Module
abstract class AppUpdateModule private constructor() {

    @Binds
    abstract fun bindPresenter(presenter: AppUpdatePresenter): AppUpdateContract

    @Binds
    abstract fun bindModel(model: AppUpdateModelImpl): AppUpdateModel
}
