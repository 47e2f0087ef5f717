/*
 * Holds one route entry from a directions payload; legs is nullable and untyped.
 */
package app.navigation.model

data class DirectionResponse(
    val weight_name: String,
    val weight: Double,
    val duration: Double,
    val distance: Double,
    val geometry: String,
    val legs: List<Any>?)
