/*
 * Screen-side contract the permissions presenter drives: it shows location, Bluetooth and
 * all-granted states, opens settings screens and rationale dialogs, and resumes onboarding,
 * exposing its lifecycle as a LifecycleOwner.
 */
package com.cyrinia.app.onboarding.permissions

import androidx.lifecycle.LifecycleOwner

interface PermissionsView : LifecycleOwner {

    fun setLocationEnabled(enabled: Boolean)
    fun setBluetoothEnabled(enabled: Boolean)
    fun setAllPermissionsGranted(enabled: Boolean)
    fun isBackgroundDataAllowed(): Boolean
    fun showAppSettingsScreen()
    fun openAppNotificationSettings()
    fun showBluetoothPermissionDialog()
    fun recheckAllPermissions()
    fun hideBluetoothConnectRationalDialog()
    fun openLocationSettings()
    fun showBluetoothConnectRationaleDialog()
    fun continueOnboarding()
    fun updateStates()

}
