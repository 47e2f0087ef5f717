/*
 * Collects mutable counters, coordinates and device details for one navigation session; every
 * field has a default, so an empty instance can be filled in step by step.
 */
package navigation

import app.utils.formatIso8601
import java.util.Date

/**
 * startTime is stamped when each instance is created, via formatIso8601.
 */
data class NavigationStats(
    var numberOfReroutes: Int = 0,
    var numberOfReceivedWarnings: Int = 0,
    var drivingDuration: Long = 0,
    var drivingDistance: Int = 0,
    var userLatitude: Double = 0.0,
    var userLongitude: Double = 0.0,
    var destinationLongitude: Double = 0.0,
    var destinationLatitude: Double = 0.0,
    var coDriverVersion: Int? = null,
    var startTime: String = Date().formatIso8601(),
    var usedApp: Boolean = false,
    var usedCarNavigation: Boolean = false,
    var userId: String? = null,
    var osVersion: String? = null,
    var phoneModel: String? = null
)
