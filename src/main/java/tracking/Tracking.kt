/*
 * Holds a list of tracking points, each with a timestamp string, coordinates, speed, direction and
 * source.
 */
package tracking

data class Tracking(
    private var events: List<TrackingData>
) {

    data class TrackingData(
        private val loggedAt: String,
        private val latitude: Double,
        private val longitude: Double,
        private val speed: Int,
        private val direction: Int,
        private val source: String
    )
}
