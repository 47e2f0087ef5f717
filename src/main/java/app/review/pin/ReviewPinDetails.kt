/*
 * Holds a pin's type codes, position and postal parts, which ReviewPin joins into its address.
 */
package app.review.pin

import com.cyrinia.app.models.warnings.GeoPoints

data class ReviewPinDetails(val type: Int,
                            val subType: Int,
                            val location: GeoPoints,
                            val street: String,
                            val city: String,
                            val zipCode: String)
