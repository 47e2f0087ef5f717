/*
 * Outer wrapper placing UserStatisticsData under one field named data.
 */
package app.userdata

data class UserStatisticsResponse (
    val data: UserStatisticsData
)
