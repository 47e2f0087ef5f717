/*
 * Reply listing ReviewPin items; data defaults to an empty list in the constructor.
 */
package app.review.pin

data class ReviewPinsResponse(val message: String,
                              val error: String,
                              val data: List<ReviewPin> = listOf())
