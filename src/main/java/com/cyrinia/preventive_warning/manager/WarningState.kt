/*
 * Mutable way-matching state shared between location processing steps: the matched way, the
 * invalid-fix count, fetch bookkeeping and the limits derived from them.
 */
package com.cyrinia.preventive_warning.manager

import android.location.Location
import app.mapmatching.WayEdge
import com.cyrinia.preventive_warning.models.PreventiveWarningsManagerConfig
import com.cyrinia.preventive_warning.models.WayDetails
import java.util.Date

interface WarningState {
    val config: PreventiveWarningsManagerConfig
    var wayId: String?
    var invalidLocationCount: Int
    var lastFetchDate: Date?
    var lastLocation: Location?
    var wayDetails: WayDetails?
    val speedLimit: Int?
    val timeoutMillis: Long?
    var lastMatch: WayEdge?
    var fetchRequired: Boolean

    fun isInvalidLocationLimitExceeded(): Boolean
    /**
     * The date defaults to now, so a caller can check fetching at another moment.
     */
    fun isAllowedToFetch(date: Date = Date()): Boolean
    fun isWithinMinDistance(location: Location): Boolean
}
