/*
 * Dagger module that supplies FirmwareUpdatePresenter wherever FirmwareUpdatePresenterContract is
 * injected.
 */
package com.cyrinia.app.firmwareupdate

import dagger.Binds
import dagger.Module

@Module
abstract class FirmwareUpdateModule private constructor() {
    @Binds
    abstract fun bindPresenter(presenter: FirmwareUpdatePresenter): FirmwareUpdatePresenterContract
}
