/*
 * Calls the device picker view makes on its presenter: whitelist upkeep, onboarding state, and
 * create/destroy hooks that start and stop event listening.
 */
package com.cyrinia.app.onboarding.devicepicker

import com.cyrinia.app.utils.presenter.Presenter

interface DevicePickerContract : Presenter<DevicePickerView> {

    fun clearNullValuesFromWhitelist()

    fun refreshWhitelist()

    fun hasOnboarded(): Boolean

    fun onCreate()

    fun onDestroy()

    fun patchOnboardingState(state: Int)
}
