package app.mapmatching

/**
 * currentBearingDiff is -1.0 when either bearing is missing.
 */
data class WayEdge(
    val wayId: String,
    val currentWayDistance: Double, // Distance in meters
    val currentBearingDiff: Double
)
