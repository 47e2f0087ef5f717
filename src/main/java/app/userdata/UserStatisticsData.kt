/*
 * Alerts and reports integers, read from UserStatisticsResponse's data field.
 */
package app.userdata

data class UserStatisticsData (
    val alerts: Int,
    val reports: Int
)
