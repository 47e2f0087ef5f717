package app.mapmatching

import com.cyrinia.preventive_warning.models.RoadTree
import com.cyrinia.preventive_warning.models.WayDetails
import java.util.PriorityQueue
import javax.inject.Inject
import kotlin.math.min

/**
 * Keeps the current way, level and search depth between calls, so each match starts from the
 * previously matched way.
 */
class MapMatcherImpl @Inject constructor(
    private val mathService: MathService
): MapMatcher {

    /**
     * Returns the minimum distance between a point and a polyline. It iterates over the segments of the polyline and calculates the SimpleRoadDistance between the point and each segment. It returns the smallest distance as the result, or 0.0 if the polyline has no segment.
     * */
    fun nearestPolylineDistance(userLocation: Coordinate, polyline: List<List<Double>>, lengths: List<Double>):Double{
        // Create a priority queue of distances and segment indices
        val distances = PriorityQueue<Pair<Double, Int>>(compareBy { it.first })

        // Loop over polyline segments and calculate distances
        for (i in 0 until (polyline.size - 1)) {
            // Each point is [longitude, latitude]. Destructuring throws if a point has fewer than
            // two values.
            val (lon1, lat1) = polyline[i]
            val (lon2, lat2) = polyline[i + 1]
            // lengths[i] must be the length of segment i. A shorter lengths list throws
            // IndexOutOfBoundsException.
            val distance = lengths[i] // meters. distance from start node to end node
            val distance2 = mathService.distanceToWay(userLocation, Coordinate(lat1, lon1), Coordinate(lat2, lon2), distance)
            distances.add(distance2 to i)
        }

        // Get the nearest segment distance from the queue
        val (minDistance, _) = distances.poll() ?: return 0.0

        return minDistance
    }

    /**
     * emptyWay has one empty point, no lengths and no bearing, so its distance is 100000.0 and its
     * bearing diff is -1.0.
     */
    companion object{
        // Default wayDetails of unknown road far away
        private val emptyWay =  WayDetails(polyline = listOf(listOf()), lengths = listOf(), speedLimit = null, level = 0, bearing=null, adjacentWays = listOf())
    }

    /**
     * 9 equals 10 - 0 - 1, the value updateCurrentWay sets for level 0.
     */
    private var searchDepth: Int = 9

    /**
     * Until loadRoadTree sets a current way, matchLocation returns null.
     */
    override var wayDetails = mapOf("" to emptyWay)

    override fun loadRoadTree(tree: RoadTree?) {
        wayDetails = tree?.wayDetails?: mapOf("" to emptyWay)
        // The first key becomes the starting way. A null tree or an empty or null map leaves no
        // current way. searchDepth keeps its previous value.
        currentWayId = tree?.wayDetails?.keys?.firstOrNull()
        currentLevel = 0
    }


    // Maximum distance in meters to check if a way is close to user
    private val matchRadius = 25
    // Constraint for arbitrary way bearing diff to gps error
    private val maxBearingDiff = 12.5

    private var currentWayId: String? = null
    private var currentLevel: Int = 0


    /**
     * Returns the best way edge that matches the UserLocation, or null if there is no current way.
     * It starts with the current way, calculates the distance and bearing difference from the user location to it and returns it if it is close enough.
     * Otherwise it checks the neighbouring ways and, while the best way is still farther than the match radius, the neighbours of the neighbours, up to the search depth.
     * It also updates the current way id and the search depth when finding a new best way.
     * @param userLocation The user location containing the longitude, latitude, and bearing.
     * @param maxDepth The maximum depth to search for ways contained in the local database.
     * @return The best way edge that matches the user location, or null if there is no current way.
     * */
    override fun matchLocation(userLocation: UserLocation, maxDepth: Int): WayEdge? {
        // These are the minimum requisites that the MapMatch requires to work
        val long = userLocation.longitude
        val lat = userLocation.latitude
        val userBearing = userLocation.bearing
        // Returns null while no current way is set or its id is absent from wayDetails.
        val wayDetails = wayDetails[currentWayId] ?: return null

        var matched: Boolean
        val userCoordinate = Coordinate(lat, long)
        val wayId = currentWayId ?: return null
        val currentWayDistance = distanceToWay(userCoordinate, wayId)

        val wayBearingDiff = bearingDiff(wayDetails, userBearing)

        // When the current way already agrees in bearing within the radius, a neighbour must beat
        // its bearing diff to replace it.
        matched = isBearingMatch(wayBearingDiff, currentWayDistance)

        val wayId2 = currentWayId ?: return null
        val bestEdgeInit = WayEdge(wayId2, currentWayDistance, wayBearingDiff)

        // A good enough current way is returned at once, and no neighbour is examined.
        if (isCloseEnough(bestEdgeInit)) return bestEdgeInit

        // We have now the initial conditions to start the search
        var bestEdge = bestEdgeInit
        var neighborsIds = wayDetails.adjacentWays

        // First ring: the direct neighbours of the current way.
        val pair = findBestNeighbor(userLocation, bestEdge, neighborsIds, matched)
        bestEdge = pair.first
        matched = pair.second

        if (shouldSearchDeeper(bestEdge)) {
            val wayIds = (setOf(wayId) + neighborsIds)
            // Runs at most min(maxDepth, searchDepth) rings and stops once the best way is within
            // matchRadius. Example: level 2 gives searchDepth 7.
            var depthIterator = 0
            // We don't want to search more that the minimum depth between the level
            // and the max depth provided here and/or locally in the maxDepth
            while ((bestEdge.currentWayDistance > matchRadius) && (depthIterator < min(maxDepth, searchDepth))) {
                // Avoid revisiting ways that have been neighbors
                val newNeighborsIds = collectAdjacentWays(neighborsIds).toSet()
                newNeighborsIds union wayIds
                // Each further ring is the neighbours of the previous ring, minus the current way
                // and its direct neighbours.
                neighborsIds = (newNeighborsIds - wayIds).toList()
                val pair = findBestNeighbor(userLocation, bestEdge, neighborsIds, matched)
                bestEdge = pair.first
                matched = pair.second
                depthIterator++
            }
        }

        // The next call starts from the chosen way, with searchDepth taken from its level.
        updateCurrentWay(bestEdge.wayId)
        return bestEdge
    }


    /**
     * This function takes the user location, the current best edge, the neighbors ids, and the matched flag as arguments. It iterates over the neighbors ids and calculates the SimpleRoadDistance between the user coordinate and each way. If the SimpleRoadDistance is under the match radius, it calculates the way bearing difference from the user direction. If the way bearing difference is different than -1, the way is taken when the difference is under the max bearing difference and, if the matched flag is true, also under the bearing difference of the initial best edge; the matched flag is then set. If the way bearing difference is equal to -1, the way is taken when the matched flag is false or the current way distance is more than twice the match radius, and the SimpleRoadDistance is under the current way distance or the bearing difference of the initial best edge is greater than the max bearing difference; the matched flag is then cleared. It returns a pair of the best edge and the matched flag as a result.
     * */
    fun findBestNeighbor(
        userLocation: UserLocation,
        bestEdge: WayEdge,
        neighborsIds: List<String>,
        matchedBearing: Boolean
    ): Pair<WayEdge, Boolean> {
        var matched1= matchedBearing
        var bestEdge1 = bestEdge
        val long = userLocation.longitude
        val lat = userLocation.latitude
        val obdDirection = userLocation.bearing
        var currentWayDistance = bestEdge1.currentWayDistance
        // currentWayBearingDiff stays at the incoming edge's value, while currentWayDistance
        // follows each newly chosen way.
        val currentWayBearingDiff = bestEdge1.currentBearingDiff
        for (wayId in neighborsIds) {
            val wayDetails = wayDetails[wayId] ?: continue
            val wayDetailsCoordinate = Coordinate(lat, long)
            val simpleRoadWayDistance = distanceToWay(wayDetailsCoordinate, wayId)
            // Ways at or beyond 25 m are never chosen, including the 100000.0 given for ways
            // without usable geometry.
            if (simpleRoadWayDistance < matchRadius) {
                val wayDetailsBearingDiff = bearingDiff(wayDetails, obdDirection)
                if (wayDetailsBearingDiff != -1.0) {
                    // Every bearing-matched neighbour is compared against the incoming bearing
                    // diff, not the latest pick, so the last neighbour that passes is kept.
                    if (wayDetailsBearingDiff < maxBearingDiff && (!matched1 || wayDetailsBearingDiff < currentWayBearingDiff)) {
                        bestEdge1 = WayEdge(wayId, simpleRoadWayDistance, wayDetailsBearingDiff)
                        matched1 = true
                        currentWayDistance = simpleRoadWayDistance
                    }
                } else if ((!matched1 || currentWayDistance > (matchRadius * 2).toDouble()) &&
                    (simpleRoadWayDistance < currentWayDistance ||
                    currentWayBearingDiff > maxBearingDiff)
                ) {
                    // A way without bearing is only picked if nothing has matched by bearing so far
                    // (or the best way is more than twice the match radius away) and it is closer
                    // or the current bearing diff is greater than the max bearing diff
                    matched1 = false
                    // -1.0 marks an edge chosen without bearing information.
                    bestEdge1 = WayEdge(wayId, simpleRoadWayDistance, -1.0)
                    currentWayDistance = simpleRoadWayDistance
                }
            }
        }
        return bestEdge1 to matched1
    }


    /**
     * Calculates the difference in degrees between the way bearing and the user direction. It returns -1.0 if the way bearing or the user device direction are null.
     * */
    fun bearingDiff(way: WayDetails, userDirection: Float?):Double{
        // Callers test for exactly -1.0, so this value must stay -1.0.
        val wayBearing = way.bearing
        return if (wayBearing != null && userDirection != null) {
            mathService.angleDifference(wayBearing, userDirection)
        } else {
            -1.0
        }
    }

    /**
     * Returns the minimum distance between a coordinate and a way. If the way details have more than two points, it considers them as a polyline and finds the shortest distance to any segment of the polyline. Otherwise, it considers them as a straight line. It returns 100000.0 if the way details are missing or invalid.
     * */
    fun distanceToWay(userCoordinate: Coordinate, wayId: String): Double {
        // 100000.0 m works as a far-away value that fails every radius check.
        val wayDetails = wayDetails[wayId] ?: return 100000.0

        // Each point is [longitude, latitude], so index 1 is the latitude. lengths[i] is the
        // length of segment i in meters.
        val polyline = wayDetails.polyline
        val lengths = wayDetails.lengths

        var simpleRoadWayDistance = 100000.0

        // The way has more than two nodes, it is a polyline
        if (polyline.size > 2 && lengths.size == (polyline.size - 1)) {
            // The polyline path is used only when lengths has exactly one entry per segment.
            simpleRoadWayDistance =
                nearestPolylineDistance(userCoordinate, polyline, lengths)
            // The way has only two nodes, it is a single segment
        } else if (polyline.size == 2 && lengths.size == 1) {
            // Calculate the SimpleRoadDistance
            simpleRoadWayDistance = mathService.distanceToWay(
                userCoordinate,
                Coordinate(polyline[0][1], polyline[0][0]),
                Coordinate(polyline[1][1], polyline[1][0]),
                lengths[0]
            )
        }
        // Fewer than two points or a mismatched lengths list leaves 100000.0.
        return simpleRoadWayDistance
    }

    /**
     * Unknown ids are skipped. The result can include the input ids themselves.
     */
    fun collectAdjacentWays(neighborsIds: List<String>): Set<String> {
        val localNeighborsIds = mutableSetOf<String>()
        neighborsIds.forEach { wayId ->
            val neighborWay = wayDetails[wayId]
            if (neighborWay != null) {
                localNeighborsIds.addAll(neighborWay.adjacentWays)
            }
        }
        return localNeighborsIds
    }

    /**
     * is a boolean function that checks whether the way values are good enough or not. It does this by comparing the way distance and the way bearing difference with some thresholds. The function returns true if one of the following conditions is met:
     * The way distance is less than half of the match radius and the way bearing difference is between zero and half of the max bearing difference.
     * The way distance is less than 5 meters and the way bearing difference is greater than the max bearing difference.
     * The way bearing difference is between zero and 5 degrees and the way distance is less than the max match radius.
     * This means that the way values are good enough if the way points are close enough to the user location and/or parallel enough to the way direction. Otherwise, the function returns false.
     * @return A boolean value indicating whether the way values are acceptable or not.
     */
    fun isCloseEnough(bestEdgeInit: WayEdge): Boolean {
        // matchRadius / 2 is integer division, so 25 / 2 = 12, while maxBearingDiff / 2 is 6.25.
        // The second branch accepts a way under 5 m even when its bearing disagrees. A -1.0
        // bearing diff fails every branch.
        return (bestEdgeInit.currentWayDistance < matchRadius / 2 && bestEdgeInit.currentBearingDiff >= 0.0 &&
                bestEdgeInit.currentBearingDiff < maxBearingDiff / 2) ||
                (bestEdgeInit.currentWayDistance < 5.0 && bestEdgeInit.currentBearingDiff >
                        maxBearingDiff) ||
                (bestEdgeInit.currentBearingDiff >= 0 && bestEdgeInit.currentBearingDiff < 5.0
                        && bestEdgeInit.currentWayDistance < matchRadius)
    }

    /**
     * A boolean function that checks if the matched flag should be updated according to the matched way bearing and the minimum distance or not. It returns true if both values are within the limits of the max bearing difference and the match radius. Otherwise, it returns false.
     * */
    fun isBearingMatch(bearingDiff: Double, wayDistance: Double):Boolean{
        // A missing bearing (-1.0) never counts as a match.
        return bearingDiff != -1.0 && bearingDiff < maxBearingDiff && wayDistance < matchRadius
    }

    /**
     * A boolean function that checks whether we should search for other ways or not. It returns true if one of the following conditions is met:
     * The way distance is greater than the match radius.
     * The way distance is greater than half of the match radius. (when the way has no bearing difference)
     * The way bearing difference is greater than the max bearing difference.
     * This means that we should search deeper if the current way is too far from the user location and/or not parallel enough to the user direction. Otherwise, we should not search further.
     * */
    fun shouldSearchDeeper(bestEdge: WayEdge): Boolean{
        // matchRadius / 2 is 12 by integer division. A way without bearing is searched past once
        // it is farther than 12 m.
        return (bestEdge.currentWayDistance > matchRadius ||
                (bestEdge.currentBearingDiff == -1.0 && bestEdge.currentWayDistance > matchRadius / 2) ||
                bestEdge.currentBearingDiff > maxBearingDiff)
    }

    /**
     * Updates the current way and the current level and the search depth with the values of the new matched way. This way, the match result is updated with the best possible way that matches the user location.
     * */
    fun updateCurrentWay(newWayId: String){
        if(newWayId != currentWayId){
            currentWayId = newWayId
            // A way absent from wayDetails keeps the previous level.
            currentLevel = wayDetails[newWayId]?.level ?: currentLevel
            // Example: level 3 gives depth 6. Levels of 9 or more give a depth of zero or less, so
            // no further rings are searched.
            searchDepth = 10 - currentLevel - 1
        }
    }



}
