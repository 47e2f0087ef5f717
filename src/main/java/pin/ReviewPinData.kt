/*
 * Immutable record pairing a required pin id with nullable user coordinates and nullable reviewed
 * type codes.
 */
package pin

data class ReviewPinData(
    val pinId: String,
    val userLocationLongitude: Double?,
    val userLocationLatitude: Double?,
    val reviewedPinType: Int?,
    val reviewedPinSubType: Int?
)
