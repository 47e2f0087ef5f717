/*
 * Presenter contract for the onboarding permissions screen, covering lifecycle hooks, permission
 * and settings queries, permission requests and the onboarding-state update, presenting a
 * PermissionsView.
 */
package com.cyrinia.app.onboarding.permissions

import com.cyrinia.app.utils.presenter.Presenter

interface PermissionsPresenterContract : Presenter<PermissionsView> {

    fun stop()
    fun updateAllPermissionsGranted()
    fun isLocationPermissionGranted(): Boolean
    fun onResume()
    fun onCreated()
    fun onContinueClicked()
    fun patchOnboardingState(state: Int)
    fun requestBluetoothPermission()
    fun requestLocationAccess()
    fun isBluetoothEnabled(): Boolean
    fun isNotificationsEnabled(): Boolean
}
