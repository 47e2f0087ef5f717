/*
 * Callbacks for a reported top-level way id and for unmatched locations.
 */
package com.cyrinia.preventive_warning.manager

import android.location.Location

interface MatchListener {
    fun onTopLevelWay(wayId: String)
    fun onUnmatchedLocation(location: Location)
}
