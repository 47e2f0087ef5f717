/*
 * Reports whether device location is turned on.
 */
package com.cyrinia.app.utils.location

import android.content.Context
import android.location.LocationManager
import android.os.Build

fun isLocationEnabled(context: Context): Boolean {
    val res: Boolean
    // From API 28 the system-wide switch is read directly; earlier versions count location as on
    // when either the GPS or the network provider is enabled.
    if (Build.VERSION.SDK_INT >= 28) {
        res = (context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
    } else {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        res = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
    return res
}
