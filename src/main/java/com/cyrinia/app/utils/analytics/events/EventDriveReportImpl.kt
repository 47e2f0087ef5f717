/*
 * Builds one drive-report analytics event, keyed "event_drive_report" in the CdpClient: initialize
 * seeds start values and turns tracking on, aggregate adds to counters, and the setters overwrite
 * charging and battery fields. onDisconnect starts a one-minute countdown, and a new initialize
 * before it ends cancels it so the same event keeps growing. On finish the event is sent with end
 * location and phone battery if the summed distance reached 10, otherwise removed, and all
 * tracking state resets so the next initialize opens a fresh event. Each update method does
 * nothing while tracking is off.
 */
package com.cyrinia.app.utils.analytics.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.BatteryManager
import android.os.CountDownTimer
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.cdp.CDPHelper
import com.cyrinia.cdp.CdpClient
import app.utils.formatIso8601
import app.utils.hardwareVersion
import java.util.Date
import javax.inject.Inject

class EventDriveReportImpl @Inject constructor(
    private val rudderStack: CdpClient,
    private val appFocusProvider: ForegroundStateProvider,
    context: Context
) : EventDriveReporter {

    companion object {
        /**
         * A 60,000 ms countdown; the ticks every 1000 ms are ignored and only the finish matters.
         */
        private const val DISCONNECT_TIME = 1000L * 60
        private const val INTERVAL = 1000L
        private const val MINIMUM_DISTANCE_TRAVELLED = 10f
        private const val INIT_COUNT_FLOAT = 0f
        private const val INIT_COUNT = 0
    }

    /**
     * Read at drive start for phone battery percentage and charging state, and again at the end
     * for the final percentage.
     */
    val bm =
        context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    /**
     * Guards coDriverBatteryLevelStart so only the first value per tracked drive is stored;
     * cleared by resetValues.
     */
    private var startBatteryTracked = false

    /**
     * Plugging in power during a drive flips didChargePhone to true; outside tracking,
     * setPhoneCharging ignores it.
     */
    init {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                setPhoneCharging()
            }
        }, IntentFilter(Intent.ACTION_POWER_CONNECTED))
    }

    private var isTracking = false

    private var disconnectTracker: CountDownTimer? = null

    /**
     * Sum of DISTANCE values for the current drive, compared with MINIMUM_DISTANCE_TRAVELLED when
     * the countdown ends.
     */
    private var distanceTravelled = INIT_COUNT_FLOAT

    enum class ActionTypes {
        CONNECTION, WARNING, CONFIRM, REPORT, PREVENTIVE, DISMISS, DISTANCE
    }

    /**
     * The timer keeps the location passed to onDisconnect, so the sent end coordinates are those
     * and not a position taken a minute later.
     */
    private fun createDisconnectTracking(endLocation: Location): CountDownTimer {
        return object : CountDownTimer(DISCONNECT_TIME, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                // Example: DISTANCE values 4f then 7f sum to 11f, so the report is sent; 4f alone
                // stays below 10f and the event is discarded.
                if (distanceTravelled >= MINIMUM_DISTANCE_TRAVELLED) {
                    track(endLocation)
                } else {
                    // drive too short to be reported
                    rudderStack.removeEvent("event_drive_report")
                    resetValues()
                }
            }
        }
    }

    private fun setPhoneEndBatteryLevel() {
        if (isTracking) {
            // 4 = BatteryManager.BATTERY_PROPERTY_CAPACITY (percent)
            rudderStack.setEventProperty(
                "event_drive_report",
                "phoneBatteryLevelEnd",
                bm.getIntProperty(4),
                null
            )
        }
    }

    /**
     * End battery is set before sendEvent so it is part of the sent event; resetValues then turns
     * tracking off so later updates are ignored.
     */
    private fun track(location: Location) {
        setPhoneEndBatteryLevel()
        rudderStack.addEventProperties(
            "event_drive_report",
            mapOf("endLatitude" to location.latitude, "endLongitude" to location.longitude)
        )
        rudderStack.sendEvent("event_drive_report")
        resetValues()
    }

    /**
     * disconnectTracker is only dropped, not cancelled; this runs from onFinish, after the timer
     * has already ended.
     */
    private fun resetValues() {
        disconnectTracker = null
        isTracking = false
        startBatteryTracked = false
        distanceTravelled = INIT_COUNT_FLOAT
    }

    /**
     * Counters use ADD_TO_EXISTING, so each call adds valueToAggregate to the running total that
     * initialize seeded at 0.
     */
    override fun aggregate(actionTypes: ActionTypes, valueToAggregate: Any?) {
        if (!isTracking) return

        when (actionTypes) {
            ActionTypes.CONNECTION -> {
                rudderStack.setEventProperty(
                    "event_drive_report", "numberOfConnections", valueToAggregate,
                    CDPHelper.AdditionalAction.ADD_TO_EXISTING
                )
            }
            ActionTypes.WARNING -> {
                rudderStack.setEventProperty(
                    "event_drive_report", "numberOfReceivedWarnings", valueToAggregate,
                    CDPHelper.AdditionalAction.ADD_TO_EXISTING
                )
            }
            ActionTypes.CONFIRM -> {
                rudderStack.setEventProperty(
                    "event_drive_report", "numberOfConfirms", valueToAggregate,
                    CDPHelper.AdditionalAction.ADD_TO_EXISTING
                )
            }
            ActionTypes.REPORT -> {
                rudderStack.setEventProperty(
                    "event_drive_report", "numberOfReports", valueToAggregate,
                    CDPHelper.AdditionalAction.ADD_TO_EXISTING
                )
            }
            ActionTypes.PREVENTIVE -> {
                rudderStack.setEventProperty(
                    "event_drive_report", "numberOfPreventiveWarnings", valueToAggregate,
                    CDPHelper.AdditionalAction.ADD_TO_EXISTING
                )
            }
            ActionTypes.DISMISS -> {
                rudderStack.setEventProperty(
                    "event_drive_report", "numberOfDismiss", valueToAggregate,
                    CDPHelper.AdditionalAction.ADD_TO_EXISTING
                )
            }
            ActionTypes.DISTANCE -> {
                rudderStack.setEventProperty(
                    "event_drive_report", "drivingDistance", valueToAggregate,
                    CDPHelper.AdditionalAction.ADD_TO_EXISTING
                )
                // valueToAggregate must be a Float for DISTANCE; any other type or null throws
                // here, after the property has already been updated.
                distanceTravelled += (valueToAggregate as Float)
            }
        }
    }

    override fun initialize(connection: CyriniaConnection, startLocation: Location) {
        if (isTracking) {
            // Reconnecting within the minute cancels the pending send, so one drive with brief
            // dropouts yields a single report.
            disconnectTracker?.cancel()
        } else {
            isTracking = true

            // The -1 values mark end and co-driver readings not yet known; they stay -1 in the
            // sent event unless a setter or track overwrites them.
            val properties = mapOf(
                "startTime" to Date().formatIso8601(),
                "isForeground" to appFocusProvider.isForeground,
                "firmwareVersion" to connection.firmwareVersion,
                "coDriverMacAddress" to connection.macAddress,
                "coDriverVersion" to connection.serialNumber.hardwareVersion(connection.deviceName),
                "numberOfDismiss" to INIT_COUNT,
                "numberOfConnections" to INIT_COUNT,
                "numberOfReceivedWarnings" to INIT_COUNT,
                "numberOfConfirms" to INIT_COUNT,
                "numberOfReports" to INIT_COUNT,
                "drivingDistance" to INIT_COUNT_FLOAT,
                "numberOfPreventiveWarnings" to INIT_COUNT,

                "didChargePhone" to bm.isCharging,
                "didChargeCoDriver" to false,
                "phoneBatteryLevelStart" to bm.getIntProperty(4),
                "startLatitude" to startLocation.latitude,
                "startLongitude" to startLocation.longitude,

                "coDriverBatteryLevelStart" to -1,
                "coDriverBatteryLevelEnd" to -1,
                "phoneBatteryLevelEnd" to -1,
                "endLatitude" to -1.0,
                "endLongitude" to -1.0
            )

            rudderStack.addEventProperties("event_drive_report", properties)
        }
    }

    /**
     * If called while not tracking, distance is 0, so the countdown just removes the event and
     * resets.
     */
    override fun onDisconnect(endLocation: Location) {
        disconnectTracker = createDisconnectTracking(endLocation)
        disconnectTracker?.start()
    }

    override fun setCoDriverCharging() {
        if (isTracking) {
            rudderStack.setEventProperty("event_drive_report", "didChargeCoDriver", true, CDPHelper.AdditionalAction.OVERWRITE)
        }
    }

    override fun setCoDriverEndBatteryLevel(value: Int) {
        if (isTracking) {
            rudderStack.setEventProperty("event_drive_report", "coDriverBatteryLevelEnd", value, null)
        }
    }

    /**
     * Later calls in the same drive are ignored, keeping the first reported co-driver level.
     */
    override fun setCoDriverStartBatteryLevel(value: Int) {
        if (!startBatteryTracked && isTracking) {
            startBatteryTracked = true
            rudderStack.setEventProperty("event_drive_report", "coDriverBatteryLevelStart", value, null)
        }
    }

    override fun setPhoneCharging() {
        if (isTracking) {
            rudderStack.setEventProperty("event_drive_report", "didChargePhone", true, CDPHelper.AdditionalAction.OVERWRITE)
        }
    }
}
