/*
 * Describes one reported pin under review and wraps its location details.
 */
package app.review.pin

data class ReviewPin(val pinId: String,
                     val srcId: String,
                     val src: String,
                     val reportedAt: String,
                     val reportedType: Int,
                     val reportedSubtype: Int,
                     val pinDetails: ReviewPinDetails
) {

    /**
     * Built on each read from pinDetails as street, comma, zip code, then city.
     */
    val address: String
        get() = "${pinDetails.street}, ${pinDetails.zipCode} ${pinDetails.city}"
}
