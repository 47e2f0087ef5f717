/*
 * Dagger binding so requests for DevicePickerContract are served by DevicePickerPresenter.
 */
package com.cyrinia.app.onboarding.devicepicker

import dagger.Binds
import dagger.Module

@Module
abstract class DevicePickerModule private constructor() {

    @Binds
    abstract fun bindPresenter(presenter: DevicePickerPresenter): DevicePickerContract
}
