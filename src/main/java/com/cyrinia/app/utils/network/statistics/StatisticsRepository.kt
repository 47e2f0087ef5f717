/*
 * Contract for counting alerts and reports locally, syncing them to the server and reading the
 * combined counts.
 */
package com.cyrinia.app.utils.network.statistics

import app.userdata.UserAlertModel
import app.userdata.UserReportModel

interface StatisticsRepository {
    fun synchronize()
    fun getCounts(): Pair<Int, Int>
    fun addReport(userReportModel: UserReportModel)
    fun addAlert(userAlertModel: UserAlertModel)
    fun requestStatistics()
}
