/*
 * Response envelope with a message, a single PinV3 and an error string.
 */
package app.pins

import com.cyrinia.app.models.warnings.PinV3

data class PinResponse(
    val message: String,
    val data: PinV3,
    val error: String
)
