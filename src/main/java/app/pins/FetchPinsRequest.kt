/*
 * Holds the inputs for a pin lookup: longitude and latitude as strings plus an integer radius.
 */
package app.pins

data class FetchPinsRequest(
    val longitude: String,
    val latitude: String,
    val radius: Int
)
