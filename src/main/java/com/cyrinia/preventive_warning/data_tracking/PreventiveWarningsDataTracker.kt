/*
 * Records location and way context, and reports it when a warning arrives by passing an event name
 * and properties to a callback.
 */
package com.cyrinia.preventive_warning.data_tracking

import android.location.Location
import com.cyrinia.preventive_warning.models.WayDetails
import app.mapmatching.WayEdge

interface PreventiveWarningsDataTracker {

    fun trackWarningReceived(
        location: Location,
        trackingFinished: (eventName: String, properties: Map<String, Any>) -> Unit,
    )

    fun recordLocation(
        location: Location,
        wayDetails: WayDetails?,
        wayMatch: WayEdge?,
    )
}
