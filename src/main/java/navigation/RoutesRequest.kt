/*
 * Pairs start and end points; transport mode stays private and defaults to driving.
 */
package navigation

data class RoutesRequest(
    private val transportMode: String = "driving",
    val startPoint: StartPoint,
    val endPoint: EndPoint
)
