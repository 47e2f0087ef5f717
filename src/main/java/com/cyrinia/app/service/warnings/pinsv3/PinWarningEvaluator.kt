/*
 * Decides whether a map pin should raise a warning for the user's current location, and returns
 * either a warning result carrying speed and distance or a numbered code saying why no warning was
 * raised. evaluate applies gates in order: connectivity, stories onboarding, excluded pin types, a
 * 3000 m distance cap, bearing, on-route validation and notification settings. It then dispatches
 * by pin type and subtype to a builder for that kind of pin. evaluate stores the pin and both
 * locations in fields, and every helper reads those fields, so helpers only work after evaluate
 * has assigned them. The per-pin secondary-notification times persist across calls.
 */
package com.cyrinia.app.service.warnings.pinsv3

import android.location.Location
import clock.Clock
import com.mapbox.geojson.Point
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.mapbox.navigation.PinDistanceChecker
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.WarningPreferences
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.speedKph
import com.cyrinia.app.utils.location.WarnDistanceCalculator
import app.common.BearingFilter
import app.feature.SettingsStore
import javax.inject.Inject

/**
 * Evaluates a pin against the user's location and current navigation state to determine
 * whether a warning should be issued.
 */
class PinWarningEvaluator @Inject constructor(
    private val dateProvider: Clock,
    private val warningTimeRepository: WarningPreferences,
    private val speedCameraNotificationRepository: SpeedCameraNotificationRepository,
    private val roadHazardNotificationRepository: RoadHazardNotificationRepository,
    private val countryCodeValidator: CountryCodeValidator,
    private val navigationHelper: NavigationHelper,
    private val featureManifestRepository: SettingsStore,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val storyRepository: StoryRepository
) {
    /**
     * Maps pin id to the wall-clock millis of its last secondary notification; entries are written
     * only by shouldNotifyPin and are kept between evaluate calls.
     */
    private val lastWarnedTimestamps = hashMapOf<String, Long>()

    /**
     * Assigned by evaluate before any helper runs; a helper called earlier would throw because
     * these are lateinit.
     */
    private lateinit var pin: PinV3
    private lateinit var userLocation: Location
    private lateinit var pinLocation: Location

    /**
     * Returns `true` if a warning should be triggered for the given pin.
     * Suppresses repeated warnings for the same pin within 30 seconds.
     */
    private fun shouldNotifyPin(pinId: String): Boolean {
        val now = System.currentTimeMillis()
        val timestamp = lastWarnedTimestamps[pinId]

        // Example: the first call for a pin records now and returns true. A call 20 s later
        // returns false without touching the map. A call 31 s later returns true and resets the
        // timer.
        return when {
            timestamp == null -> {
                lastWarnedTimestamps[pinId] = now
                true
            }

            // Staleness is measured with System.currentTimeMillis, while primary-warning checks
            // use dateProvider.
            isTimestampStale(timestamp) -> {
                lastWarnedTimestamps[pinId] = now
                true
            }

            else -> false
        }
    }

    /**
     * Builds a result for a fresh camera pin (no prior warning or warned > 3 min ago).
     */
    private fun buildFreshCameraResult(): WarnResult {
        // Code 5 means the pin is out of range or already had a primary warning within the last 30
        // s.
        return if (isWarningEligible()) {
            WarnResult.PinResult(
                userSpeedMps = userLocation.speed,
                distanceToPinMeters = distanceToPin(),
                from = "checkRelativelyFreshCamera",
                pinID = pin.pinId
            )
        } else {
            WarnResult.CodeResult(5)
        }
    }

    /**
     * Validates that the pin is on the user's navigation route.
     * Returns `true` if not navigating, on-route warnings are disabled, or the pin is on-route.
     */
    private fun validatePinOnRoute(): Boolean {
        // With no active navigation, or with warn-on-route turned off, every pin passes this
        // check.
        if (!navigationHelper.isNavigationActive() || !featureManifestRepository.isWarnOnRouteEnabled) return true

        val pinId = pin.pinId
        val stepPoints = navigationHelper.getUpcomingStepPoints()

        // With no upcoming step points nothing can be matched, so the pin is rejected and evaluate
        // returns code 12.
        if (stepPoints.isEmpty()) return false

        // Point.fromLngLat takes longitude first, unlike the latitude-first fields of Location.
        val point = Point.fromLngLat(pinLocation.longitude, pinLocation.latitude)

        // Each pin's on-route result is computed once with a 50.0 range against the step points
        // and cached in navigationHelper. Later calls defer to isValidatedPinWithinRange instead
        // of recomputing.
        return if (navigationHelper.isPinValidated(pinId)) {
            navigationHelper.isValidatedPinWithinRange(pinId)
        } else {
            val isOnRoute = PinDistanceChecker.isCoordinateInRange(point, stepPoints, 50.0)
            navigationHelper.addToPinValidationList(pinId, isOnRoute)
            isOnRoute
        }
    }

    /**
     * Builds the default result based on distance and warned status.
     */
    private fun buildDefaultResult(): WarnResult {
        return if (isWarningEligible()) {
            WarnResult.PinResult(
                userSpeedMps = userLocation.speed,
                distanceToPinMeters = distanceToPin(),
                from = "defaultShouldWarn",
                pinID = pin.pinId
            )
        } else {
            WarnResult.CodeResult(3)
        }
    }

    /**
     * Calculates the distance in meters between the user's location and the pin location.
     */
    private fun distanceToPin(): Float {
        return userLocation.distanceTo(pinLocation)
    }

    /**
     * Checks if the pin is within the current warning distance
     */
    private fun isWithinWarningRange(): Boolean {
        val distance = distanceToPin()
        val speedKmh = userLocation.speedKph
        val type = pin.type

        // Type 3 pins at 110 km/h or faster use a fixed 3000 m threshold instead of the
        // speed-based distance.
        return if (type == 3 && speedKmh >= 110f) {
            distance < 3000f
        } else {
            distance < warningDistanceFor(userLocation)
        }
    }

    /**
     * Determines if a warning notification should be shown for this pin.
     */
    private fun isWarningEligible(): Boolean {
        // Both conditions must hold. A pin inside range whose primary warning was 10 s ago is not
        // eligible.
        return isWithinWarningRange() && !wasWarnedRecently(timeoutMilliseconds = 30_000)
    }

    /**
     * Checks if the pin was warned within the given timeout.
     */
    private fun wasWarnedRecently(timeoutMilliseconds: Int): Boolean {
        return if (!hasPrimaryWarningTimestamp()) {
            false
        } else {
            // Example: a primary warning at T and now T+20000 gives 20000 < 30000, so the pin
            // counts as recently warned. At T+45000 it does not.
            dateProvider.systemMillis() - pin.lastPrimaryWarningTimestamp!!.time < timeoutMilliseconds
        }
    }

    /**
     * Checks if the pin is closer than the distance covered in three seconds at the current speed.
     */
    private fun isPinAheadOfUser(): Boolean {
        val distanceToPin = distanceToPin()
        // Three seconds of travel: at 25 m/s the threshold is 75 m, so a pin 60 m away passes.
        // When speed is 0 the threshold is 0 and no pin passes.
        val warnDistance = (userLocation.speed * 3).toFloat()
        return distanceToPin < warnDistance
    }

    private fun isTimestampStale(timeToCheck: Long): Boolean {
        val timeout = 30_000L // 30 sekund
        val diff = System.currentTimeMillis() - timeToCheck
        return diff > timeout
    }

    private fun buildRedlightResult(): WarnResult {
        // Red-light pins warn within 266 m if no primary warning came in the last 60 s. Out of
        // range gives code 6, and in range but recently warned gives code 7.
        val withinDistance = distanceToPin() < 266f

        return when {
            !wasWarnedRecently(timeoutMilliseconds = 60_000) && withinDistance -> {
                WarnResult.PinResult(
                    userSpeedMps = userLocation.speed,
                    distanceToPinMeters = distanceToPin(),
                    from = "shouldWarnRedlight",
                    pinID = pin.pinId
                )
            }

            !withinDistance -> {
                WarnResult.CodeResult(6)
            }

            else -> {
                WarnResult.CodeResult(7)
            }
        }
    }

    private fun buildSectionEndResult(): WarnResult {
        // Requires the pin within three seconds of travel and no primary warning in the last 30 s;
        // otherwise the result is code 9.
        return if (isPinAheadOfUser() && !wasWarnedRecently(timeoutMilliseconds = 30_000)) {
            WarnResult.PinResult(
                userSpeedMps = userLocation.speed,
                distanceToPinMeters = distanceToPin(),
                from = "shouldWarnSectionEndControl",
                pinID = pin.pinId
            )
        } else {
            WarnResult.CodeResult(9)
        }
    }

    private fun buildSectionStartResult(): WarnResult {
        // fresh is evaluated first and has no side effects.
        val fresh = isWarningEligible()
        // shouldNotifyPin records a timestamp, and the && short-circuit means it runs only when
        // the pin is within three seconds of travel.
        val notify = isPinAheadOfUser() && shouldNotifyPin(pin.pinId)
        return when {
            // A secondary result takes precedence over a primary one when both apply.
            notify -> {
                WarnResult.SecondaryResult(
                    userSpeedMps = userLocation.speed,
                    distanceToPinMeters = distanceToPin()
                )
            }

            fresh -> {
                WarnResult.PinResult(
                    userSpeedMps = userLocation.speed,
                    distanceToPinMeters = distanceToPin(),
                    from = "shouldWarnSectionStartControl",
                    pinID = pin.pinId
                )
            }

            else -> {
                WarnResult.CodeResult(8)
            }
        }
    }

    private fun buildPrimaryWarningResult(): WarnResult {
        return when {
            hasPrimaryWarningTimestamp() -> {
                // Primary pins re-warn only after 180 s. A warning 200000 ms ago allows another
                // evaluation, while one 100000 ms ago gives code 4.
                val shouldTrigger = System.currentTimeMillis() - (pin.lastPrimaryWarningTimestamp?.time ?: 0L) > 180_000L

                if (shouldTrigger) {
                    buildFreshCameraResult()
                } else {
                    WarnResult.CodeResult(4)
                }
            }

            else -> {
                buildFreshCameraResult()
            }
        }
    }

    /**
     * The threshold depends on current speed, the user's stored warning-time index and distance
     * type, and whether the country check selects miles for US or GB.
     */
    private fun warningDistanceFor(userLocation: Location) =
        WarnDistanceCalculator.calculateWarnDistance(
            speed = userLocation.speed,
            warningTimeIndex = warningTimeRepository.getWarningTimeIndex(),
            warnDistanceType = warningTimeRepository.getWarningDistanceType(),
            usesMiles = countryCodeValidator.isUsOrGb()
        )

    private fun hasPrimaryWarningTimestamp() =
        pin.lastPrimaryWarningTimestamp != null

    /**
     * Evaluates the pin against the user's current device state, navigation state,
     * proximity, bearing alignment, and per-pin rules.
     */
    fun evaluate(pin: PinV3, userLocation: Location): WarnResult {

        // This gate and the onboarding gate return before the fields are assigned, so after such a
        // call the fields still hold the previous pin and locations.
        if (!cyriniaDeviceStateProvider.connection.isConnected) {
            return WarnResult.CodeResult(13)
        }

        if (!storyRepository.isStoriesOnboarded()) {
            return WarnResult.CodeResult(14)
        }

        // GeoJSON coordinates are ordered longitude then latitude, which is why index 0 goes to
        // longitude.
        this.pinLocation = Location("created").apply {
            longitude = pin.location.coordinates[0]
            latitude = pin.location.coordinates[1]
        }
        this.pin = pin
        this.userLocation = userLocation

        // Types 2 and 3 stop here with code 10, the same code used when notifications are
        // disabled.
        if (pin.type == 2 ||
            pin.type == 3
        ) {
            return WarnResult.CodeResult(10)
        }

        // Distance check
        if (distanceToPin() > 3000) {
            return WarnResult.CodeResult(0)
        }

        // Bearing checks
        val isAligned = BearingFilter.isAlignedWith(pinLocation, userLocation)
        val matchesDirection = BearingFilter.matchesDirection(pin, userLocation)
        // Both bearing filters must pass; failing either yields code 1.
        if (!isAligned || !matchesDirection) {
            return WarnResult.CodeResult(1)
        }

        val forCamera = pin.type == 1
        val cameraNotificationsOff = !speedCameraNotificationRepository.areNotificationsEnabled()
        val hazardNotificationsOff = !roadHazardNotificationRepository.areNotificationsEnabled()

        // Route validation runs before the notification-setting check, so a pin's on-route result
        // is cached even when its notifications are off.
        if (!validatePinOnRoute()) {
            return WarnResult.CodeResult(12)
        }

        // Type 1 follows the speed-camera notification setting; every other type follows the
        // road-hazard setting.
        if ((forCamera && cameraNotificationsOff) || (!forCamera && hazardNotificationsOff)) {
            return WarnResult.CodeResult(10)
        }

        if (pin.type != 1) {
            return buildDefaultResult()
        }

        // The first matching branch wins. Subtype 191 returns code 2 without any distance or
        // timing check, and unlisted subtypes fall back to the default result.
        return when (val subType = pin.subType) {
            in Warning.speedCameraSubtypes, 110, 111 -> buildRedlightResult()
            19 -> buildSectionStartResult()
            191 -> WarnResult.CodeResult(2)
            192 -> buildSectionEndResult()
            0, 11 -> buildPrimaryWarningResult()
            else -> buildDefaultResult()
        }
    }
}
