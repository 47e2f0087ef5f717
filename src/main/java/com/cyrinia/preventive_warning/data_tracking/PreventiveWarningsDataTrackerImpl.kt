/*
 * Gathers context around a preventive warning. recordLocation feeds a rolling buffer of up to 15
 * locations and keeps the first way details and match it sees. trackWarningReceived stores the
 * current location fields, the way data and the buffered "before" trail, then clears the buffer.
 * After 30 seconds, an IO coroutine parses the locations gathered since then into "after" lists,
 * calls the callback and runs reset.
 */
package com.cyrinia.preventive_warning.data_tracking

import android.location.Location
import com.cyrinia.preventive_warning.models.WayDetails
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mapmatching.WayEdge

internal class PreventiveWarningsDataTrackerImpl @Inject constructor(
    private val jsonListParser : LocationJsonParser,
) : PreventiveWarningsDataTracker {

    val delayMillis: Long = 30_000
    /**
     * Filled synchronously by trackWarningReceived and completed by the delayed coroutine, and
     * reset clears it after the callback.
     */
    private val eventProperties = mutableMapOf<String, Any>()
    /**
     * Capped at MAX_RECENT_ITEMS, and addLocation, the delayed parse and reset all lock on this
     * list.
     */
    val recentLocations = mutableListOf<Location>()

    /**
     * These hold only the first non-null value seen since the last reset, so later values do not
     * replace them.
     */
    private var wayDetails: WayDetails? = null
    private var wayMatch: WayEdge? = null
    private var trackingInProgress = false

    companion object {
        private const val MAX_RECENT_ITEMS = 15
    }

    private fun launchDelayedTracking(
        trackingFinished: (eventName: String, properties: Map<String, Any>) -> Unit,
    ) {
        // Because of this clear, the after lists hold only locations recorded during the delay, at
        // most the last 15.
        recentLocations.clear()
        CoroutineScope(Dispatchers.IO).launch {
            delay(delayMillis)
            val listsWithLocations = synchronized(recentLocations) { jsonListParser.parse(recentLocations) }
            eventProperties["locationsAfter"] = listsWithLocations.first
            eventProperties["speedsAfter"] = listsWithLocations.second

            trackingFinished("event_user_received_preventive_warning", eventProperties)
            reset()
        }
    }

    private fun addLocation(location: Location) = synchronized(recentLocations) {
        // With 15 items held, a 16th removes index 0 first, so the size stays 15 and the oldest
        // item is always at the front.
        if (recentLocations.size == MAX_RECENT_ITEMS) {
            recentLocations.removeAt(0)
        }
        recentLocations.add(location)
    }

    override fun recordLocation(
        location: Location,
        wayDetails: WayDetails?,
        wayMatch: WayEdge?,
    ) {
        addLocation(location)
        if (this.wayDetails == null && wayDetails != null) {
            this.wayDetails = wayDetails
        }
        if (this.wayMatch == null && wayMatch != null) {
            this.wayMatch = wayMatch
        }
    }

    override fun trackWarningReceived(
        location: Location,
        trackingFinished: (eventName: String, properties: Map<String, Any>) -> Unit,
    ) {
        // Warnings that arrive while a delayed report is pending are ignored until reset clears
        // this flag.
        if (trackingInProgress) return
        trackingInProgress = true

        addLocation(location)
        eventProperties["userLatitude"] = location.latitude
        eventProperties["userLongitude"] = location.longitude
        // Each missing reading is stored as -1.0, the speed limit as -1 and the way id as
        // undefined, so every key is always present.
        eventProperties["altitude"] = if (location.hasAltitude()) location.altitude else -1.0
        eventProperties["locationVerticalAccuracy"] = if (location.hasVerticalAccuracy()) {
            location.verticalAccuracyMeters
        } else {
            -1.0
        }
        eventProperties["locationHorizontalAccuracy"] = if (location.hasAccuracy()) {
            location.accuracy
        } else {
            -1.0
        }
        eventProperties["speedAccuracy"] = if (location.hasSpeedAccuracy()) {
            location.speedAccuracyMetersPerSecond
        } else {
            -1.0
        }
        eventProperties["userDirection"] = if (location.hasBearing()) location.bearing else -1.0
        eventProperties["userDirectionAccuracy"] = if (location.hasBearingAccuracy()) {
            location.bearingAccuracyDegrees
        } else {
            -1.0
        }
        eventProperties["userSpeed"] = if (location.hasSpeed()) location.speed else -1.0
        eventProperties["speedLimit"] = wayDetails?.speedLimit ?: -1
        eventProperties["lengthOfWay"] = wayDetails?.lengths ?: -1.0
        eventProperties["distanceToWay"] = wayMatch?.currentWayDistance ?: -1.0
        eventProperties["wayId"] = wayMatch?.wayId ?: "undefined"

        // The before lists include the warning location just added plus up to 14 earlier ones.
        val listsWithLocations = jsonListParser.parse(recentLocations)
        eventProperties["locationsBefore"] = listsWithLocations.first
        eventProperties["speedsBefore"] = listsWithLocations.second
        launchDelayedTracking(trackingFinished)
    }

    fun reset() {
        eventProperties.clear()
        synchronized(recentLocations) { recentLocations.clear() }
        wayDetails = null
        wayMatch = null
        trackingInProgress = false
    }
}
