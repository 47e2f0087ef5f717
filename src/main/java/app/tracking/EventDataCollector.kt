package app.tracking

import android.location.Location

/**
 * Data model holding the locations saved before an event, the locations collected after it
 * and the subscriber that receives them
 */
internal data class EventDataCollector(
    val savedBeforeList: List<LocationWrapper>,
    val subscriber: (EventDataResponse) -> Unit,
    val afterList: MutableList<Location>
)
