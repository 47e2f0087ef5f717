/*
 * Broadcast receiver that checks whether the GPS provider is enabled, gated by ifExpired against
 * the last stored tick. It publishes Dismiss when GPS is enabled and ClearCache when it is not.
 */
package com.cyrinia.app.app.initializers

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import app.common.ifExpired
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

internal class GlobalLocationStateProvider : DaggerBroadcastReceiver() {


    @Inject
    lateinit var eventProvider: WarningEventProvider

    /**
     * Holds the tick from the last accepted broadcast, and is 0 before any.
     */
    private var lastTick = 0L

    override fun onReceive(context: Context, intent: Intent) {
        // DaggerBroadcastReceiver injects fields here, so this call must come before any use of
        // eventProvider.
        super.onReceive(context, intent)
        ifExpired(lastTick, 100L) { tick ->
            lastTick = tick
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                eventProvider.register(WarningEvent.Dismiss())
            } else {
                eventProvider.register(WarningEvent.ClearCache())
            }
        }
    }

    companion object

}
