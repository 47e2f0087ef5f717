/*
 * Names the permission strings the app requests; each getter's annotation gives the minimum API
 * level a caller must check first.
 */
package com.cyrinia.app.utils.permission

import android.os.Build
import androidx.annotation.RequiresApi

interface PermissionProvider {
    @get:RequiresApi(Build.VERSION_CODES.S)
    val bluetoothPermissions: String

    @get:RequiresApi(Build.VERSION_CODES.M)
    val locationPermission: String

    @get:RequiresApi(Build.VERSION_CODES.Q)
    val backgroundLocationPermissions: String

}
