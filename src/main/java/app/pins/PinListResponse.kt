/*
 * Response envelope with a message, a list of PinV3 entries and an error string.
 */
package app.pins

import com.cyrinia.app.models.warnings.PinV3

data class PinListResponse(
    val message: String,
    val data: List<PinV3>,
    val error: String
)
