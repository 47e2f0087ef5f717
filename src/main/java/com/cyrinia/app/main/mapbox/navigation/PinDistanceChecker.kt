package com.cyrinia.app.main.mapbox.navigation

import androidx.compose.runtime.internal.StabilityInferred
import com.mapbox.geojson.Point
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@StabilityInferred(parameters = 0)
object PinDistanceChecker{

    // Helper function to calculate distance between two points using the Haversine formula
    private fun haversineDistance(
        startLat: Double,
        startLon: Double,
        endLat: Double,
        endLon: Double
    ): Double {
        val earthRadius = 6371000.0 // Earth radius in meters
        val latDistance = Math.toRadians(endLat) - Math.toRadians(startLat)
        val lonDistance = Math.toRadians(endLon) - Math.toRadians(startLon)
        // The central angle c is in radians, so radius times c gives meters. For example, 1 degree
        // of latitude gives about 111195 m.
        val a = sin(latDistance / 2).pow(2) + cos(Math.toRadians(startLat)) * cos(Math.toRadians(endLat)) * sin(lonDistance / 2).pow(2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadius * c
    }

    // Function to find the distance from a point to a line segment
    fun pointToLineDistance(point: Point, lineStart: Point, lineEnd: Point): Double {
        val a = haversineDistance(point.latitude(), point.longitude(), lineStart.latitude(), lineStart.longitude())
        val b = haversineDistance(point.latitude(), point.longitude(), lineEnd.latitude(), lineEnd.longitude())
        val c = haversineDistance(lineStart.latitude(), lineStart.longitude(), lineEnd.latitude(), lineEnd.longitude())

        // The law of cosines gives the angle at lineEnd (angleA, opposite a) and at lineStart
        // (angleB, opposite b).
        val angleA = Math.toDegrees(acos((b.pow(2) + c.pow(2) - a.pow(2)) / (2 * b * c)))
        val angleB = Math.toDegrees(acos((a.pow(2) + c.pow(2) - b.pow(2)) / (2 * a * c)))

        // An angle of 90 degrees or more at an end puts the perpendicular foot outside the
        // segment, so that end is nearest.
        return if (angleA >= 90) {
            b
        } else if (angleB >= 90) {
            a
        } else {
            // Heron's formula gives the area, and the height is 2·area/c. For sides 3, 4, 5: p=6,
            // area 6, height 2.4.
            val p = (a + b + c) / 2
            return if (c == 0.0) a else 2 * sqrt((p * (p - a) * (p - b) * (p - c)).coerceAtLeast(0.0)) / c
        }
    }

    // Function to check if a Mapbox point is within a certain range of a polyline given by its coordinates
    fun isCoordinateInRange(coordinate: Point, polylineCoordinates: List<Point>, radius: Double): Boolean {
        // With fewer than two coordinates the loop never runs and the result is false.
        for (i in 0 until polylineCoordinates.size - 1) {
            val distance = pointToLineDistance(coordinate, polylineCoordinates[i], polylineCoordinates[i + 1])
            if (distance <= radius) {
                return true
            }
        }
        return false
    }
}
