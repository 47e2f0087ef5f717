/*
 * Response envelope holding a message, an error string and the MapBoxResult payload.
 */
package app.navigation.model

data class RoutesResponse(
    val message: String,
    val data: MapBoxResult,
    val error :String
)
