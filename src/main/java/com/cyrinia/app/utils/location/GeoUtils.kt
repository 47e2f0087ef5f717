package com.cyrinia.app.utils.location

import android.location.Location
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Creates a new [Location] instance with the specified coordinates.
 *
 * The location is marked as coming from provider "NONE".
 *
 * @param latitude Latitude in degrees
 * @param longitude Longitude in degrees
 * @return A new Location instance with the specified coordinates
 */
fun createLocation(
    latitude: Double,
    longitude: Double,
): Location {
    // "NONE" is only a provider label. Only latitude and longitude are set; every other field
    // keeps its default.
    val location = Location("NONE")
    location.latitude = latitude
    location.longitude = longitude
    return location
}

/**
 * The speed of this location in kilometers per hour.
 *
 * Converts from the standard meters per second to km/h.
 */
val Location.speedKph: Float
    get() = speed * 3.6f

/**
 * Creates a new location by offsetting this location by a specified distance and bearing.
 *
 * Uses the great-circle destination formula on a spherical earth.
 *
 * @param bearing Direction in degrees (0 = North, 90 = East, etc.)
 * @param distanceInMeters Distance to offset in meters
 * @return A new location offset from the original by the specified distance and bearing
 */
fun Location.offsetLocation(bearing: Float, distanceInMeters: Int): Location {
    val earthRadiusKm = 6371.0f
    // This is the angular distance in radians, arc length over the earth radius. For example, 1000
    // m gives about 0.000157, computed in Float precision.
    val distanceInKiloMeters: Float = distanceInMeters.toFloat() / 1000 / earthRadiusKm
    val bearingInRadians = Math.toRadians(bearing.toDouble())
    val initialLatitude = Math.toRadians(latitude)
    val initialLongitude = Math.toRadians(longitude)
    // Latitude comes first because the longitude formula needs the destination latitude.
    val latitude = destinationLatitude(initialLatitude, distanceInKiloMeters.toDouble(), bearingInRadians)
    val longitude = destinationLongitude(
        initialLongitude,
        bearingInRadians,
        distanceInKiloMeters.toDouble(),
        initialLatitude,
        latitude,
    )
    // Only the coordinates carry over, since the result is a fresh location from createLocation.
    return createLocation(Math.toDegrees(latitude), Math.toDegrees(longitude))
}

private fun destinationLatitude(
    initialLatitude: Double,
    distance: Double,
    bearing: Double,
): Double {
    return asin(sin(initialLatitude) * cos(distance) + cos(initialLatitude) * sin(distance) * cos(bearing))
}

private fun destinationLongitude(
    initialLongitude: Double,
    bearing: Double,
    distance: Double,
    initialLatitude: Double,
    latitude: Double,
): Double {
    // Bearing 0 or 180 makes y zero, so the longitude stays unchanged.
    val y = sin(bearing) * sin(distance) * cos(initialLatitude)
    // Adding 3π before % 2π keeps Kotlin's sign-keeping remainder non-negative for inputs above
    // -3π.
    val x = cos(distance) - sin(initialLatitude) * sin(latitude)
    // Normalizes the result to the range -PI..PI
    return ((initialLongitude + atan2(y, x) + 3 * Math.PI) % (2 * Math.PI)) - Math.PI
}
