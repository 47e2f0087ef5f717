/*
 * Bundles a longitude and latitude pair with a list of ReviewedPin entries.
 */
package app.review.pin

data class ReviewPinsRequest(val longitude: Double,
                             val latitude: Double,
                             val pins: List<ReviewedPin>)
