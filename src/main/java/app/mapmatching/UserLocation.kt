/*
 * Coordinates and an optional bearing given to matchLocation; a null bearing gives a bearing
 * difference of -1.
 */
package app.mapmatching

data class UserLocation(
    val longitude: Double,
    val latitude: Double,
    val bearing: Float?,
)
