/*
 * Turns a list of Android locations into two parallel results: a JSON array of latitude/longitude
 * objects and a list of speeds, both in input order.
 */
package com.cyrinia.preventive_warning.data_tracking

import android.location.Location
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class JsonLocationParser @Inject constructor() : LocationJsonParser {

    /**
     * Writes into the given object, or into a new one if none is passed, and returns it so calls
     * can chain.
     */
    private fun appendField(
        name: String,
        value: Any,
        appendToObject: JSONObject? = null,
    ): JSONObject {
        val obj = appendToObject ?: JSONObject()
        obj.put(name, value)
        return obj
    }

    /**
     * An empty list gives an empty array and an empty speed list, and index i of both results
     * comes from the same location.
     */
    override fun parse(list: List<Location>): Pair<JSONArray, List<Float>> {
        val locationsArray = JSONArray()
        val speedsArray = mutableListOf<Float>()
        list.forEach {
            val locationObject = appendField("latitude", it.latitude)
            appendField("longitude", it.longitude, locationObject).let { locationArrayItem ->
                locationsArray.put(locationArrayItem)
            }
            speedsArray.add(it.speed)
        }
        return Pair(locationsArray, speedsArray)
    }
}
