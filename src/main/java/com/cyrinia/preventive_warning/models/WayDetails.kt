/*
 * Holds one way's data: a polyline of Double lists, lengths, adjacent way strings and a level,
 * plus a nullable speedLimit and bearing.
 */
package com.cyrinia.preventive_warning.models

data class WayDetails(
    val polyline: List<List<Double>>,
    val lengths: List<Double>,
    val speedLimit: Int?,
    val adjacentWays: List<String>,
    val level: Int,
    val bearing: Double? = null
)
