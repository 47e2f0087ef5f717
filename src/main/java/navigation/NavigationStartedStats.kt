/*
 * Groups search count, coordinates, driving estimates, flags and optional device fields into one
 * immutable value, with equality, copy and toString generated by the data class.
 */
package navigation

/**
 * The user coordinates default to -1.0 rather than null, though null can still be passed
 * explicitly; navigationStarted defaults to false.
 */
data class NavigationStartedStats(
    val numberOfSearches: Int,
    val userLatitude: Double? = -1.0,
    val userLongitude: Double? = -1.0,
    val destinationLongitude: Double,
    val destinationLatitude: Double,
    val startLongitude: Double,
    val startLatitude: Double,
    val estimatedDrivingDistance: Double,
    val estimatedDrivingDuration: Double,
    val navigationStarted: Boolean = false,
    val coDriverVersion: Int? = null,
    val usedApp: Boolean,
    val usedCarNavigation: Boolean,
    val userId: String? = null,
    val osVersion: String? = null,
    val phoneModel: String? = null
)
