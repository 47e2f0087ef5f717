/*
 * Defines the app's analytics events as one sealed hierarchy. Each subclass turns its constructor
 * inputs into a fixed event name and a flat key-to-value map once, at construction, and keeps
 * nothing else. Nullable inputs are mostly replaced by sentinels (-1 or -1.0 for numbers,
 * "undefined" for text), because the base constructor takes Map<String, Any> and so cannot hold
 * nulls. Several subclasses share one event name, so a consumer that reads only name cannot tell
 * them apart: event_warned_pin, action_pin_confirmed, event_navigation_started and
 * event_navigation_stopped each have more than one builder. Callers only construct an event and
 * pass it on; the name and properties are read after construction.
 */
package com.cyrinia.app.utils.analytics

import android.location.Location
import app.analytics.speedAccuracy
import app.analytics.verticalAccuracy
import app.tracking.VoidHolder
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.utils.location.speedKph
import navigation.NavigationStartedStats
import navigation.NavigationStats
import org.json.JSONArray
import pin.ConfirmPinData
import pin.GenericPinData
import pin.ReceiveWarningData
import pin.ReviewPinData
import java.time.LocalDateTime

/**
 * Suppresses the IDE inspection that suggests data objects; every subclass below is a class, so
 * each send creates a new instance with its own map.
 */
@Suppress("ConvertObjectToDataObject")
sealed class AnalyticsEvent(val name: String, val properties: Map<String, Any> = emptyMap()) {

    /**
     * The map's own toString renders each value, so JSONArray values appear as JSON text and lists
     * in brackets; the two detailed navigation events replace this with a per-line dump.
     */
    override fun toString(): String {
        return "AnalyticsEvent(name='$name', properties=$properties)"
    }

    /**
     * Stores the caller's string unchanged under a single key, with no parsing or validation.
     */
    class BleEvent(param: String) : AnalyticsEvent(
        name = "event_ble_event",
        properties = mapOf("ble_event" to param)
    )

    /**
     * Flattens the warning data and the location and speed windows around the warning into one
     * map. Missing coordinates, speed and direction become -1.0, a missing subtype or direction
     * type becomes -1, and missing text becomes "undefined". The values with no fallback, such as
     * the accuracy fields, pinId and pinCountry, must be non-null types, or the map would not fit
     * the base Map<String, Any>. mapOf keeps references, so the JSONArray and list arguments are
     * stored as passed, not copied.
     */
    class UserReceivedWarningEvent(
        receiveWarningData: ReceiveWarningData,
        locationListBefore: JSONArray ,
        locationListAfter: JSONArray,
        speedListBefore: List<Float>,
        speedListAfter: List<Float>): AnalyticsEvent(
        name = "event_user_received_warning",
        properties = mapOf(
            //********** ReceiveWarningData fields
            "pinId" to receiveWarningData.pinId,
            "userLongitude" to (receiveWarningData.userLocationLongitude ?: -1.0),
            "userLatitude" to (receiveWarningData.userLocationLatitude ?: -1.0),
            "userDirection" to (receiveWarningData.optionalData.userDirection ?: -1.0),
            "userSpeed" to (receiveWarningData.optionalData.userSpeed ?: -1.0),
            "locationHorizontalAccuracy" to (receiveWarningData.optionalData.locationHorizontalAccuracy ?: -1.0),
            "locationVerticalAccuracy" to (receiveWarningData.optionalData.locationVerticalAccuracy ?: -1.0),
            "speedAccuracy" to (receiveWarningData.optionalData.speedAccuracy),
            "directionAccuracy" to (receiveWarningData.optionalData.directionAccuracy),
            "locationsBefore" to locationListBefore,
            "locationsAfter" to locationListAfter,
            "speedsBefore" to speedListBefore,
            "speedsAfter" to speedListAfter,
            "pinType" to receiveWarningData.pinType,
            "pinSubtype" to (receiveWarningData.pinSubtype ?: -1),
            "pinDirection" to (receiveWarningData.pinDirection ?: -1),
            "pinDirectionType" to (receiveWarningData.pinDirectionType ?: -1),
            "pinLocationLongitude" to (receiveWarningData.pinLocationLongitude ?: -1.0),
            "pinLocationLatitude" to (receiveWarningData.pinLocationLatitude ?: -1.0),
            "pinAllowedSpeed" to (receiveWarningData.pinAllowedSpeed ?: -1.0),
            "pinCreatedAt" to (receiveWarningData.pinCreatedAt ?: "undefined"),
            "coDriverVersion" to (receiveWarningData.coDriverVersion ?: -1.0),
            "pinCountry" to receiveWarningData.pinCountry,
            "pinZipCode" to receiveWarningData.pinZipCode,
            "pinSource" to receiveWarningData.pinSource,
            "pinSourceId" to receiveWarningData.pinSourceId,
            "pinAddress" to (receiveWarningData.pinAddress ?: "undefined")
        )
    )

