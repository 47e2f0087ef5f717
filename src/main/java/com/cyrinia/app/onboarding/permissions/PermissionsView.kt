package com.cyrinia.app.onboarding.permissions

import androidx.lifecycle.LifecycleOwner

/**
 * Being a LifecycleOwner lets anything holding this view observe the screen's lifecycle alongside
 * the permission callbacks.
 */
interface PermissionsView : LifecycleOwner {

    fun setLocationEnabled(enabled: Boolean)
    fun setBluetoothEnabled(enabled: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun isBluetoothConnectGranted(): Boolean
    fun showAppSettingsScreen()
    fun showNotificationsRationaleDialog()
    fun showBluetoothPermissionDialog()
    fun showBluetoothConnectRationaleDialog()
    fun hideBluetoothConnectRationalDialog()
    fun navigateToNextScreen()
    fun finishOnboarding()
    fun refreshPermissionIndicators()
    fun updateStates()

}
