package com.cyrinia.app.onboarding.permissions

import com.cyrinia.app.utils.presenter.Presenter

/**
 * Presenter for the onboarding permissions screen; the view reports permission results and
 * lifecycle events through these calls.
 */
interface PermissionsPresenterContract : Presenter<PermissionsView> {

    fun stop()
    fun onNotificationsPermissionResult()
    fun isLocationPermissionGranted(): Boolean
    fun onResume()
    fun onCreated()
    fun onBluetoothPermissionResult()
    fun patchOnboardingState(state: Int)
    fun requestBluetoothPermission()
    fun refreshPermissionStates()
    fun isBluetoothEnabled(): Boolean
    fun isNotificationsEnabled(): Boolean
}
