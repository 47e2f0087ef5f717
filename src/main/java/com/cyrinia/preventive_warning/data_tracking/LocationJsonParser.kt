/*
 * Turns locations into a JSON coordinate array and a speed list.
 */
package com.cyrinia.preventive_warning.data_tracking

import android.location.Location
import org.json.JSONArray

interface LocationJsonParser {

    fun parse(list: List<Location>): Pair<JSONArray, List<Float>>
}
