package com.cyrinia.preventive_warning.manager

import android.location.Location
import com.cyrinia.preventive_warning.models.RoadTree
import com.cyrinia.preventive_warning.models.WarningSettings

/**
 * Receives device locations and freshly fetched road data.
 */
interface PreventiveWarningManager {
    suspend fun processLocation(location: Location)
    fun updateRoadTree(roadTree: RoadTree)

    /**
     * Sets who receives the manager's callbacks and the settings the alert decision follows.
     */
    fun register(listener: WarningListener?, settings: WarningSettings?)
}
