package app.mapmatching

import com.cyrinia.preventive_warning.models.RoadTree
import com.cyrinia.preventive_warning.models.WayDetails

/**
 * Matches a UserLocation to a way by calculating the distance from the location to the way polyline and the bearing difference between the way and the user direction. It starts from the current way and searches its neighbours when needed. It also keeps track of the current way and the search depth to optimize the search performance. It returns a WayEdge object that contains the matched way id and other information.
 * */
interface MapMatcher {
    /**
     * Keyed by way id.
     */
    val wayDetails: Map<String, WayDetails>

    fun loadRoadTree(tree: RoadTree?)


    /**
     * maxDepth limits how many further rings of neighbours are searched after the direct
     * neighbours.
     */
    fun matchLocation(userLocation: UserLocation, maxDepth: Int): WayEdge?

}
