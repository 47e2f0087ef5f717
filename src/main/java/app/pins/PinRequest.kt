/*
 * Describes one pin report; pinId, subType and dismissPin default to null, while speed and
 * direction stay private.
 */
package app.pins

data class PinRequest(
    val pinId: String? = null,
    val longitude: String,
    val latitude: String,
    val type: String,
    val subType: String? = null,
    private val speed: String,
    private val direction: String,
    val dismissPin: Boolean? = null,
    val reportedFrom: String
)
