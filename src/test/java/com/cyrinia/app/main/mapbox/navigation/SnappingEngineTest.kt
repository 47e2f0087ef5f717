/*
 * Checks SnappingEngine as the snap engine of a MapboxNavigation driven directly through
 * onLocationChanged. A two-step route of 1280 m east along latitude 55 is started, then three
 * locations at growing distances from the line are fed in. Progress and off-route listeners
 * collect what comes out, and the assertions tell apart locations that are snapped onto the line,
 * locations passed on unchanged and locations reported as off route.
 */
package com.cyrinia.app.main.mapbox.navigation

import android.app.Application
import android.location.Location
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Fixes along a two-step route east along latitude 55, through the navigation stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SnappingEngineTest {
    /**
     * Each step is 640 m, which is 0.01 degrees of longitude at latitude 55.
     */
    private fun step(from: Double, to: Double, type: String) = """{"distance":640.0,"duration":60.0,"weight":60.0,"mode":"driving",
        "geometry":"${PolylineUtils.encode(listOf(Point.fromLngLat(from, 55.0), Point.fromLngLat(to, 55.0)), 6)}",
        "maneuver":{"location":[$from,55.0],"type":"$type"}}"""
    private val drive = DirectionsRoute.fromJson(
        """{"distance":1280.0,"duration":120.0,"legs":[{"distance":1280.0,"duration":120.0,"steps":[${step(12.0, 12.01, "depart")},${step(12.01, 12.02, "arrive")}]}]}"""
    )
    private fun fix(lat: Double, lng: Double) = Location("").apply { latitude = lat; longitude = lng }

    @Test
    fun nearFixesSnapOntoTheStepFartherOnesStayAndProgressMovesOn() {
        val seen = mutableListOf<Pair<Location, RouteProgress>>()
        var offRoute = 0
        val navigation = MapboxNavigation(RuntimeEnvironment.getApplication()).apply {
            setSnapEngine(SnappingEngine())
            addProgressChangeListener { location, progress -> seen += location to progress }
            addOffRouteListener { offRoute++ }
            startNavigation(drive)
        }

        navigation.onLocationChanged(fix(55.00005, 12.005)) // about 6 m off the line
        navigation.onLocationChanged(fix(55.00027, 12.015)) // about 30 m off, in the second step
        navigation.onLocationChanged(fix(55.001, 12.016)) // about 110 m off

        // The first two locations produce progress updates; the third, about 110 m off, produces
        // one off-route call and no progress.
        assertEquals(2, seen.size)
        assertEquals(1, offRoute)
        val (snapped, first) = seen[0]
        // The 6 m location comes back moved onto latitude 55.
        assertEquals(55.0, snapped.latitude, 1e-6)
        assertEquals(0, first.currentLegProgress().stepIndex())
        // 12.005 is halfway through the first 640 m step, so 1280 − 320 = 960 m remain.
        assertEquals(960.0, first.distanceRemaining(), 10.0)
        val (raw, second) = seen[1]
        // The 30 m location is passed on with its own latitude, yet it still moves progress to
        // step 1.
        assertEquals(55.00027, raw.latitude, 1e-9)
        assertEquals(1, second.currentLegProgress().stepIndex())
        assertTrue(second.distanceRemaining() < first.distanceRemaining())
    }
}
