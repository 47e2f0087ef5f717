package preventive

import com.cyrinia.preventive_warning.models.WayDetails

/**
 * Way details keyed by way id; null when the backend sends none.
 */
class WayDetailsResponse(
    val data: Map<String, WayDetails>?
)
