/*
 * Holds a longitude and latitude; positional arguments take longitude first.
 */
package navigation

data class StartPoint (
    val longitude: Double,
    val latitude: Double
)
