/*
 * Supplies the permission strings the app asks for, joining groups with commas so handlers and the
 * controller can split them back into separate requests. The getter annotations mark Bluetooth as
 * needing API 31 and background location as needing API 29.
 */
package com.cyrinia.app.utils.permission

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi
import javax.inject.Inject

class DefaultPermissionProvider @Inject constructor() : PermissionProvider {

    @get:RequiresApi(Build.VERSION_CODES.S)
    override val bluetoothPermissions: String
        get() = "${Manifest.permission.BLUETOOTH_SCAN},${Manifest.permission.BLUETOOTH_CONNECT}"

    override val locationPermission: String
        get() = Manifest.permission.ACCESS_FINE_LOCATION

    @get:RequiresApi(Build.VERSION_CODES.Q)
    override val backgroundLocationPermissions: String
        get() = "${Manifest.permission.ACCESS_FINE_LOCATION},${Manifest.permission.ACCESS_BACKGROUND_LOCATION}"
}
