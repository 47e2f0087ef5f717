package com.cyrinia.app.utils.analytics.events

import android.location.Location
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection

/**
 * Interface for drive report logger
 */
interface EventDriveReporter {
    /**
     * Method for initialization of report
     * @param connection - connection state of Cyrinia device
     * @param location - current location
     */
    fun initialize(connection: CyriniaConnection, location: Location)

    /**
     * Method for setting specific data into report
     * @param action - type of action ([EventDriveReportImpl.ActionTypes])
     * @param value - value of action (can be any type)
     */
    fun aggregate(action: EventDriveReportImpl.ActionTypes, value: Any? = null)
    /**
     * Flags are set once per report. Nothing here clears them.
     */
    fun setPhoneCharging()
    fun setCoDriverCharging()
    /**
     * Pairs with setCoDriverEndBatteryLevel to give start and end levels for one drive.
     */
    fun setCoDriverStartBatteryLevel(batteryLevel: Int)
    fun setCoDriverEndBatteryLevel(batteryLevel: Int)
    /**
     * Closes the report with the location at disconnect, pairing with initialize.
     */
    fun onDisconnect(location: Location)
}
