package com.cyrinia.app.main.mapbox.navigation

import android.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.services.android.navigation.v5.utils.MathUtils
import com.mapbox.services.android.navigation.v5.snap.Snap
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc

/**
 * Snaps an incoming location to the current step when it lies close enough, otherwise passes it
 * through unchanged.
 */
class SnappingEngine : Snap() {

    /**
     * If current point exists in current step snap point will get that point
     * using its current distance traveled.
     */
    private fun getCurrentPoint(routeProgress: RouteProgress): Point? {
        return getCurrentStepPoint(routeProgress, 0.0)
    }

    /**
     * If current point exists in current step snap point will get that point
     * using its current distance traveled.
     */
    private fun getCurrentStepPoint(
        routeProgress: RouteProgress,
        additionalDistance: Double
    ): Point? {
        // Null step progress or step geometry yields null, which makes the bearing fall back to 0.
        val currentStepProgress = routeProgress.currentLegProgress()
        return if (currentStepProgress != null && currentStepProgress.currentStep().geometry() != null) {
            val geo = currentStepProgress.currentStep().geometry()
            val stepGeometry: LineString =
                LineString.fromPolyline(geo!!, 6)
            // An empty line yields null instead of being passed to c.a.
            if (stepGeometry.coordinates().isEmpty()) null else TurfMeasurement.along(
                stepGeometry,
                currentStepProgress.currentStepProgress().distanceTraveled() + additionalDistance,
                "meters"
            )
        } else {
            null
        }
    }

    /**
     * Snapping also uses a future point for the calculation of the bearing.
     * If near the end of the step, will get the upcoming step, otherwise will get a point 1m ahead
     */
    private fun getFuturePoint(routeProgress: RouteProgress): Point? {
        // Above 1.0 the future point is taken 1.0 further along the current step than the current
        // point; otherwise it comes from the next leg.
        return if (routeProgress.currentLegProgress().distanceRemaining() > 1.0) {
            getCurrentStepPoint(routeProgress, 1.0)
        } else {
            getUpcomingLegPoint(routeProgress)
        }
    }

    /**
     * Returns a point from the upcoming leg
     */
    private fun getUpcomingLegPoint(routeProgress: RouteProgress): Point? {
        val legs = routeProgress.directionsRoute().legs()
        if (legs != null) {
            val lastLegIndex = routeProgress.directionsRoute().legs()!!.size - 1
            // On the last leg there is no next leg, so null is returned and the bearing becomes 0.
            if (lastLegIndex <= routeProgress.legIndex()) {
                return null
            }
        }
        val upcomingLeg = routeProgress.directionsRoute().legs()!![routeProgress.legIndex() + 1]
        return if (upcomingLeg.steps() != null && upcomingLeg.steps()!!.size >= 1) {
            val upcomingStep = upcomingLeg.steps()!![0]
            if (upcomingStep.geometry() == null) {
                null
            } else {
                val upcomingStepGeometry = LineString.fromPolyline(
                    upcomingStep.geometry()!!,
                    6
                )
                if (upcomingStepGeometry.coordinates().isEmpty()) null else TurfMeasurement.along(
                    upcomingStepGeometry,
                    1.0,
                    "meters"
                )
            }
        } else {
            null
        }
    }

    /**
     * Creates a snapped bearing which uses the current and future point along the linestring
     * for it's bearing calculation.
     */
    private fun snapLocationBearing(routeProgress: RouteProgress): Float {
        val currentPoint = getCurrentPoint(routeProgress) ?: return 0.0f
        // A missing current or future point gives bearing 0.0f, not the raw bearing.
        val futurePoint = getFuturePoint(routeProgress) ?: return 0.0f
        val bearing = TurfMeasurement.bearing(currentPoint, futurePoint)
        val wrappedBearing =
            MathUtils.wrap(bearing, 0.0, 360.0).toFloat()
        return wrappedBearing
    }

    /**
     * Finds the nearest point on the current step to the incoming location update and returns
     * a snapped location with the latitude and longitude of that point.
     */
    private fun snapLocationLatLng(location: Location, routeProgress: RouteProgress): Location {
        val stepPoints = routeProgress.currentStepPoints()
        // Works on a copy, so the caller's location is never modified.
        val snappedLocation = Location(location)
        val locationPoint = Point.fromLngLat(location.longitude, location.latitude)
        // With fewer than two step points the unchanged copy is returned.
        if (stepPoints.size > 1) {
            val feature = TurfMisc.nearestPointOnLine(locationPoint, stepPoints)
            if (feature.geometry() != null) {
                val snappedPoint = feature.geometry() as Point?
                if (snappedPoint != null) {
                    val distance = TurfMeasurement.distance(locationPoint, snappedPoint)
                    // A value of 0.02 gives 20 and keeps the raw location; below that the snapped
                    // point and computed bearing replace it.
                    if (distance * 1000 >= 20.0) {
                        snappedLocation.apply {
                            longitude = location.longitude
                            latitude = location.latitude
                            bearing = location.bearing
                        }
                    } else {
                        snappedLocation.apply {
                            longitude = snappedPoint.longitude()
                            latitude = snappedPoint.latitude()
                            bearing = snapLocationBearing(routeProgress)
                        }
                    }
                }
            }
        }
        return snappedLocation
    }

    /**
     * Main logic for getting a snapped location.
     */
    override fun getSnappedLocation(location: Location, routeProgress: RouteProgress): Location {
        // Entry point; only the latitude, longitude and bearing of the copy may differ from the
        // input.
        return snapLocationLatLng(location, routeProgress)
    }
}
