/*
 * Keeps alert and report counts in preferences in two layers: server totals that requestStatistics
 * stores, and local increments that addAlert and addReport add. synchronize uploads the local
 * increments, subtracts what was sent once the upload succeeds, and then refetches the server
 * totals. getCounts returns the sum of both layers. Every change registers a UserStatisticsUpdated
 * event, so listeners can read the counts again.
 */
package com.cyrinia.app.utils.network.statistics

import android.annotation.SuppressLint
import app.common.ifExpired
import app.preferences.PreferenceManager
import app.userdata.UserAlertModel
import app.userdata.UserAlertsBody
import app.userdata.UserReportModel
import app.utils.formatDate
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class UserStatisticsRepositoryImpl @Inject constructor(
    private val userStatisticsService: StatisticsApi,
    private val preferenceManager: PreferenceManager,
    private val eventProvider: WarningEventProvider
) : StatisticsRepository {

    override fun addReport(userReportModel: UserReportModel) {
        // A report with an empty reportedAt is ignored and not counted.
        if (userReportModel.reportedAt.isEmpty()) return
        // Only the local layer grows, for example from 2 to 3; server totals change only through
        // requestStatistics.
        val newCount = getLocalNumOfReports() + 1
        preferenceManager.putInt("num_of_reports_local", newCount)
        eventProvider.register(WarningEvent.UserStatisticsUpdated())
    }

    /**
     * The subscription result is not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun requestStatistics() {
        // Asks for the totals from a fixed start day up to today, with today's date formatted by
        // formatDate.
        val single = userStatisticsService.getStatistics("2020-09-01", Date().formatDate())
        // A success overwrites both server totals. An error is only logged, so the stored totals
        // stay as they were.
        single.subscribe(
            {
                preferenceManager.putInt("num_of_alerts", it.data.alerts)
                preferenceManager.putInt("num_of_reports", it.data.reports)
                Timber.d("qqq statistics reports: ${it.data.reports}, alerst: ${it.data.alerts}")
                eventProvider.register(WarningEvent.UserStatisticsUpdated())
            },
            {
                Timber.e(it)
            }
        )
    }

    override fun addAlert(userAlertModel: UserAlertModel) {
        // An alert with an empty alertedAt is ignored.
        if (userAlertModel.alertedAt.isEmpty()) return
        val newCount = getLocalNumOfAlerts() + 1
        Timber.d("qqq statistics list: $newCount")
        preferenceManager.putInt("num_of_alerts_local", newCount)
        eventProvider.register(WarningEvent.UserStatisticsUpdated())
    }

    @SuppressLint("CheckResult")
    override fun synchronize() {
        val lastSyncTime: Long = getLastSyncTimestamp()
        // Uploads the local counts at most once per day (86400000 ms)
        ifExpired(lastSyncTime, 86400000L) { newSyncTime ->
            try {
                // The new timestamp is saved before the upload, so a failed upload is not retried
                // until the interval passes again.
                preferenceManager.putLong("last_user_stats_synchronize_timestamp", newSyncTime)
                // The counts are read once here and the same values are subtracted later. For
                // example, if 5 alerts are sent and 2 more arrive during the upload, the local
                // count of 7 becomes 2.
                val sentAlerts = getLocalNumOfAlerts()
                val sentReports = getLocalNumOfReports()
                val single = userStatisticsService.postStatistics(
                    UserAlertsBody(
                        sentAlerts,
                        sentReports
                    )
                )
                single.subscribe(
                    {
                        // Uploaded counts are removed from the local counts only after a successful
                        // upload. The server totals are then refetched, so getCounts does not count
                        // the same events twice.
                        preferenceManager.putInt("num_of_alerts_local", getLocalNumOfAlerts() - sentAlerts)
                        preferenceManager.putInt("num_of_reports_local", getLocalNumOfReports() - sentReports)
                        requestStatistics()
                    },
                    { Timber.e(it) }
                )
            } catch (exc: Exception) {
                Timber.e(exc)
            }
        }
    }

    override fun getCounts(): Pair<Int, Int> {
        // Example: a server total of 10 plus a local count of 3 gives 13 alerts.
        val alerts = getNumOfAlerts() + getLocalNumOfAlerts()
        val reports = getNumOfReports() + getLocalNumOfReports()
        return Pair(alerts, reports)
    }

    companion object

    /**
     * No default is passed here, unlike the count getters.
     */
    private fun getLastSyncTimestamp(): Long =
        preferenceManager.getLong("last_user_stats_synchronize_timestamp")

    private fun getNumOfAlerts(): Int = preferenceManager.getInt("num_of_alerts", 0)

    private fun getLocalNumOfAlerts(): Int =
        preferenceManager.getInt("num_of_alerts_local", 0)

    private fun getLocalNumOfReports(): Int =
        preferenceManager.getInt("num_of_reports_local", 0)

    private fun getNumOfReports(): Int = preferenceManager.getInt("num_of_reports", 0)
}
