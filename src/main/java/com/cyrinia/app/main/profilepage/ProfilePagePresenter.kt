/*
 * Presenter for a profile page that sends user statistic counts, news items and navigation actions
 * to its view. onCreate fills in the counts from the statistics repository and subscribes to
 * statistics-updated warning events, observed on the injected scheduler, so each event re-reads
 * the counts. onClose drops that subscription. onResume requests statistics and reloads news from
 * a JSON string kept in preferences. The other handlers post warning events, record analytics
 * screen names, or call view methods through onView.
 */
package com.cyrinia.app.main.profilepage

import app.analytics.AnalyticsListener
import app.news.NewsResponse
import app.preferences.PreferenceManager
import com.google.gson.Gson
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import firmware.FirmwareUpdater
import javax.inject.Inject
import kotlin.random.Random
import timber.log.Timber

class ProfilePagePresenter @Inject constructor(
    private val scheduler: Scheduler,
    private val userStatisticsRepository: StatisticsRepository,
    private val deviceStateProvider: CyriniaDeviceStateProvider,
    private val firmwareUpdater: FirmwareUpdater,
    private val eventProvider: WarningEventProvider,
    private val analytics: AnalyticsListener,
    private val preferenceManager: PreferenceManager,
    private val gson: Gson,
    private val authenticationRepository: AuthSessionStore,
) : BasePresenterImpl<ProfilePageContract.View>(),
    ProfilePageContract.Presenter {

    /**
     * Holds only the statistics-event subscription; clear() disposes it but leaves the container
     * usable, so onCreate can add a new one after clearing.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate() {

        setupUser()

        onView {
            view.applyUserStatistics(
                alertsCount = "...",
                reportsCount = "..."
            )
        }

        disposable.clear()
        // LATEST keeps just the newest pending event under backpressure; the event's contents are
        // ignored because the handler re-reads the counts from the repository.
        disposable.addAll(
            eventProvider.observeEvents(
                WarningEvent.UserStatisticsUpdated::class,
                BackpressureStrategy.LATEST
            )
                .observeOn(scheduler).subscribe(
                    { getUserStats() },
                    { onError ->
                        Timber.d("qqq statistics updated ERROR: ${onError.localizedMessage}")
                        // An error ends this Rx subscription, so later statistics events are not
                        // observed until onCreate subscribes again.
                        Timber.e(onError)
                    }
                )
        )
    }

    override fun onClose() {
        disposable.clear()
    }

    override fun onResume() {
        // Runs on every resume, so news reflects whatever JSON preferences hold at that moment.
        userStatisticsRepository.requestStatistics()
        getNewsData()
    }

    private fun setupUser() {
        getUserStats()
    }

    override fun setGlobalSettingsScreen() {
        eventProvider.register(WarningEvent.NavigationStarted())
    }

    override fun setMyDevicesScreen() {
        eventProvider.register(WarningEvent.NavigationStopped())
    }
    private fun getUserStats() {
        // The result is destructured in order, with alerts count first and reports count second.
        val (alertsCount, reportsCount) = userStatisticsRepository.getCounts()
        Timber.d("qqq button pressed statistics: alerts: $alertsCount, reports: $reportsCount")
        onView {
            view.applyUserStatistics(
                alertsCount = alertsCount.toString(),
                reportsCount = reportsCount.toString()
            )
        }
    }

    override fun trackScreen() {
        analytics.setScreen("userProfile")
    }

    override fun onFirmwareUpdatePressed() {
        // The checks run in order: -1 returns with nothing shown; 20 shows the low-battery
        // message; 21 opens the firmware update.
        val batteryLevel = deviceStateProvider.connection.batteryLevel
        // -1 means the battery level is not known yet
        if (batteryLevel == -1) {
            return
        } else if (batteryLevel <= 20) {
            onView {
                view.showLowBatteryMessage()
            }
        } else {
            onView { view.showFirmwareUpdate() }
        }
    }

    override fun onUserSettingsPressed() {
        onView { view.showUserSettings() }
    }

    override fun onPrivacySettingsPressed() {
        onView { view.showPrivacySettings() }
    }

    override fun onPrivacyPolicyPressed() {
        onView { view.showPrivacyPolicy() }
    }

    override fun onFAQpressed() {
        analytics.setScreen("faq")
    }

    override fun onAppSettingsPressed() {
        onView { view.showAppSettings() }
    }

    override fun onValidateEmailPressed() {
        onView { view.showValidateEmailPressed() }
    }

    override fun onLivechatPressed() {
        analytics.setScreen("liveSupport")
        // A null id becomes an empty string, so one blank check covers both null and blank ids.
        // The analytics screen is recorded even when chat is not shown.
        val userId = authenticationRepository.userId ?: ""
        onView {
            if (userId.isNotBlank()) {
                view.showLiveChat()
            }
        }
    }

    override fun getNewsData() {
        val json = preferenceManager.getString("news_list")
        // isNullOrEmpty treats a missing value and "" alike; a whitespace-only string still counts
        // as data and is handed to Gson.
        val hasNotBlankData = json.isNullOrEmpty().not()
        if (hasNotBlankData) {
            Timber.d("qqq setupNewsSlider json = $json")
            // Gson parses the string as a JSON array of news items, then turns it into a list for
            // the slider.
            with(gson.fromJson(json, Array<NewsResponse.News>::class.java)) {
                this.toList().let {
                    Timber.d("qqq setupNewsSlider ${it.size}")
                    onView { view.populateNewsSlider(it) }
                }
            }
        }
        // Runs whether or not data was found, so the news area is hidden when preferences hold no
        // list.
        onView { view.setNewsUIVisibility(hasNotBlankData) }
    }

    override fun debugRandomBatteryLevel() {
        // The upper bound is exclusive, so levels range from 5 to 99.
        val level = Random.nextInt(5, 100)

        eventProvider.register(
            WarningEvent.BatteryLevelChanged(
                level = level
            )
        )

        Timber.d("Random battery level: $level")
    }

    override fun publishShowNews(newsData: NewsResponse.News) {
        // The news item is wrapped unchanged in a NewsReceived event for subscribers of the
        // warning event provider.
        eventProvider.register(WarningEvent.NewsReceived(newsData = newsData))
    }
}
