/*
 * Decides where the signup splash screen sends the user, based on the stored auth token, the
 * stories onboarding flag and the app-update result. onCreate enqueues the update worker and
 * listens for update events, hiding the loading state when a mandatory update arrives.
 * onCreateView logs the screen and runs checkDestination. onMessage also reaches checkDestination
 * when a token exists but stories onboarding is not done. Every view change goes through onView.
 */
package com.cyrinia.app.signup

import app.analytics.AnalyticsListener
import app.rx.addTo
import userinfo.UserInfoRepository

import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import com.cyrinia.app.utils.threading.WorkManagerHelper
import com.cyrinia.app.utils.threading.WorkManagerHelperImpl

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SignupSplashPresenter @Inject constructor(
    private val analytics: AnalyticsListener,
    private val authenticationRepository: AuthSessionStore,
    private val storyRepository: StoryRepository,
    private val userInfoRepository: UserInfoRepository,
    private val appUpdateRepository: AppUpdateRepository,
    private val onboardingProgressRepository: OnboardingProgress,
    private val workManagerHelper: WorkManagerHelper,
    private val eventProvider: WarningEventProvider,
) : BasePresenterImpl<SignupView>(), SignupPresenter {

    /**
     * Holds the update-event subscription made in onCreate.
     */
    private val disposables = CompositeDisposable()

    override fun onMessage(action: String) {
        val token = authenticationRepository.authToken
        // With no token, only an action starting with the fixed prefix shows an error carrying the
        // stored email; any other action does nothing.
        if (token.isNullOrBlank()) {
            if (action.startsWith("https://go.example")) {
                onView { view.showError(userInfoRepository.email) }
            }
        } else if (storyRepository.isStoriesOnboarded()) {
            onView { view.showLoading() }
        } else {
            checkDestination()
        }
    }

    override fun onCreate() {
        workManagerHelper.enqueue(WorkManagerHelperImpl.Workers.AppUpdateWorker)
        // LATEST keeps only the newest update event when the subscriber lags behind; the empty
        // error handler drops stream errors instead of passing them to the global RxJava handler.
        eventProvider.observeEvents(WarningEvent.AppUpdateReceived::class, BackpressureStrategy.LATEST)
            .subscribe({ result ->
                if (result.response.getValue() == AppUpdateResponse.Result.MANDATORY) {
                    onView { view.hideLoading() }
                }
            }, {}).addTo(disposables)
    }

    override fun onCreateView() {
        analytics.setScreen("splash")
        checkDestination()
    }

    override fun onContinue() {
        onboardingProgressRepository.createSession()
    }

    /**
     * An optional update counts as satisfied only after it has been shown once; a mandatory one
     * never does, and the when covers every result value.
     */
    private fun isUpdateSatisfied(): Boolean {
        return when (appUpdateRepository.getUpdateResult()) {
            AppUpdateResponse.Result.UPDATED -> true
            AppUpdateResponse.Result.OPTIONAL -> appUpdateRepository.wasOptionalUpdateShown()
            AppUpdateResponse.Result.MANDATORY -> false
        }
    }

    /**
     * Outcomes: an unsatisfied update hides loading; a token with onboarding done navigates home;
     * a token without onboarding hides loading; no token leaves the view unchanged.
     */
    private fun checkDestination() {
        if (isUpdateSatisfied()) {
            val token = authenticationRepository.authToken
            if (!token.isNullOrBlank()) {
                if (storyRepository.isStoriesOnboarded()) {
                    onView { view.navigateHome() }
                } else {
                    onView { view.hideLoading() }
                }
            }
        } else {
            onView { view.hideLoading() }
        }
    }
}
