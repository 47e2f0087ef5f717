package com.cyrinia.app.service.warnings.trackers

import android.location.Location

import app.common.BearingFilter

import clock.Clock

import com.mapbox.geojson.Point
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.mapbox.navigation.PinDistanceChecker
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningPreferences
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.speedKph
import com.cyrinia.app.utils.location.WarnDistanceCalculator

import app.feature.SettingsStore

import javax.inject.Inject

/**
 * PinWarningTracker: Responsible for evaluating warnings related to pins
 *
 * This class evaluates the warning for a pin based on its type and subtype, the user location and speed, and the relevance of the pin.
 * It considers several contextual factors, including notification settings, connection status, and whether the user is on a relevant route.
 * The tracker ensures that warnings are only triggered when appropriate and respects cooldown periods to avoid redundant notifications.
 *
 * Key responsibilities include:
 * - Evaluating pins for warnings based on their type, subtype, and distance from the user.
 * - Implementing cooldown logic to prevent repeated warnings for the same pin.
 * - Assessing whether the user's route is relevant for displaying warnings.
 *
 * Dependencies include:
 * - [Clock] for time management.
 * - [WarningPreferences] for the user's warning time and warning distance settings.
 * - [SpeedCameraNotificationRepository] and [RoadHazardNotificationRepository] for managing notification settings.
 * - [CountryCodeValidator] for the country-dependent warning distance.
 * - [NavigationHelper] and [SettingsStore] for route and feature management.
 *
 * The [evaluateWarning] method is the main entry point for assessing if a warning should be shown for a given pin and user location, returning a [WarnResult] that indicates the type of warning to display or any code indicating why a warning is not triggered.
 *
 * If navigation is not active or the on-route check is disabled, [isPinOnRoute] always returns true, so the fallback will be showing the warning anyway.
 */
