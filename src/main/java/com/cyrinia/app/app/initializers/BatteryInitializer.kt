/*
 * Registers a broadcast receiver for the system's low-battery and battery-okay broadcasts when
 * initialize runs; the receiver only writes a debug log line.
 */
package com.cyrinia.app.app.initializers

import app.analytics.AnalyticsListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import timber.log.Timber
import javax.inject.Inject

class BatteryInitializer @Inject constructor(
    private val analytics: AnalyticsListener
) : Initializer {

    /**
     * One receiver instance lives as long as this object and is the one handed to
     * registerReceiver.
     */
    private val batteryReceiver = BatteryLevelReceiver()

    class BatteryLevelReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("qqq phone battery level update")
        }
    }

    override fun initialize(context: Context) {
        val batteryLevelFilter = IntentFilter()
        // Only these two threshold broadcasts are filtered, not ACTION_BATTERY_CHANGED, so the
        // receiver fires when the level crosses the system's low mark in either direction.
        batteryLevelFilter.addAction(Intent.ACTION_BATTERY_LOW)
        batteryLevelFilter.addAction(Intent.ACTION_BATTERY_OKAY)
        context.registerReceiver(batteryReceiver, batteryLevelFilter)
    }
}
