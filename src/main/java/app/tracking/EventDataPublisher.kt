package app.tracking

import android.location.Location

import org.json.JSONArray
import org.json.JSONObject

internal object EventDataPublisher {
    /**
     * Helper function to put data to a JSONObject, creating the object if none is given
     */
    private fun putSafely(
        name: String,
        value: Any?,
        appendToObject: JSONObject? = null
    ): JSONObject {
        // Writes into the given object when one is passed, so calls can nest to build a single
        // object.
        val obj = appendToObject ?: JSONObject()
        obj.put(name, value)
        return obj
    }

    /**
     * Each location becomes one {latitude, longitude} object; speeds stay index-aligned, so three
     * locations give three objects and three speeds.
     */
    fun extractLocationData(list: List<Location>): Pair<JSONArray, List<Float>> {
        val array = JSONArray()
        val speeds = mutableListOf<Float>()

        list.forEach {
            array.put(
                putSafely(
                    "longitude",
                    it.longitude,
                    putSafely("latitude", it.latitude)
                )
            )
            speeds.add(it.speed)
        }

        return Pair(array, speeds)
    }

    /**
     * Send the collected before and after locations to the collector's subscriber
     */
    fun sendEventData(eventDataCollector: EventDataCollector) {
        // Timestamps are dropped; only the wrapped locations are sent.
        val before = extractLocationData(
            eventDataCollector.savedBeforeList.map { it.location }
        )

        val after = extractLocationData(eventDataCollector.afterList)
        eventDataCollector.subscriber(EventDataResponse(before.first, after.first, before.second, after.second))
    }
}
