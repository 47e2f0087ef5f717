/*
 * Immutable tuning values where every field has a default, so a no-argument constructor gives a
 * complete config and named arguments override single values.
 */
package com.cyrinia.preventive_warning.models

data class PreventiveWarningsManagerConfig(
    val cooldownInterval: Long = 60,
    val maxDistance: Double = 75.0,
    val triangleMatcherDepth: Int = 2,
    val maxInvalidLocationCount: Int = 2,
    val maxDistanceBetweenCoords: Double = 10.0,
    val gpsTimeout: Long = 2,
    val minDistanceToLastCoordinate: Double = 15.0,
)
