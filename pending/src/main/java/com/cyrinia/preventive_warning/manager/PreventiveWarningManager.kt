package com.cyrinia.preventive_warning.manager

import android.location.Location
import com.cyrinia.preventive_warning.models.RoadTree

/**
 * Receives device locations and freshly fetched road data.
 */
interface PreventiveWarningManager {
    suspend fun processLocation(location: Location)
    fun updateRoadTree(roadTree: RoadTree)
}
