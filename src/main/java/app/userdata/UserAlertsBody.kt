/*
 * Pairs alerts and reports integers in one data class.
 */
package app.userdata

data class UserAlertsBody (
    val alerts: Int,
    val reports: Int
)