    /**
     * Merges two sources into one map. The GenericPinData keys come first, then the ConfirmPinData
     * keys, and the two key sets are disjoint. If a key is ever added to both halves, mapOf keeps
     * only the later pair, so the confirmation value would silently replace the generic one.
     * Unlike UserReceivedWarningEvent, a null pinId here becomes "undefined".
     */
    class PinConfirmedEvent(
        genericPinData: GenericPinData,
        userConfirmedPinData: ConfirmPinData,
        locationListBefore: JSONArray ,
        locationListAfter: JSONArray,
        speedListBefore: List<Float>,
        speedListAfter: List<Float>) : AnalyticsEvent(
        name = "event_pin_confirmed",
        properties = mapOf(
            //********** GenericPinData fields
            "pinId" to (genericPinData.pinId ?: "undefined"),
            "userLongitude" to (genericPinData.userLocationLongitude ?: -1.0),
            "userLatitude" to (genericPinData.userLocationLatitude ?: -1.0),
            "userDirection" to (genericPinData.optionalData.userDirection ?: -1.0),
            "userSpeed" to (genericPinData.optionalData.userSpeed ?: -1.0),
            "locationHorizontalAccuracy" to (genericPinData.optionalData.locationHorizontalAccuracy ?: -1.0),
            "locationVerticalAccuracy" to (genericPinData.optionalData.locationVerticalAccuracy ?: -1.0),
            "speedAccuracy" to (genericPinData.optionalData.speedAccuracy),
            "directionAccuracy" to (genericPinData.optionalData.directionAccuracy),
            "locationsBefore" to locationListBefore,
            "locationsAfter" to locationListAfter,
            "speedsBefore" to speedListBefore,
            "speedsAfter" to speedListAfter,
            "pinType" to genericPinData.pinType,
            "pinSubtype" to (genericPinData.pinSubtype ?: -1),
            "inputSource" to (genericPinData.inputSource ?: "undefined"),
            "coDriverVersion" to (genericPinData.coDriverVersion ?: -1.0),
            "isSentToBackend" to genericPinData.isSentToBackend,
            "isApprovedByBackend" to genericPinData.isApprovedByBackend,
            "pinCountry" to (genericPinData.pinCountry ?: "undefined"),
            //********** ConfirmPinData fields
            "pinDirection" to (userConfirmedPinData.pinDirection ?: -1),
            "pinDirectionType" to (userConfirmedPinData.pinDirectionType ?: -1),
            "pinLocationLongitude" to userConfirmedPinData.pinLocationLongitude,
            "pinLocationLatitude" to userConfirmedPinData.pinLocationLatitude,
            "pinAddress" to (userConfirmedPinData.pinAddress ?: "undefined"),
            "pinZipCode" to (userConfirmedPinData.pinZipCode ?: "undefined"),
            "pinAllowedSpeed" to (userConfirmedPinData.pinAllowedSpeed ?: -1.0),
            "pinCreatedAt" to userConfirmedPinData.pinCreatedAt,
            "confirmationType" to userConfirmedPinData.confirmationType
        )
    )

    /**
     * Carries the same GenericPinData keys and fallbacks as PinConfirmedEvent but has no
     * confirmation half. A report event therefore has no pin location, direction, address or
     * creation time, only the user's position and motion when the pin was reported.
     */
    class PinReportedEvent(
        userReportedPinData: GenericPinData,
        locationListBefore: JSONArray ,
        locationListAfter: JSONArray,
        speedListBefore: List<Float>,
        speedListAfter: List<Float>
    ) : AnalyticsEvent(
        name = "event_pin_reported",
        properties = mapOf(
            //********** GenericPinData fields
            "pinId" to (userReportedPinData.pinId ?: "undefined"),
            "userLongitude" to (userReportedPinData.userLocationLongitude ?: -1.0),
            "userLatitude" to (userReportedPinData.userLocationLatitude ?: -1.0),
            "userDirection" to (userReportedPinData.optionalData.userDirection ?: -1.0),
            "userSpeed" to (userReportedPinData.optionalData.userSpeed ?: -1.0),
            "locationHorizontalAccuracy" to (userReportedPinData.optionalData.locationHorizontalAccuracy ?: -1.0),
            "locationVerticalAccuracy" to (userReportedPinData.optionalData.locationVerticalAccuracy ?: -1.0),
            "speedAccuracy" to (userReportedPinData.optionalData.speedAccuracy),
            "directionAccuracy" to (userReportedPinData.optionalData.directionAccuracy),
            "locationsBefore" to locationListBefore,
            "locationsAfter" to locationListAfter,
            "speedsBefore" to speedListBefore,
            "speedsAfter" to speedListAfter,
            "pinType" to userReportedPinData.pinType,
            "pinSubtype" to (userReportedPinData.pinSubtype ?: -1),
            "inputSource" to (userReportedPinData.inputSource ?: "undefined"),
            "coDriverVersion" to (userReportedPinData.coDriverVersion ?: -1.0),
            "isSentToBackend" to userReportedPinData.isSentToBackend,
            "isApprovedByBackend" to userReportedPinData.isApprovedByBackend,
            "pinCountry" to (userReportedPinData.pinCountry ?: "undefined")
        )
    )

