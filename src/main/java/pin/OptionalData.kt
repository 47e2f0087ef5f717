/*
 * Immutable value holder for four nullable Float readings plus two required Float accuracy values,
 * compared and hashed by content.
 */
package pin

data class OptionalData(val userDirection: Float?,
                        val userSpeed: Float?,
                        val locationHorizontalAccuracy: Float?,
                        val locationVerticalAccuracy: Float?,
                        val speedAccuracy: Float,
                        val directionAccuracy: Float)