class PinWarningTracker @Inject constructor(
    private val dateProvider: Clock,
    private val warningTimeRepository: WarningPreferences,
    private val speedCameraNotificationRepository: SpeedCameraNotificationRepository,
    private val roadHazardNotificationRepository: RoadHazardNotificationRepository,
    private val countryCodeValidator: CountryCodeValidator,
    private val navigationHelper: NavigationHelper,
    private val featureManifestRepository: SettingsStore,
    private val storyRepository: StoryRepository
) {

    /**
     * Maps each pin id to the wall-clock millis of its last successful claim. Entries are never
     * removed, so the map grows by one entry for each distinct pin id that reaches the claim.
     */
    private val timestampsByPinId = HashMap<Long, Long>()

    // Checking if notification can be fired (30 s cooldown) for specific pin id
    private fun claimPinNotification(pinId: Long): Boolean {
        // The first claim for an id always succeeds and records the current time. Later claims
        // succeed only after the cooldown. For example, a claim at 0 ms is refused at 30000 ms and
        // granted at 30001 ms.
        val currentTime = System.currentTimeMillis()
        val timeToCheck = timestampsByPinId[pinId]
        return if (timeToCheck != null) {
            if (hasCooldownElapsed(timeToCheck)) {
                timestampsByPinId[pinId] = currentTime
                true
            } else {
                false
            }
        } else {
            timestampsByPinId[pinId] = currentTime
            true
        }
    }

    /**
     * Builds a default [WarnResult] based on whether a warning is eligible for the given pin and user location.
     * If eligible results in a [WarnResult.PinResult], otherwise - [WarnResult.CodeResult] with the code 5
     */
    private fun buildDefaultResult(pin: Warning, userLocation: Location) =
        if (isWarningEligible(pin, userLocation)) {
            WarnResult.PinResult(
                userLocation.speed,
                distanceToPin(pin, userLocation)
            )
        } else {
            WarnResult.CodeResult(5)
        }

    private fun isPinOnRoute(pin: Warning): Boolean {
        // The route check applies only while navigating with warn-on-route enabled. Otherwise
        // every pin counts as on route.
        val check = if (navigationHelper.isNavigationActive() && featureManifestRepository.isWarnOnRouteEnabled) {
            val pinId = pin.id.toString()
            val stepPoints = navigationHelper.getUpcomingStepPoints()

            // While navigating with no upcoming step points, the pin counts as off route, so
            // evaluateWarning returns code 12.
            if (stepPoints.isEmpty()) {
                return false
            }

            val pinPoint = Point.fromLngLat(
                pin.location.longitude,
                pin.location.latitude
            )

            // The first outcome for a pin is stored through addToPinValidationList. Later calls
            // use isValidatedPinWithinRange instead of repeating the step-point test.
            if (navigationHelper.isPinValidated(pinId)) {
                navigationHelper.isValidatedPinWithinRange(pinId)
            } else {
                val isOnRoute = PinDistanceChecker.isCoordinateInRange(pinPoint, stepPoints, 50.0)
                if (isOnRoute) {
                    navigationHelper.addToPinValidationList(pinId, true)
                    true
                } else {
                    navigationHelper.addToPinValidationList(pinId, false)
                    false
                }
            }
        } else {
            true
        }

        return check
    }

    private fun buildFallbackResult(
        pin: Warning,
        userLocation: Location
    ): WarnResult {
        return if (isWarningEligible(pin, userLocation)) {
            WarnResult.PinResult(
                userLocation.speed,
                distanceToPin(pin, userLocation)
            )
        } else {
            WarnResult.CodeResult(3)
        }
    }

    private fun isPinRelevant(pin: Warning, userLocation: Location): Boolean =
        BearingFilter.let {
            // Both bearing checks must pass. Because of &&, matchesPinDirection is skipped when
            // the alignment check fails.
            it.isAlignedWithPin(pin, userLocation) && it.matchesPinDirection(pin, userLocation)
        }

    private fun distanceToPin(item: Warning, userLocation: Location): Float =
        userLocation.distanceTo(item.location)

    private fun isWithinWarningRange(item: Warning, userLocation: Location): Boolean {
        val distance = distanceToPin(item, userLocation)
        val speed = userLocation.speedKph

        // For normalized type 3 at 110 km/h or more, a fixed 3000 m range replaces the range
        // derived from speed and settings.
        return if (item.normalizedType == 3 && speed >= 110) {
            distance < 3000f
        } else {
            distance < getWarningDistance(userLocation)
        }
    }

    /**
     * Eligible means the pin is inside the warning range and has had no primary warning in the
     * last 30 s.
     */
    private fun isWarningEligible(
        pin: Warning,
        userLocation: Location
    ): Boolean = isWithinWarningRange(pin, userLocation) && !wasRecentlyWarned(pin, 30000)

    private fun wasRecentlyWarned(
        pin: Warning,
        timeoutMilliseconds: Int
    ): Boolean {
        // A pin that has never had a primary warning counts as not recent, so the !! below is only
        // reached with a timestamp present.
        if (!hasPrimaryWarning(pin)) {
            return false
        }

        val currentTime = dateProvider.systemMillis()
        // For example, a primary warning at 100000 ms checked at 125000 ms gives 25000 < 30000, so
        // it counts as recent.
        return currentTime - pin.lastPrimaryWarningTimestamp!!.time < timeoutMilliseconds
    }

    private fun isWithinTravelTime(
        item: Warning,
        userLocation: Location
    ): Boolean {
        // The pin must be closer than three seconds of travel. Location.speed is in m/s and
        // distanceTo is in metres, so at 20 m/s the pin must be nearer than 60 m. At speed 0 this
        // is never true.
        val distance = distanceToPin(item, userLocation)
        val speed = userLocation.speed
        val thirdSecondSpeed = (speed * 3)
        return distance < thirdSecondSpeed
    }

    /**
     * The comparison is strictly greater, so exactly 30000 ms is still inside the cooldown.
     */
    private fun hasCooldownElapsed(timeToCheck: Long): Boolean =
        System.currentTimeMillis() - timeToCheck > 30 * 1000

    private fun buildRecentWarningResult(
        pin: Warning,
        userLocation: Location
    ): WarnResult {
        val isWithinMaximumWarningDistance = distanceToPin(pin, userLocation) < MAXIMUM_WARNING_DISTANCE_METERS
        // The 60 s recency window and the 266 m cap must both pass. If the distance check fails,
        // code 6 takes precedence over code 7.
        return if (!wasRecentlyWarned(pin, 60000) && isWithinMaximumWarningDistance) {
            WarnResult.PinResult(
                userLocation.speed,
                distanceToPin(pin, userLocation)
            )
        } else {
            if (!isWithinMaximumWarningDistance) {
                WarnResult.CodeResult(6)
            } else {
                WarnResult.CodeResult(7)
            }
        }
    }

    private fun buildRoadHazardResult(
        pin: Warning,
        userLocation: Location
    ): WarnResult =
        if (isWithinTravelTime(pin, userLocation) && !wasRecentlyWarned(pin, 30000)) {
            WarnResult.PinResult(
                userLocation.speed,
                distanceToPin(pin, userLocation)
            )
        } else {
            WarnResult.CodeResult(9)
        }

    /**
     * Builds a secondary result when the pin is within travel time and the per-pin cooldown (30 seconds) has elapsed,
     * otherwise falls back to the default eligibility check.
     */
    private fun buildSpeedBumpResult(
        pin: Warning,
        userLocation: Location
    ): WarnResult {
        val isEligible = isWarningEligible(pin, userLocation)

        // claimPinNotification runs only when the pin is within travel time, and a successful
        // claim records a timestamp. A pin refused here can still get a PinResult through the
        // eligibility branch.
        return if (isWithinTravelTime(pin, userLocation) && claimPinNotification(pin.id)) {
            WarnResult.SecondaryResult(
                userLocation.speed,
                distanceToPin(pin, userLocation)
            )
        } else if (isEligible) {
            WarnResult.PinResult(
                userLocation.speed,
                distanceToPin(pin, userLocation)
            )
        } else {
            WarnResult.CodeResult(8)
        }
    }

    private fun buildFollowUpResult(
        pin: Warning,
        userLocation: Location
    ): WarnResult {
        // After a primary warning, the pin returns code 4 for 3 minutes (180000 ms). After that,
        // or if the pin was never warned, it falls through to the default eligibility check.
        return if (hasPrimaryWarning(pin)) {
            val second = 1000
            val minuteDuration = 60 * second
            val minSecondsSkip = (3 * minuteDuration)
            val currentTime = System.currentTimeMillis()
            val lastTimestamp = pin.lastPrimaryWarningTimestamp?.time ?: 0L
            val diff = currentTime - lastTimestamp
            if (diff > minSecondsSkip) {
                buildDefaultResult(pin, userLocation)
            } else {
                WarnResult.CodeResult(4)
            }
        } else {
            buildDefaultResult(pin, userLocation)
        }
    }

    private fun getWarningDistance(userLocation: Location): Double {
        // The warning distance depends on current speed, the user's time and distance-type
        // settings, and whether the country is US or GB.
        val autoWarnDurationSec = warningTimeRepository.getWarningTimeIndex()
        val warningDistanceType = warningTimeRepository.getWarningDistanceType()
        val isCountryUsOrGb = countryCodeValidator.isUsOrGb()

        return WarnDistanceCalculator.calculateWarnDistance(
            userLocation.speed,
            autoWarnDurationSec,
            warningDistanceType,
            isCountryUsOrGb
        )
    }

    private fun hasPrimaryWarning(pin: Warning): Boolean = pin.lastPrimaryWarningTimestamp != null

    fun evaluateWarning(
        pin: Warning,
        userLocation: Location,
        isConnected: Boolean
    ): WarnResult {

        // Gates run in a fixed order and the first failing one decides the code, so reordering
        // them changes which code is returned.
        if (!isConnected) {
            return WarnResult.CodeResult(13)
        }

        if (!storyRepository.isStoriesOnboarded()) {
            return WarnResult.CodeResult(14)
        }

        // Types 2 and 3 always stop here with code 10, the same code used for disabled
        // notifications.
        if (pin.normalizedType == 2 || pin.normalizedType == 3) {
            return WarnResult.CodeResult(10)
        }

        val distance = distanceToPin(pin, userLocation)
        // This is a hard 3000 m cutoff applied before the bearing and settings checks. A distance
        // of exactly 3000 m passes.
        if (distance > 3000) {
            return WarnResult.CodeResult(0)
        }

        if (!isPinRelevant(pin, userLocation)) {
            return WarnResult.CodeResult(1)
        }

        // Every type other than 1 is governed by the road hazard notification setting.
        val isCamera = pin.normalizedType == 1

        val cameraNotificationsDisabled = !speedCameraNotificationRepository.areNotificationsEnabled()
        val hazardNotificationsDisabled = !roadHazardNotificationRepository.areNotificationsEnabled()

        if (isCamera) {
            if (cameraNotificationsDisabled) {
                return WarnResult.CodeResult(10)
            }
        } else {
            if (hazardNotificationsDisabled) {
                return WarnResult.CodeResult(10)
            }
        }

        if (!isPinOnRoute(pin)) {
            return WarnResult.CodeResult(12)
        }

        // Subtypes are dispatched only for type 1. Kotlin tests when branches in order, so a
        // subtype inside getSubtypeRange() takes the first branch even if it is also listed
        // further down.
        return when (pin.normalizedType) {
            1 -> {
                when (pin.subtype) {
                    in Warning.speedCameraSubtypes,
                    110,
                    111 -> {
                        buildRecentWarningResult(pin, userLocation)
                    }

                    19 -> {
                        buildSpeedBumpResult(pin, userLocation)
                    }

                    191 -> {
                        // Subtype 191 always yields code 2, with no distance or recency check.
                        WarnResult.CodeResult(2)
                    }

                    192 -> {
                        buildRoadHazardResult(pin, userLocation)
                    }

                    0,
                    11 -> {
                        buildFollowUpResult(pin, userLocation)
                    }

                    else -> {
                        buildFallbackResult(pin, userLocation)
                    }
                }
            }

            else -> {
                buildFallbackResult(pin, userLocation)
            }
        }
    }


    private companion object {
        private const val MAXIMUM_WARNING_DISTANCE_METERS = 266
    }
}
