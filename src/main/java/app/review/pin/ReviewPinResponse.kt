/*
 * Carries a reply's message and error text with a plain string payload.
 */
package app.review.pin

data class ReviewPinResponse(val message: String,
                             val error: String,
                             val data: String)
