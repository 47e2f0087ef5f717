/*
 * Contract between the devices screen and its presenter: lifecycle hooks, device listing and
 * lookup by address, selection, connect and disconnect, and location and Bluetooth permission
 * requests.
 */
package com.cyrinia.app.utilityactivity.my_devices

import com.cyrinia.app.utils.presenter.Presenter
import app.device2.WhitelistedDevice

interface MyDevicesPresenterApi : Presenter<MyDevicesView> {
    fun selectDevice(whitelistedDevice: WhitelistedDevice)
    fun requestLocation()
    fun fetchWhitelistedDevices()
    fun disconnectDevice()
    fun connectDevice(deviceMac: String)
    fun onViewCreated()
    fun getDevicesByAddress(macAddress: String?): List<WhitelistedDevice>
    fun requestBluetoothPermission()
    fun getDevices(): List<WhitelistedDevice>
    fun onResume()
    fun onDestroy()
}
