package app.mapmatching

import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sqrt

class MathServiceImpl @Inject constructor(): MathService{
    // Earth radius used for calculation w/ sphere geometry, 6371km is a good approximation
    private val earthRadius = 6371000.0 // meters
    private fun Double.roundTo(places: Int): Double{
        // With places 4 the multiplier is 10000.0.
        val multiplier = Math.pow(10.0, places.toDouble())
        return round(this * multiplier) / multiplier
    }

    /**
     * Returns the rounded angle difference in degrees, the smallest angle between two lines. The difference has a constraint of 90 max angle (180/2):
     * */
    override fun angleDifference(bearing: Double, direction: Float): Double{
        // Lines have no direction, so bearings are folded by 180. Kotlin's % keeps the dividend's
        // sign, so negative inputs stay negative until shifted below.
        val angleWayBearing = bearing % 180
        val angleObdDir = direction % 180
        // min range difference between two lines
        val potDiff1 = (angleWayBearing - angleObdDir) % 180
        val potDiff2 = (angleObdDir - angleWayBearing) % 180
        // A negative remainder is shifted by 180 into the range [0, 180)
        val potDiff1FinalSign = if (potDiff1 < 0) potDiff1 + 180 else potDiff1
        val potDiff2FinalSign = if (potDiff2 < 0) potDiff2 + 180 else potDiff2

        // The two candidates add up to 180, so the smaller is at most 90. Example: bearing 10 and
        // direction 350 give 10 and 170, then -160 shifted to 20 and 160, so the result is 20.
        return minOf(potDiff1FinalSign, potDiff2FinalSign).roundTo(4)
    }

    /**
     * Direct approach. Triangle height.
     * */
    override fun distanceToWay(
        coord: Coordinate,
        startNode: Coordinate,
        endNode: Coordinate,
        length: Double
    ): Double {
        // Distance between two points on a sphere
        val haversis1 = haversineDistance(coord, startNode)
        // Distance between two points on a sphere
        val haversis2 = haversineDistance(coord, endNode)
        // When angle too sharp, use closest distance as approx
        val isVertical = length > 0.0 && (haversis1 * haversis1 + length * length) >= haversis2 * haversis2 && (haversis2 * haversis2 + length * length) >= haversis1 * haversis1

        // d1² + length² >= d2² and d2² + length² >= d1² mean neither angle at a node is obtuse, so the perpendicular foot
        // lies inside the segment. Only then is the height used; otherwise the nearer endpoint
        // distance is used. A zero length also takes the endpoint branch.
        val distance = if (isVertical) {
            // Triangle height
            triangleHeight(haversis1, length, haversis2)

        } else {
            min(haversis1, haversis2)
        }
        return distance.roundTo(4)
    }


    /**
     * Haversine distance in meters
     * */
    fun haversineDistance(coordinate1: Coordinate, coordinate2: Coordinate): Double{
        // Convert coordinates to radians
        val lat1 = Math.toRadians(coordinate1.latitude)
        val long1 = Math.toRadians(coordinate1.longitude)
        val lat2 = Math.toRadians(coordinate2.latitude)
        val long2 = Math.toRadians(coordinate2.longitude)
        // Calc deltas for both lat and long
        val deltaLat = lat2 - lat1
        val deltaLong = long2 - long1

        // Apply haversine formula
        val r = Math.pow(Math.sin(deltaLat/2), 2.0) + cos(lat1) * cos(lat2) * Math.pow(Math.sin(deltaLong/2), 2.0)

        // Standard haversine central angle in radians, scaled by the 6371 km sphere radius.
        val c = 2 * Math.atan2(Math.sqrt(r), Math.sqrt(1-r))
        return (earthRadius * c).roundTo(5)
    }




    /**
     * Height of a triangle onto side [b]
     * */
    fun triangleHeight(a: Double, b: Double, c: Double) :Double{
        // Sorted so that side1 >= side2 >= side3, the order the stable area formula needs.
        val (side1, side2, side3) = listOf(a, b, c).sortedDescending()
        val diff = side1 - side2
        // Numerically stable area of the triangle from its sorted sides
        val area = sqrt((side2 + side3 + side1) * abs(side3 - diff) *
                (diff + side3) * (side1 + (side2 - side3))) / 4
        // Height onto b is 2·area/b. Example: sides 3, 5, 4 with b = 5 give area 6 and height 2.4.
        // A NaN area falls back to 0. From distanceToWay, b is always positive because length
        // must exceed zero.
        return if (area.isNaN()) 0.0 else area * 2 / b
    }




}
