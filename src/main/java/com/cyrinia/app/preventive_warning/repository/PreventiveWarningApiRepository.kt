/*
 * Contract for fetching way details, mapped by string keys, either for one way id or for a
 * location, each delivered as a Flow.
 */
package com.cyrinia.app.preventive_warning.repository

import android.location.Location
import com.cyrinia.preventive_warning.models.WayDetails
import kotlinx.coroutines.flow.Flow

interface PreventiveWarningApiRepository {
    suspend fun fetch(wayId: String): Flow<Map<String, WayDetails>?>
    suspend fun fetch(location: Location): Flow<Map<String, WayDetails>?>
}