    /**
     * Records only the reviewed type, subtype and user position. A missing type or subtype becomes
     * -1, and missing coordinates become -1.0. mapOf keeps insertion order, so toString lists
     * latitude before longitude here.
     */
    class PinReviewedEvent(
        reviewPinData: ReviewPinData) : AnalyticsEvent(
        name = "event_pin_reviewed",
        properties = mapOf(
            //********** ReviewPinData fields
            "pinId" to reviewPinData.pinId,
            "reviewedPinType" to (reviewPinData.reviewedPinType ?: -1),
            "reviewedPinSubType" to (reviewPinData.reviewedPinSubType ?: -1),
            "userLatitude" to (reviewPinData.userLocationLatitude ?: -1.0),
            "userLongitude" to (reviewPinData.userLocationLongitude ?: -1.0),
        )
    )

    /**
     * Takes every value as a non-null primitive, so no sentinels are needed. The speed is stored
     * as given, with no unit conversion, unlike the Location-based events that use speedKph.
     */
    class ReportPinEvent(type: Int, latitude: Double, longitude: Double, speed: Double) : AnalyticsEvent(
        name = "action_report_pin",
        properties = mapOf(
            "_pin_type" to type,
            "_latitude" to latitude,
            "_longitude" to longitude,
            "_user_speed" to speed)
    )

    /**
     * numberOfScreens is passed separately and is not derived from listOfScreens.size, so the two
     * values can disagree if a caller computes them differently.
     */
    class AppTerminatedEvent(coDriverVersion: Int,
                        numberOfScreens: Int,
                        listOfScreens: List<String>,
                        theme: String) : AnalyticsEvent(
        name = "event_app_terminated",
        properties = mapOf(
            "coDriverVersion" to coDriverVersion,
            "numberOfScreens" to numberOfScreens,
            "listOfScreens" to listOfScreens,
            "theme" to theme
        )
    )

    /**
     * The coordinates come from the pin, not from the user. The Location supplies only speed,
     * through the speedKph extension, and bearing. value defaults to UP, so callers pass DOWN
     * explicitly for a negative rating.
     */
    class RatePin(pin: Pin, value: Value = Value.UP, location: Location) : AnalyticsEvent(
        name = "action_pin_confirmed",
        properties = mapOf("_pin_id" to pin.id,
            "_pin_type" to pin.type,
            "_value" to value.value,
            "_longitude" to pin.longitude,
            "_latitude" to pin.latitude,
            "_user_speed" to location.speedKph,
            "direction" to location.bearing)

    ) {
        // Only the value string is stored under "_value". This enum is RatePin.Value and is a
        // separate type from RatePinV3.Value, so the two cannot be swapped at call sites.
        @Suppress("unused")
        enum class Value(val value: String) {
            /**
             * UP is stored as "up" and DOWN as "down".
             */
            UP("up"), DOWN("down")
        }
    }

    /**
     * PinV3 variant of RatePin: the id comes from pinId and the coordinates from asLocation.
     * Everything else is the same, including the event name.
     */
    class RatePinV3(pin: PinV3, value: Value = Value.UP, location: Location) : AnalyticsEvent(
        name = "action_pin_confirmed",
        properties = mapOf("_pin_id" to pin.pinId,
            "_pin_type" to pin.type,
            "_value" to value.value,
            "_longitude" to pin.asLocation.longitude,
            "_latitude" to pin.asLocation.latitude,
            "_user_speed" to location.speedKph,
            "direction" to location.bearing)

    ) {
        /**
         * RatePinV3 nests its own enum, so a caller must pass RatePinV3.Value; a RatePin.Value
         * argument will not compile here.
         */
        @Suppress("unused")
        enum class Value(val value: String) {
            /**
             * Uses the same strings as RatePin.Value, so both rating events produce identical
             * "_value" entries.
             */
            UP("up"), DOWN("down")
        }
    }

