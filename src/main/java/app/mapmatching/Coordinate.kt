package app.mapmatching

/**
 * A point in degrees; callers pass the latitude first.
 */
data class Coordinate(
    val latitude: Double,
    val longitude: Double,
)
