package app.pins

import com.cyrinia.app.models.warnings.Pin2

/**
 * All three fields are non-null, so error text always accompanies the pin list.
 */
data class PinListResponse(
    val message: String,
    val data: List<Pin2>,
    val error: String
)
