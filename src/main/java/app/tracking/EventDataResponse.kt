/*
 * Carries before and after locations as JSON latitude/longitude arrays, with each list's speeds in
 * the same order.
 */
package app.tracking

import org.json.JSONArray

data class EventDataResponse(
    val locationsBefore: JSONArray,
    val locationsAfter: JSONArray,
    val speedsBefore: List<Float>,
    val speedsAfter: List<Float>
)
