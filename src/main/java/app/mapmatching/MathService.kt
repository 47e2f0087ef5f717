package app.mapmatching

/**
 * Angles are in degrees. The caller supplies the segment length to distanceToWay; it is not
 * computed here.
 */
interface MathService {
    /**
     * Returns rounded angle difference in degrees, the smallest angle between two lines, at most 90 degrees.
     * */
    fun angleDifference(bearing: Double, direction: Float) : Double


    /**
     *  Rounded distance to straight line described by [startNode] and [endNode] coordinates in meters (m)
     *  @param length the length between start node and end node
     * */
    fun distanceToWay(coord: Coordinate, startNode: Coordinate,  endNode: Coordinate, length: Double): Double



}
