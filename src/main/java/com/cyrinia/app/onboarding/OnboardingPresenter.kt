/*
 * Picks the onboarding step the view shows and times how long onboarding takes. onViewReady starts
 * a timer when stories are not yet onboarded, then runs checkOnboardedProgress. onSkip reruns that
 * check, and onClose reports unfinished onboarding and stops the timer.
 */
package com.cyrinia.app.onboarding

import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.utils.analytics.events.OnboardingEvents
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.feature.SettingsStore
import io.reactivex.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class OnboardingPresenter @Inject constructor(
    private val onboardingChecker: OnboardingChecker,
    private val appFeatureManifestRepository: SettingsStore,
    private val storyRepository: StoryRepository,
    private val eventOnboardingStatus: OnboardingEvents
) : BasePresenterImpl<OnboardingView>(),
    OnboardingPresenterContract {

    private var myTask: TimerTask? = null

    private var timer: Timer? = null

    private val disposables = CompositeDisposable()

    private fun checkOnboardedProgress() {
        // Order sets priority: update, terms, permissions, bypass flag, stories; an outdated app
        // shows the update screen even with terms unaccepted.
        when {
            !onboardingChecker.isAppUpToDate() -> onView { view.showAppUpdate() }
            !onboardingChecker.isTermsAccepted() -> onView { view.showTerms() }
            !onboardingChecker.isPermissionsGranted() -> onView { view.showPermissions() }
            // The bypass flag marks stories onboarded before the stories check, so later runs also
            // reach the main screen.
            appFeatureManifestRepository.isBypassOnboardingVideos -> {
                storyRepository.putIsStoriesOnboarded(true)
                onView { view.showMainScreen() }
            }
            !onboardingChecker.isStoriesOnboarded() -> onView {
                if (appFeatureManifestRepository.isCoDriver2Enabled) {
                    view.showDevicePicker()
                } else {
                    view.showStories()
                }
            }
            else -> {
                onView { view.showMainScreen() }
            }
        }
    }

    /**
     * Timer for onboarding, to track if the user has been onboarding for a very long time
     */
    private fun startOnboardingTimer() {
        // Cancelling the previous task and timer first keeps a repeated start from leaving an
        // older timer to fire as well.
        myTask?.cancel()
        timer?.cancel()
        myTask = object : TimerTask() {
            override fun run() {
                eventOnboardingStatus.track(completed = false)
            }
        }
        val timer = Timer()
        this.timer = timer
        // 10 * 60 * 1000 = 600000 ms, so completed = false is tracked once after ten minutes on
        // the timer thread, unless onClose cancels it first.
        timer.schedule(myTask, 10 * 60 * 1000.toLong())
    }

    override fun onTermsAcceptedClicked() {
        onView { view.showPermissions() }
    }

    override fun onSkip() {
        checkOnboardedProgress()
    }

    override fun onClose() {
        if (!storyRepository.isStoriesOnboarded()) {
            eventOnboardingStatus.track(completed = false)
        }
        disposables.clear()
        myTask?.cancel()
        timer?.cancel()
        timer = null
    }

    override fun onViewReady() {
        if (!storyRepository.isStoriesOnboarded()) {
            eventOnboardingStatus.putOnboardingStartedTimestamp()
            startOnboardingTimer()
        }

        checkOnboardedProgress()
    }

    companion object
}