    /**
     * The position, accuracy and speed come from the user's Location at warning time, and only the
     * id and type come from the pin. speedAccuracy and verticalAccuracy are nullable extensions
     * and fall back to -1.0. speedKph is widened to Double, and accuracy is the Location's
     * horizontal accuracy in metres.
     */
    class WarnedPinEvent(pin: Pin, isForeground: Boolean, userLocation: Location) : AnalyticsEvent(
        name = "event_warned_pin",
        properties = mapOf("_pin_id" to pin.id,
            "_pin_endpoint" to "native",
            "_pin_type" to pin.type,
            "_is_foreground" to isForeground,
            "_latitude" to userLocation.latitude,
            "_longitude" to userLocation.longitude,
            "_speed_accuracy" to (userLocation.speedAccuracy ?: -1.0),
            "_vertical_accuracy_m" to (userLocation.verticalAccuracy ?: -1.0),
            "_user_speed" to userLocation.speedKph.toDouble(),
            "_location_accuracy" to userLocation.accuracy)
    )

    /**
     * Same keys and values as WarnedPinEvent, with the id taken from PinV3.pinId.
     */
    class WarnedPinV3Event(pin: PinV3, isForeground: Boolean, userLocation: Location) : AnalyticsEvent(
        name = "event_warned_pin",
        properties = mapOf("_pin_id" to pin.pinId,
            "_pin_endpoint" to "native",
            "_pin_type" to pin.type,
            "_is_foreground" to isForeground,
            "_latitude" to userLocation.latitude,
            "_longitude" to userLocation.longitude,
            "_speed_accuracy" to (userLocation.speedAccuracy ?: -1.0),
            "_vertical_accuracy_m" to (userLocation.verticalAccuracy ?: -1.0),
            "_user_speed" to userLocation.speedKph.toDouble(),
            "_location_accuracy" to userLocation.accuracy)
    )

    /**
     * Shares the event name and every key with the pin warning events. The camera case is told
     * apart only by "_pin_endpoint" being "eu" instead of "native", so consumers must check that
     * key to tell cameras from pins.
     */
    class WarnedSpeedCameraEvent(speedCamera: SpeedCamera, isForeground: Boolean, userLocation: Location) : AnalyticsEvent(
        name = "event_warned_pin",
        properties = mapOf("_pin_id" to speedCamera.id,
            "_pin_endpoint" to "eu",
            "_pin_type" to speedCamera.type,
            "_is_foreground" to isForeground,
            "_latitude" to userLocation.latitude,
            "_longitude" to userLocation.longitude,
            "_speed_accuracy" to (userLocation.speedAccuracy ?: -1.0),
            "_vertical_accuracy_m" to (userLocation.verticalAccuracy ?: -1.0),
            "_user_speed" to userLocation.speedKph.toDouble(),
            "_location_accuracy" to userLocation.accuracy)
    )

    /**
     * Most keys carry a leading underscore, but "onboarding_completed" does not, so consumers must
     * match each key exactly.
     */
    class DeviceConnectedEvent(cyriniaId: String,
                              secureMobileId: String,
                              deviceVersion: String,
                              firmwareVersion: String,
                              isForeground: Boolean,
                              onboardingCompleted: Boolean) : AnalyticsEvent(
        name = "event_cyrinia_has_connected",
        properties = mapOf("_udid_device" to cyriniaId,
            "_udid_mobile" to secureMobileId,
            "_device_version" to deviceVersion,
            "_firmware_version" to firmwareVersion,
            "_is_foreground" to isForeground,
            "onboarding_completed" to onboardingCompleted)
    )

    /**
     * Passes no properties, so the base default emptyMap() applies and the event carries only its
     * name.
     */
    class DeviceDisconnectedEvent : AnalyticsEvent(
        name = "event_cyrinia_has_disconnected",
    )

    /**
     * Records the device id and battery level unchanged; this code applies no threshold, so it
     * fires for whatever level the caller passes.
     */
    class BatteryLowEvent(deviceId: String, batteryLevel: Int) : AnalyticsEvent(
        name = "event_battery_low",
        properties = mapOf("_udid_device" to deviceId,
            "battery_level" to batteryLevel)
    )

