/*
 * Defines the closed set of events that flow through the warnings service, as subclasses of one
 * sealed base. Most subclasses are empty markers, and the rest carry a payload such as a location,
 * pins, a device connection, news or a remote message. Many override toString to give a compact
 * log line, and some also implement WarningTag. Two releasable events hold a list of callbacks
 * that run once when release is called, and any callback added after release runs at once.
 */
package com.cyrinia.app.service.warnings

import android.location.Location
import com.google.firebase.messaging.RemoteMessage
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.models.warnings.LocalItems
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import app.location2.LocationBounds
import app.news.NewsResponse
import app.pins.PinRequest
import app.pins.PinWarningHolder
import app.review.pin.ReviewPin
import speed.AverageSpeed
import warnitems.WarnItems
import java.util.Date

/**
 * Because the class is sealed, a when over WarningEvent can be checked for exhaustiveness, so
 * adding a subclass forces every such when without an else branch to handle it.
 */
sealed class WarningEvent {
    /**
     * These markers are classes, not objects, so each construction is a new instance and equality
     * is by identity: two Startup() values are never equal, and matching must use is rather than
     * ==.
     */
    class Startup : WarningEvent()
    class Reset : WarningEvent()
    class Refresh : WarningEvent()
    class Reload : WarningEvent()
    /**
     * isFromApp defaults to false, so existing callers that pass only isDoubleClick are treated as
     * not coming from the app.
     */
    class ButtonClicked(
        val isDoubleClick: Boolean,
        val isFromApp: Boolean = false
    ) : WarningEvent() {
        /**
         * The log text shows only isDoubleClick, so two events differing only in isFromApp print
         * the same.
         */
        override fun toString(): String {
            return "ButtonClicked(isDoubleClick=$isDoubleClick)"
        }
    }
    /**
     * The internal constructor limits creation of this event to the same module.
     */
    class Pause internal constructor() : WarningEvent()

    /**
     * Unlike the class-based markers, these objects have exactly one instance each, so both is and
     * == match them.
     */
    object SingletonEvent : WarningEvent()

    object Shutdown : WarningEvent()

    object PreventiveAlert : WarningEvent()

    class Resume internal constructor() : WarningEvent()
    class Sync internal constructor() : WarningEvent()
    class Logout internal constructor() : WarningEvent()
    class Login internal constructor() : WarningEvent()
    class Reconnect internal constructor() : WarningEvent()

    class ScanStopped internal constructor() : WarningEvent()
    class ScanStarted internal constructor() : WarningEvent()

    class Disconnect : WarningEvent()

    class ConnectionRequested(val isFromApp: Boolean = false) : WarningEvent()

    /**
     * force defaults to true, so ForceSync() without arguments requests a forced sync.
     */
    class ForceSync(
        val force: Boolean = true
    ) : WarningEvent()

    class ClearPins : WarningEvent()

    class ClearCache : WarningEvent()

    class Dismiss internal constructor() : WarningEvent()

