/*
 * Callbacks the presenter uses to drive the devices screen: device lists, empty, loading,
 * scanning, connecting and error states, button states, navigation and permission prompts.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.lifecycle.LifecycleOwner
import app.device2.WhitelistedDevice

/**
 * Extends LifecycleOwner, so code holding the view can observe its lifecycle.
 */
interface MyDevicesView : LifecycleOwner {
    fun showDevices(devicesByAddress: List<WhitelistedDevice>)
    fun showScanning()
    fun showEmptyState()
    fun showConnectionState(connected: Boolean, errorStatus: String)
    fun showLoading()
    fun updatePageIndicator(position: Int, isActive: Boolean)
    fun hideLoading()
    fun showSnackbar()
    fun showConnected()
    fun setButtonStates()
    fun showRetry()
    fun showConnecting()
    fun showDisconnecting()
    fun showError()
    fun navigateBack()
    fun hideButtons()
    fun refreshLocationPermission()
    fun hideScanning()
    fun requestBluetooth()
    fun showPermissionDenied()
}
