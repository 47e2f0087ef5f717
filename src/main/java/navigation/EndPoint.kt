package navigation

/**
 * Data class representing the geographic position of an end point.
 * @param longitude     Longitude of end point.
 * @param latitude     Latitude of end point.
 */
data class EndPoint(
    val longitude: Double,
    val latitude: Double
)