    /**
     * skipTimeCheck travels with the bounds so the receiver can decide whether to bypass its own
     * timing check; the class carries no logic of its own.
     */
    class LocalBoundsUpdated(
        val bounds: LocationBounds,
        val skipTimeCheck: Boolean
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            return "Event: LocalBoundsUpdated: $bounds"
        }
    }

    /**
     * Carries the same fields as LocalBoundsUpdated, and only the log label differs, so receivers
     * tell the two apart by type alone.
     */
    class LocalBoundsUpdatedV3(
        val bounds: LocationBounds,
        val skipTimeCheck: Boolean
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            return "Event: LocalBoundsUpdatedV3: $bounds"
        }
    }

    class LocalPinApproached(
        val items: LocalItems
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            // Ids are joined with commas in list order, so pins with ids 4 and 9 print as "pins:
            // 4,9", and an empty list prints nothing after the label.
            val pins = items.pins.map { it.id }.joinToString(",")
            val cams = items.speedCameras.map { it.id }.joinToString(",")
            return "Event: LocalPinApproached: ${items.overallSize()} | pins: $pins | cams: $cams}"
        }
    }

    class PinSelected(
        val pin: Pin
    ) : WarningEvent()

    /**
     * An Event that notifies about user's location change.
     */
    class LocationObtained(
        val location: Location,
        val avgSpeed: AverageSpeed,
        private val bluetoothConnected: Boolean
    ) : WarningEvent() {
        override fun toString(): String {
            // kph() is truncated by toInt, not rounded, so an average of 57.9 kph is logged as 57.
            return "LocationObtained [${location.latitude}, ${location.longitude}] | akph: " +
                    "${avgSpeed.kph().toInt()} | cyrinia connected: $bluetoothConnected"
        }
    }

    class LocationReceived(
        private val location: Location
    ) : WarningEvent()

    class LogFileReady(
        private val fileName: String
    ) : WarningEvent()

    /**
     * Event that notifies about login status change.
     */
    class LoginStatusChanged(
        val isLoggedIn: Boolean
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            return "LoginStatusChanged(isLoggedIn=$isLoggedIn)"
        }
    }

    class MapOpened internal constructor() : WarningEvent()

    /**
     * text has a private setter and no constructor argument, so it can only be set inside this
     * class.
     */
    class TextEvent protected constructor() : WarningEvent() {
        var text: String? = null
            private set

        override fun toString(): String {
            // text.toString() on a null String? yields the four-letter string null rather than
            // throwing.
            return text.toString()
        }
    }

    class NearbyWarnItemsApproached(
        val items: WarnItems
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            // Unlike LocalPinApproached, each entry wraps its warn item, so the id is read through
            // warnItem.
            val pins = items.pins.map { it.warnItem.id }.joinToString(",")
            val cams = items.speedCameras.map { it.warnItem.id }.joinToString(",")
            return "Event: NearbyPinsApproached: ${items.overallSize()} | pins: $pins | cams: $cams}"
        }
    }


    class NearbyPinsApproached(
        private val items: List<PinWarningHolder>
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            // Only the number of holders is logged, not their ids.
            return "Event: NearbyPinsApproached: ${items.size}}"
        }
    }

    /**
     * type is private and is used only in the log text.
     */
    class NetworkConnectionStateChanged(
        val isConnected: Boolean,
        private val type: Int
    ) : WarningEvent() {
        override fun toString(): String {
            return "NetworkConnectionStateChanged(isConnected: $isConnected, type: $type)"
        }
    }

    class NewDfu(
        val title: String,
        val body: String
    ) : WarningEvent() {
        override fun toString(): String {
            return "New DFU: $title, $body"
        }
    }

    class CountEvent protected constructor() : WarningEvent(), WarningTag {
        var value: Int? = null
            private set
    }

    /**
     * An event triggered when the speed control or road hazards notification preferences are changed.
     */
    class NotificationPreferenceChanged(
        private val speedControlEnabled: Boolean,
        private val roadHazardsEnabled: Boolean
    ) : WarningEvent() {
        override fun toString(): String {
            return "NotificationPreferenceChanged. speedControlEnabled: $speedControlEnabled, roadHazardsEnabled: $roadHazardsEnabled"
        }
    }

    class AdvancedSettingsChanged(
        private val connectionSuccessfulNotification: Boolean,
        private val greenBlinkStatus: Boolean
    ) : WarningEvent() {
        override fun toString(): String {
            return "Advanced settings changed: Connection successful notication: $connectionSuccessfulNotification, green blink status: $greenBlinkStatus"
        }
    }

    class Cancel : WarningEvent()

    class CyriniaDeviceConnected(
        val connection: CyriniaConnection
    ) : WarningEvent() {
        override fun toString(): String = "CyriniaDeviceConnected (" +
                "uuid=${connection.macAddress} " +
                "hardwareVersion=${connection.deviceName} " +
                "firmwareVersion=${connection.firmwareVersion} " +
                "batteryLevel=${connection.batteryLevel}" +
                ")"
    }

    class CyriniaDeviceStatus(
        val connection: CyriniaConnection
    ) : WarningEvent() {
        /**
         * Prints the same fields in the same layout as CyriniaDeviceConnected.
         */
        override fun toString(): String = "CyriniaDeviceConnected (" +
                "uuid=${connection.macAddress} " +
                "hardwareVersion=${connection.deviceName} " +
                "firmwareVersion=${connection.firmwareVersion} " +
                "batteryLevel=${connection.batteryLevel}" +
                ")"
    }

    class PinIdSelected(
        val pinId: String
    ) : WarningEvent()

    class PinIdTimestamp(
        val pinId: String,
        val timestamp: Date
    ) : WarningEvent()

    class PinsV3Updated(
        val pins: List<PinV3>
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            // Relies on the list's own toString, which calls toString on every PinV3, so the line
            // grows with the number of pins.
            return "Event: PinsV3Updated: $pins "
        }
    }

    class AppFocusChanged(
        val isInForeground: Boolean
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            return "AppFocusChanged(isInForeground=$isInForeground)"
        }
    }

    class AppUpdateReceived(
        val response: AppUpdateResponse
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            return "AppUpdateReceived(response=$response)"
        }
    }

    /**
     * isCharging defaults to false when only a level is given.
     */
    class BatteryLevelChanged(
        val level: Int,
        val isCharging: Boolean = false
    ) : WarningEvent(), WarningTag {
        override fun toString(): String {
            return "BatteryLevelChanged(level=$level, isCharging=$isCharging)"
        }
    }

    class BeaconDiscovered(
        val address: String
    ) : WarningEvent() {
        override fun toString(): String {
            return "BeaconDiscovered(address='$address')"
        }
    }

    /**
     * Event that is triggered when a new remote message has been received.
     */
    class RemoteMessageReceived(
        val remoteMessage: RemoteMessage
    ) : WarningEvent()

    /**
     * item is bounded by Warning, and warningType records which kind of result produced the event.
     */
    class ReleasableItemEvent<T : Warning> constructor(
        val item: T,
        val warningType: WarnResult
    ) : WarningEvent(), WarningTag {
        /**
         * Holds callbacks registered before release, in the order added; the list is never
         * cleared, but the released flag stops it from being run twice.
         */
        private val callbacks = mutableListOf<() -> Unit>()

        /**
         * Once true it stays true, because only release sets it and the setter is private.
         */
        var released = false
            private set


        /**
         * Before release the callback is queued. After release it runs immediately on the caller's
         * thread, so each callback added runs once whether it was added before or after release.
         */
        fun addReleaseCallback(callback: () -> Unit) {
            if (!released) {
                callbacks.add(callback)
            } else {
                callback()
            }
        }

        /**
         * Repeated calls do nothing after the first. The flag is set before the loop, so a
         * callback that calls release again returns at once. A callback that adds another callback
         * sees released as true, so the new one runs directly instead of being added to the list
         * mid-iteration.
         */
        fun release() {
            if (!released) {
                released = true
                callbacks.forEach { callback -> callback.invoke() }
            }
        }

        override fun toString(): String {
            return "ReleasableEvent(item=$item)"
        }
    }

    /**
     * Follows the same release rules as ReleasableItemEvent, but the item is fixed to PinV3 and
     * each callback receives the pin's pinId.
     */
    class ReleasableWarningEvent constructor(
        val item: PinV3,
        val warningType: WarnResult
    ) : WarningEvent(), WarningTag {
        private val callbacks = mutableListOf<(String) -> Unit>()

        var released = false
            private set

        fun addReleaseCallback(callback: (String) -> Unit) {
            if (!released) {
                callbacks.add(callback)
            } else {
                // A late registrant still gets item.pinId, the same argument the queued callbacks
                // received.
                callback.invoke(item.pinId)
            }
        }

        fun release() {
            if (!released) {
                released = true
                // Every queued callback gets the same pinId, read from item at release time.
                callbacks.forEach { callback -> callback.invoke(item.pinId) }
            }
        }

        override fun toString(): String {
            return "ReleasableEvent(item=$item)"
        }
    }

    class PinRemoved(
        val pinId: String
    ) : WarningEvent()

    class PinRequested(
        val pinRequest: PinRequest
    ) : WarningEvent()

    class SettingsOpened internal constructor() : WarningEvent()
    class SettingsClosed internal constructor() : WarningEvent()
    class MapClosed internal constructor() : WarningEvent()

    class NavigationStarted internal constructor() : WarningEvent()
    class NavigationStopped internal constructor() : WarningEvent()

    class PinsCleared internal constructor() : WarningEvent()
    class ReviewPinsLoaded(
        val reviewPins: List<ReviewPin>
    ) : WarningEvent()

    class WarningPinSelected(
        val pin: Warning
    ) : WarningEvent()

    class PinSelectedV2(
        val pin: PinV3
    ) : WarningEvent()

    class NewsReceived(
        val newsData: NewsResponse.News
    ) : WarningEvent() {
    }

    class TextMessage(
        val text: String
    ) : WarningEvent() {
    }

    class NewsUpdated(
        val newsData: NewsResponse.News
    ) : WarningEvent() {
    }

    class SynchronizationStarted : WarningEvent()

    /**
     * The result is set through a secondary constructor and stays private, so it shows only in the
     * log text.
     */
    class SynchronizationFinished : WarningEvent {

        private val isSuccess: Boolean

        constructor(isSuccess: Boolean) {
            this.isSuccess = isSuccess
        }

        override fun toString(): String {
            return "SynchronizationFinished(isSuccess=$isSuccess)"
        }
    }

    class FirmwareUpdateStarted : WarningEvent()
    class FirmwareUpdateFinished : WarningEvent()

    class SyncRequested : WarningEvent()
    class SyncCompleted : WarningEvent()

    class UserStatisticsUpdated : WarningEvent() {
        override fun toString(): String {
            return "UserStatisticsUpdated()"
        }
    }

    class Timeout internal constructor() : WarningEvent()

    class Stop : WarningEvent()
    class Wakeup : WarningEvent()
}