    /**
     * Uses the same two keys as FirmwareUpdateFinishedEvent; only the event name tells start from
     * finish.
     */
    class FirmwareUpdateStartedEvent(oldVersion: String, newVersion: String) : AnalyticsEvent(
        name = "event_firmware_update_has_started",
        properties = mapOf("_old_firmware_version" to oldVersion,
            "_new_firmware_version" to newVersion)
    )

    /**
     * Both versions are passed as plain strings, so no comparison or ordering between old and new
     * is enforced here.
     */
    class FirmwareUpdateFinishedEvent(oldVersion: String, newVersion: String) : AnalyticsEvent(
        name = "event_firmware_update_has_finished",
        properties = mapOf("_old_firmware_version" to oldVersion,
            "_new_firmware_version" to newVersion)
    )

    /**
     * The explicit emptyMap() matches the base default; the event carries only its name.
     */
    class FirmwareUpdateAbortedEvent : AnalyticsEvent(
        name = "event_firmware_update_aborted",
        properties = emptyMap()
    )

    /**
     * Stores the error text as given; an empty message produces an empty value, not "undefined".
     */
    class FirmwareUpdateFailedEvent(errorMessage: String) : AnalyticsEvent(
        name = "event_firmware_update_failed",
        properties = mapOf("_firmware_error" to errorMessage)
    )

    /**
     * Besides the stats, the event adds its own context values. createdAt is LocalDateTime.now()
     * at construction, a local time with no zone, taken when the event object is built rather than
     * when the stats were collected. appVersion and buildVersion are fixed string literals, and
     * platform is always "android". userLatitude, userLongitude and coDriverVersion get sentinels,
     * while the start and destination coordinates are passed as they are.
     */
    class NavigationStartedEvent(navigationStartedStats: NavigationStartedStats) : AnalyticsEvent(
        name = "event_navigation_started",
        properties = mapOf("numberOfSearches" to navigationStartedStats.numberOfSearches,
        "userLatitude" to (navigationStartedStats.userLatitude ?: -1.0),
        "userLongitude" to (navigationStartedStats.userLongitude ?: -1.0),
        "destinationLongitude" to navigationStartedStats.destinationLongitude,
        "destinationLatitude" to navigationStartedStats.destinationLatitude,
        "startLongitude" to navigationStartedStats.startLongitude,
        "startLatitude" to navigationStartedStats.startLatitude,
        "coDriverVersion" to (navigationStartedStats.coDriverVersion ?: -1),
        "usedApp" to navigationStartedStats.usedApp,
        "usedCarNavigation" to navigationStartedStats.usedCarNavigation,
        "navigationStarted" to navigationStartedStats.navigationStarted,
        "userId" to (navigationStartedStats.userId ?: "undefined"),
        "createdAt" to (LocalDateTime.now()),
        "appVersion" to "4.1.3",
        "osVersion" to (navigationStartedStats.osVersion ?: "undefined"),
        "phoneModel" to (navigationStartedStats.phoneModel ?: "undefined"),
        "buildVersion" to "1881",
        "platform" to "android",
        "estimatedDrivingDuration" to navigationStartedStats.estimatedDrivingDuration,
        "estimatedDrivingDistance" to navigationStartedStats.estimatedDrivingDistance),
    ) {
        // Replaces the base format with one "key : value" line per entry, in insertion order. The
        // event name is left out of this output.
        override fun toString(): String {
            val sb = StringBuilder()
            for (entry in properties) {
                // Each line ends with a space before the newline, and the last entry is also
                // followed by a newline.
                sb.append("${entry.key} : ${entry.value} \n")
            }
            return sb.toString()
        }
    }

