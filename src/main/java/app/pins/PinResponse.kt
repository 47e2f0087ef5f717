package app.pins

import com.cyrinia.app.models.warnings.Pin2

/**
 * Single-pin counterpart of PinListResponse, with the same non-null message and error.
 */
data class PinResponse(
    val message: String,
    val data: Pin2,
    val error: String
)
