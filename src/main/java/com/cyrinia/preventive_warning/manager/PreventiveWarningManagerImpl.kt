package com.cyrinia.preventive_warning.manager

import android.location.Location
import app.location.LocationFilter
import app.mapmatching.MapMatcher
import app.mapmatching.UserLocation
import app.speedlimit.error.SpeedLimitException
import com.cyrinia.preventive_warning.data_tracking.PreventiveWarningsDataTracker
import com.cyrinia.preventive_warning.models.RoadTree
import com.cyrinia.preventive_warning.models.WarningSettings
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Turns each device location into the current speed limit and an alert decision, using the
 * matcher's way network and the shared warning state.
 */
class PreventiveWarningManagerImpl @Inject constructor(
    private val triangleMatcher: MapMatcher,
    private val state: WarningState,
    private val gpsValidator: LocationFilter,
    private val timer: Timer,
    private val alertManager: AlertPolicy,
    private val preventiveWarningsDataTracker: PreventiveWarningsDataTracker,
) : PreventiveWarningManager {

    private var timerTask: TimerTask? = null
    private var warningSent = false
    private var initialSpeed: Int? = null
    private var listener: WarningListener? = null
    private var interval = 0L

    private val speedFlow = MutableStateFlow(initialSpeed)

    private fun evaluateSpeedWarning(location: Location) {
        // Without a known speed limit nothing is evaluated, so every check below that clears the
        // limit also silences alerts.
        val speedLimit = speedFlow.value ?: return

        val alert = alertManager.shouldAlert(
            speed = location.speed,
            maxSpeed = speedLimit,
            date = Date()
        )
        // The listener gets the decision on every evaluated location, not only when it changes.
        listener?.onAlertStateChanged(alert)

        if (alert) {
            trackWarningReceived(location)
        }
    }

    private fun trackWarningReceived(location: Location) {
        preventiveWarningsDataTracker.trackWarningReceived(location) { eventName, map ->
            listener?.trackEvent(eventName, map)
        }
    }

    private fun setSpeed(speed: Int?) {
        speedFlow.value = speed
    }

    /**
     * Called on every accurate location, so the task only fires after a full timeout passes
     * without one.
     */
    private fun restartTimer() {
        timerTask?.cancel()
        // Clears the current way and speed limit if no valid location arrives in time
        timerTask = object : TimerTask() {
            override fun run() {
                listener?.logInfo("Timer has elapsed. Interval was: $interval. Last known wayId was: ${state.wayId ?: "unknown"}")
                state.wayDetails = null
                setSpeed(null)
            }
        }.also {
            state.timeoutMillis?.also { timeoutMillis ->
                interval = timeoutMillis
                // Floor of 3 s, e.g. a 1 200 ms timeout becomes 3 000 ms. With no last location
                // nothing is rescheduled, but the previous task is already cancelled.
                if (interval < 3_000L) {
                    interval = 3_000L
                }
                timer.schedule(it, interval)
            }
        }
    }

    override suspend fun processLocation(location: Location) {
        if (listener == null && alertManager.settings == null) return

        // Evaluation runs first so the alert check uses the limit set by this same location.
        val speedException = evaluateLocation(location)
        speedException?.also {
            listener?.logEvent(it.message)
        }

        evaluateSpeedWarning(location)
        // Recorded after evaluation so it sees this location's way details and match.
        preventiveWarningsDataTracker.recordLocation(location, state.wayDetails, state.lastMatch)
    }

    override fun updateRoadTree(roadTree: RoadTree) {
        // Missing or empty way details mark the new tree as needing another fetch; the fetch date
        // restarts the cooldown in isAllowedToFetch.
        val fetchRequired = roadTree.wayDetails.isNullOrEmpty()
        state.fetchRequired = fetchRequired
        state.lastFetchDate = Date()
        // Allows the next unmatched-location or top-level-way notification.
        warningSent = false

        triangleMatcher.loadRoadTree(roadTree)
    }

    override fun register(listener: WarningListener?, settings: WarningSettings?) {
        this.listener = listener
        alertManager.settings = settings
    }

    internal fun getState() = state

    /**
     * Validates the given location, matches it to the fetched way network and updates the
     * current speed limit.
     *
     * @param location The location received from the device.
     * @return The reason why the location did not update the active way, or null if it did or
     *  new road data was requested.
     */
    fun evaluateLocation(location: Location): SpeedLimitException? {
        // Check whether geopoint is valid
        if (!gpsValidator.isAccurate(location)) {
            // An inaccurate fix keeps the last active limit until the count exceeds
            // config.maxInvalidLocationCount; after that state.speedLimit is null.
            state.invalidLocationCount++
            setSpeed(state.speedLimit)
            return if (state.isInvalidLocationLimitExceeded()) {
                SpeedLimitException.TooManyInvalidSignalsException()
            } else {
                SpeedLimitException.InvalidSignalException()
            }
        }
        state.invalidLocationCount = 0
        restartTimer()

        // See if new geopoint should be processed
        val minimumMovementSpeedLimit = state.wayDetails?.speedLimit
        // Only once a way is active: too little movement keeps its limit and skips matching.
        if (minimumMovementSpeedLimit != null && state.isWithinMinDistance(location)) {
            setSpeed(minimumMovementSpeedLimit)
            return SpeedLimitException.InsufficientMovementException()
        } else if (state.isAllowedToFetch() && !warningSent) {
            warningSent = true
            listener?.onUnmatchedLocation(location)
            return null
        }

        // Get way details
        val config = state.config
        val bestEdge = triangleMatcher.matchLocation(
            userLocation = UserLocation(
                location.longitude,
                location.latitude,
                location.bearing
            ),
            maxDepth = config.triangleMatcherDepth
        )
        if (bestEdge == null) {
            setSpeed(null)
            return SpeedLimitException.NoEdgeException()
        }
        // Stored even when later checks reject the edge, so tracking still sees the latest match.
        state.lastMatch = bestEdge

        // Check way distance
        if (bestEdge.currentWayDistance > config.maxDistance) {
            // The matched edge is too far away. Road data has to be fetched again.
            state.fetchRequired = true
            setSpeed(null)
            return SpeedLimitException.DistanceTooLongException()
        }

        // Check way id
        val currentWayId = state.wayId
        // A first match only records the way id; its limit is used only when a later location
        // matches the same way.
        if (currentWayId == null) {
            state.wayId = bestEdge.wayId
            setSpeed(null)
            return SpeedLimitException.WayIdNotSetException()
        }

        // Find way in way network
        val edge = triangleMatcher.wayDetails[bestEdge.wayId]
        if (edge == null) {
            // Edge missing in way network. Go fetch again!
            listener?.logWarning("Best edge has wayId: ${bestEdge.wayId}, but it is not part of the fetched way network. Going to fetch again.")
            state.fetchRequired = true
            setSpeed(null)
            return SpeedLimitException.WayNotFoundException()
        }

        // Set last location
        state.lastLocation = location

        // Validate if it is the same way
        if (state.wayId != bestEdge.wayId) {
            state.wayId = bestEdge.wayId
            state.fetchRequired = edge.level >= 9
            setSpeed(state.wayDetails?.speedLimit)
            return SpeedLimitException.WayIdMismatchException()
        }

        // Ensure permissible data restrictions
        if (edge.level >= 9) {
            warningSent = true
            listener?.onTopLevelWay(bestEdge.wayId)
            setSpeed(state.wayDetails?.speedLimit)
            return SpeedLimitException.DataLimitException()
        }

        // Check motion - Ensure sufficient data quality
        return if (
            gpsValidator.isMotionReliable(location) && (edge.speedLimit ?: -1) >= 0
        ) {
            // All checks passed, so this edge becomes the active way
            state.wayDetails = edge
            setSpeed(edge.speedLimit)
            null // way is active. Everything as expected
        } else {
            setSpeed(state.wayDetails?.speedLimit)
            SpeedLimitException.InvalidMaxSpeedException(location = location)
        }
    }
}