    /**
     * Takes NavigationStats despite the parameter name. userLatitude and userLongitude have no
     * fallback here, so they must be non-null. It has the same createdAt and fixed version
     * behaviour as NavigationStartedEvent, but no start coordinates or estimates.
     */
    class NavigationStoppedEvent(navigationPreviewStats: NavigationStats) : AnalyticsEvent(
        name = "event_navigation_stopped",
        properties = mapOf("numberOfReroutes" to navigationPreviewStats.numberOfReroutes,
            "numberOfReceivedWarnings" to navigationPreviewStats.numberOfReceivedWarnings,
            "drivingDuration" to navigationPreviewStats.drivingDuration,
            "drivingDistance" to navigationPreviewStats.drivingDistance,
            "userLatitude" to navigationPreviewStats.userLatitude,
            "userLongitude" to navigationPreviewStats.userLongitude,
            "destinationLongitude" to navigationPreviewStats.destinationLongitude,
            "destinationLatitude" to navigationPreviewStats.destinationLatitude,
            "coDriverVersion" to (navigationPreviewStats.coDriverVersion ?: -1),
            "usedApp" to navigationPreviewStats.usedApp,
            "usedCarNavigation" to navigationPreviewStats.usedCarNavigation,
            "userId" to (navigationPreviewStats.userId ?: "undefined"),
            "createdAt" to (LocalDateTime.now()),
            "appVersion" to "4.1.3",
            "osVersion" to (navigationPreviewStats.osVersion ?: "undefined"),
            "phoneModel" to (navigationPreviewStats.phoneModel ?: "undefined"),
            "buildVersion" to "1881",
            "platform" to "android",
        )
    ) {
        /**
         * Produces the same one-line-per-entry dump as NavigationStartedEvent, with no event name.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            for (entry in properties) {
                sb.append("${entry.key} : ${entry.value} \n")
            }
            return sb.toString()
        }
    }

    /**
     * Uses the same event name as NavigationStartedEvent but a smaller key set. usedApp is renamed
     * to navigationUsedFromApp, and there are no timestamp, version, device or user fields. It
     * keeps the base toString.
     */
    class NavigationStartedSummaryEvent(navigationStartedStats: NavigationStartedStats) : AnalyticsEvent(
        name = "event_navigation_started",
        properties = mapOf("numberOfSearches" to navigationStartedStats.numberOfSearches,
            "navigationStarted" to navigationStartedStats.navigationStarted,
            "startLatitude" to navigationStartedStats.startLatitude,
            "startLongitude" to navigationStartedStats.startLongitude,
            "destinationLatitude" to navigationStartedStats.destinationLatitude,
            "destinationLongitude" to navigationStartedStats.destinationLongitude,
            "estimatedDrivingDuration" to navigationStartedStats.estimatedDrivingDuration,
            "estimatedDrivingDistance" to navigationStartedStats.estimatedDrivingDistance,
            "navigationUsedFromApp" to navigationStartedStats.usedApp,
        )
    )

    /**
     * Uses the same event name as NavigationStoppedEvent. It reports distance and startTime but no
     * duration, and like the other summary event it stores usedApp under navigationUsedFromApp.
     */
    class NavigationStoppedSummaryEvent(navigationStats: NavigationStats) : AnalyticsEvent(
        name = "event_navigation_stopped",
        properties = mapOf("numberOfReroutes" to navigationStats.numberOfReroutes,
            "navigationUsedFromApp" to navigationStats.usedApp,
            "drivingDistance" to navigationStats.drivingDistance,
            "userLatitude" to navigationStats.userLatitude,
            "userLongitude" to navigationStats.userLongitude,
            "startTime" to navigationStats.startTime,
        )
    )

    /**
     * Builds the map as Map<String, Any?> and then casts it to Map<String, Any>. Because of
     * generic erasure the cast checks no entries at run time. A null bluetooth state or top-bar
     * flag is replaced by VoidHolder.nothing, null descriptions become "undefined", and both
     * background-refresh keys are always the constant "undefined".
     */
    class PermissionChangedEvent(bluetoothState: Boolean?,
                         bluetoothStateDescription: String?,
                         userLocationState: Boolean,
                         userLocationStateDescription: String?,
                         notificationState:Boolean,
                         notificationStateDescription: String?,
                         isBatteryInLowPowerMode: Boolean,
                         ignoreBatteryOptimization: Boolean,
                         bluetoothTopBarDisabled: Boolean?,
                         locationTopBarDisabled: Boolean?,
                         permissionState: Boolean,
                         revokeUnusedPermissionsState: Boolean) : AnalyticsEvent(
        name = "event_permission_changed",
        properties = mapOf<String, Any?>("bluetoothState" to (bluetoothState ?: VoidHolder.nothing),
            "bluetoothStateDescription" to (bluetoothStateDescription ?: "undefined"),
            "userLocationState" to userLocationState,
            "userLocationStateDescription" to (userLocationStateDescription ?: "undefined"),
            "notificationState" to notificationState,
            "notificationStateDescription" to (notificationStateDescription ?: "undefined"),
            "isBatteryInLowPowerMode" to isBatteryInLowPowerMode,
            "ignoreBatteryOptimization" to ignoreBatteryOptimization,
            "backgroundRefreshState" to "undefined",
            "backgroundRefreshStateDescription" to "undefined",
            "bluetoothTopBarDisabled" to (bluetoothTopBarDisabled ?: VoidHolder.nothing),
            "locationTopBarDisabled" to (locationTopBarDisabled ?: VoidHolder.nothing),
            "permissionState" to permissionState,
            "revokeUnusedPermissionsState" to revokeUnusedPermissionsState) as Map<String, Any>
    )

    /**
     * The four bounds describe the requested area, and the user coordinates are stored under
     * "_request_location_*". The added pin and camera lists arrive as preformatted strings, and
     * the counts are passed separately rather than derived from them, so a caller must keep the
     * two consistent.
     */
    class DidUpdatePinDataEvent(northLatitude: Double,
                                eastLongitude: Double,
                                southLatitude: Double,
                                westLongitude: Double,
                                addedPins: String,
                                addedCams: String,
                                addedPinsCount: Int,
                                addedCamsCount: Int,
                                removedPinsCount: Int,
                                removedCamsCount: Int,
                                userSpeed: Double,
                                isConnected: Boolean,
                                userLatitude: Double,
                                userLongitude: Double,
                                isForeground: Boolean,
                                batteryLevel: Int,
                                firmwareVersion: String) : AnalyticsEvent(
        name = "event_did_update_pin_data",
        properties = mapOf("_request_north_latitude" to northLatitude,
            "_request_east_longitude" to eastLongitude,
            "_request_south_latitude" to southLatitude,
            "_request_west_longitude" to westLongitude,
            "_added_pins_count" to addedPinsCount,
            "_added_cams_count" to addedCamsCount,
            "_added_pins_list" to addedPins,
            "_added_cams_list" to addedCams,
            "_removed_pins_count" to removedPinsCount,
            "_removed_cams_count" to removedCamsCount,
            "_user_speed" to userSpeed,
            "_cyrinia_connected" to isConnected,
            "_request_location_longitude" to userLongitude,
            "_request_location_latitude" to userLatitude,
            "_is_foreground" to isForeground,
            "battery_level" to batteryLevel,
            "firmware_version" to firmwareVersion)
    )

    /**
     * The caller supplies the event name, so one class can emit any onboarding-step name. Each
     * optional time string falls back to "undefined". coDriverConnected is stored under
     * "coDriverConnectedTime" and finishOnboarding under "finishedOnboarding". coDriverVersion is
     * a Float with no sentinel.
     */
    class OnboardingStateEvent(eventName: String,
                                startedAt: String?,
                                coDriverConnected: String?,
                                pressedOnceTime: String?,
                                pressedTwiceTime: String?,
                                pressedDismissTime: String?,
                                coDriverMacAddress: String?,
                                coDriverVersion: Float,
                                timeout: Boolean,
                                finishOnboarding: Boolean) : AnalyticsEvent(
        name = eventName,
        properties = mapOf("startedAt" to (startedAt ?: "undefined"),
            "coDriverConnectedTime" to (coDriverConnected ?: "undefined"),
            "pressedOnceTime" to (pressedOnceTime ?: "undefined"),
            "pressedTwiceTime" to (pressedTwiceTime ?: "undefined"),
            "pressedDismissTime" to (pressedDismissTime ?: "undefined"),
            "coDriverVersion" to coDriverVersion,
            "coDriverMacAddress" to (coDriverMacAddress ?: "undefined"),
            "finishedOnboarding" to finishOnboarding,
            "timeout" to timeout)
    )

    /**
     * Stores the co-driver type string as given under a snake_case key.
     */
    class OnboardingFinishedEvent(coDriverType: String) : AnalyticsEvent(
        name = "event_onboarding_finished",
        properties = mapOf("co_driver_type" to coDriverType)
    )

    /**
     * Shares the "number_of_clicks" key with OnboardingRoadEvent; only the event name separates
     * the two screens.
     */
    class OnboardingSpeedEvent(clicks: Int) : AnalyticsEvent(
        name = "event_onboarding_speed",
        properties = mapOf("number_of_clicks" to clicks),
    )

    /**
     * The click count is stored as the caller passes it; no range is enforced.
     */
    class OnboardingRoadEvent(clicks: Int) : AnalyticsEvent(
        name = "event_onboarding_road",
        properties = mapOf("number_of_clicks" to clicks),
    )

    /**
     * Records only where the settings post came from, as a free-form string.
     */
    class SettingsPostEvent(origin: String) : AnalyticsEvent(
        name = "event_settings_post",
        properties = mapOf("origin" to origin),
    )

    /**
     * Carries no properties; the skip and store taps differ only by event name.
     */
    class KillSwitchSkipTappedEvent: AnalyticsEvent(
        name = "action_kill_switch_tapped_skip_button",
    )

    /**
     * Has no properties, so only the event name records which button was tapped.
     */
    class KillSwitchStoreTappedEvent: AnalyticsEvent(
        name = "action_kill_switch_tapped_store_button",
    )

    /**
     * A name-only event, with no sound or volume details attached.
     */
    class RoadHazardSoundTestEvent: AnalyticsEvent(
        name = "action_road_hazard_sound_test"
    )

    /**
     * A name-only event, paired with RoadHazardSoundTestEvent, which uses a different name.
     */
    class SpeedCameraSoundTestEvent: AnalyticsEvent(
        name = "action_speed_camera_sound_test"
    )

    /**
     * All four states are strings stored as given, with no null fallback, so each argument must be
     * a non-null string.
     */
    class PermissionStateEvent(locationState: String,
                               bluetoothState: String,
                               notificationsState: String,
                               permissionState: String): AnalyticsEvent(
        name = "event_permission_state",
        properties = mapOf("permission_location_state" to locationState,
            "permission_bluetooth_state" to bluetoothState,
            "permission_notifications_state" to notificationsState,
            "permission_state" to permissionState)
    )

    /**
     * The name does not start with "event_" or "action_" as most names here do, so name-prefix
     * filters will miss it.
     */
    class GattConnectErrorEvent(message: String): AnalyticsEvent(
        name = "gatt_error_connect",
        properties = mapOf("_error_message" to message)
    )

    /**
     * "change" is "up" only when the new area value is strictly greater than the previous one. New
     * 8 against previous 5 gives "up", while 5 against 5 and 3 against 5 both give "down", so an
     * unchanged value is reported as "down".
     */
    class AreaOfPinsChangedEvent(latitude: Double,
                                 longitude: Double,
                                 count: Int,
                                 lowerAreaForPinsNew: Int,
                                 lowerAreaForPinsPrevious: Int): AnalyticsEvent(
        name = "event_area_of_pins_changed",
        properties = mapOf("_latitude" to latitude,
        "_longitude" to longitude,
        "_count" to count,
        "areaForPins_new" to lowerAreaForPinsNew,
        "areaForPins_old" to lowerAreaForPinsPrevious,
        "change" to if (lowerAreaForPinsNew > lowerAreaForPinsPrevious) "up" else "down")
    )

    /**
     * A name-only marker; it carries no settings state.
     */
    class BatteryOptimizationEvent: AnalyticsEvent(
        name = "event_battery_optimization"
    )

    /**
     * A name-only marker with an empty property map.
     */
    class AutorevokeNotWhitelistedEvent: AnalyticsEvent(
        name = "event_autorevoke_not_whitelisted"
    )

    /**
     * Records only that the notification was shown; the battery level is not included.
     */
    class LowBatteryNotificationShownEvent: AnalyticsEvent(
        name = "event_low_battery_notification_shown"
    )

    /**
     * Uses the key "source_started", while ForegroundServiceStoppedEvent uses "source_stopped" for
     * the same kind of value.
     */
    class ForegroundServiceStartedEvent(source: String): AnalyticsEvent(
        name = "event_foregroundservice_started",
        properties = mapOf("source_started" to source)
    )

    /**
     * Stores the stop source string unchanged.
     */
    class ForegroundServiceStoppedEvent(source: String): AnalyticsEvent(
        name = "event_foregroundservice_stopped",
        properties = mapOf("source_stopped" to source)
    )

    /**
     * Stores the new status as a plain string; the previous status is not included.
     */
    class KillSwitchStatusUpdatedEvent(newStatus: String): AnalyticsEvent(
        name = "event_kill_switch_status_updated",
        properties = mapOf("_new_status" to newStatus)
    )

    /**
     * Unlike the other position events, the coordinates arrive and are stored as strings, not as
     * Double, so consumers get text values under "_latitude" and "_longitude".
     */
    class AreaResponse(code: Int, message: String, lat: String, lon: String): AnalyticsEvent(
        name = "event_easypark_area_response",
        properties = mapOf("_code" to code,
            "_message" to message,
            "_latitude" to lat,
            "_longitude" to lon)
    )

    /**
     * Only the response code is numeric. The plates, area number and country code are stored as
     * the strings the caller passes.
     */
    class StartParkingResponse(code: Int,
                               message: String,
                               plates: String,
                               areaNumber: String,
                               countryCode: String): AnalyticsEvent(
        name = "event_easypark_start_parking_response",
        properties = mapOf("_code" to code,
            "_message" to message,
            "_plates" to plates,
            "_area_number" to areaNumber,
            "_country_code" to countryCode)
    )
}
