/*
 * Drives the user settings screen, showing the user's name, id and two statistics counts, and
 * handling sign-out and account deletion. onCreateView requests statistics, subscribes to
 * sync-completed and statistics-updated events, and shows the current counts. onResume tags the
 * analytics screen and refreshes user info. Sign-out and confirmed deletion both end in logOut,
 * which destroys the view and then registers Reload and Reset events.
 */
package com.cyrinia.app.main.user_settings

import android.os.Handler
import android.os.Looper

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.network.auth.AuthHandler
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import com.cyrinia.app.utils.presenter.BasePresenterImpl

import app.analytics.AnalyticsListener

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

import registration.UserInfoWriter

import timber.log.Timber

import javax.inject.Inject

import userinfo.UserInfoRepository

class UserSettingsPresenter @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val analytics: AnalyticsListener,
    private val identityRepository: UserInfoWriter,
    private val settingRepository: UserSettingsManager,
    private val userInfoRepository: UserInfoRepository,
    private val authenticationHandler: AuthHandler,
    private val authenticationRepository: AuthSessionStore,
    private val userStatisticsRepository: StatisticsRepository,
) :
    BasePresenterImpl<UserSettingsContract.View>(),
    UserSettingsContract.Presenter {

    /**
     * The counts come back as a pair, logged as alerts first and reports second, and each is
     * passed to the view as a string.
     */
    private fun getUserStats() {
        val stats = userStatisticsRepository.getCounts()
        Timber.d("qqq getStatistics: alerts: ${stats.first}, reports: ${stats.second}")
        onView {
            view.applyUserStatistics(stats.first.toString(), stats.second.toString())
        }
    }

    /**
     * This holds both event subscriptions. It is cleared when the view is created again and on
     * destroy, so the subscriptions do not pile up.
     */
    private val disposables = CompositeDisposable()

    private fun logOut() {
        onView {
            view.destroyView()
        }
        eventProvider.register(WarningEvent.Reload())
        eventProvider.register(WarningEvent.Reset())
    }

    private fun setUserInfo() {
        settingRepository.fetchUserInfo(
        ) {
            // Posting to the main looper makes the refresh after the fetch run on the main thread,
            // whichever thread calls back.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                updateInfo()
            }
        }
        // This shows the values already stored at once, without waiting for the fetch to finish.
        updateInfo()
    }

    fun updateInfo() {
        onView {
            view.applyUserName(userInfoRepository.firstName)
            // A null userId is shown as an empty string.
            view.applyUserId(authenticationRepository.userId ?: "")
        }
    }

    override fun onCreateView() {
        userStatisticsRepository.requestStatistics()
        // Clearing first drops subscriptions from an earlier creation before the new ones are
        // added.
        disposables.clear()
        disposables.addAll(
            eventProvider.observeEvents(WarningEvent.SyncCompleted::class, BackpressureStrategy.LATEST)
                .subscribe({

                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        onView {
                            updateInfo()
                            view.onSuccess()
                        }
                    }
                }),
            eventProvider.observeEvents(
                WarningEvent.UserStatisticsUpdated::class,
                BackpressureStrategy.LATEST,
            )
                .subscribe({
                    // Each statistics update reads the counts again. Errors from the stream are
                    // only logged.
                    getUserStats()
                }, { e ->
                    Timber.d("qqq statistics updated ERROR: ${e.localizedMessage}")
                    Timber.e(e) //handle emitter errors here
                })
        )
        // This shows the counts already held without waiting for an update event.
        getUserStats()
    }


    override fun onDeleteUserConfirmed() {
        // Logout happens only inside the callback passed to deleteUser, not directly after the call.
        settingRepository.deleteUser {
            logOut()
        }
    }

    override fun onDestroy() {
        disposables.clear()
    }

    override fun onResume() {
        analytics.setScreen("userSettings")
        setUserInfo()
    }

    override fun onSignOutPressed() {
        logOut()
    }
}
