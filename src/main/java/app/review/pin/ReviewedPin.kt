/*
 * Gives one pin a status, keyed like ReviewPin by pinId, srcId and src; subType defaults to null.
 */
package app.review.pin

import com.cyrinia.app.models.pin.review.ReviewedPinStatus

data class ReviewedPin(val pinId: String,
                       val srcId: String,
                       val src: String,
                       val type: Int,
                       val subType: Int? = null,
                       val status: ReviewedPinStatus)
