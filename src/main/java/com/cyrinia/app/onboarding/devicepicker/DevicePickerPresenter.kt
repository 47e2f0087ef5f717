/*
 * Presenter for the device picker step. Between onCreate and onDestroy it listens for
 * device-connected and startup warning events and turns them into view updates. Its other methods
 * pass whitelist and onboarding-state calls straight to repositories.
 */
package com.cyrinia.app.onboarding.devicepicker

import app.rx.addTo
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DevicePickerPresenter @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val storyRepository: StoryRepository,
    private val onboardingProgressRepository: OnboardingProgress
) : BasePresenterImpl<DevicePickerView>(), DevicePickerContract {

    /**
     * Holds the event subscriptions and is cleared on each setup and on onDestroy. The clear call
     * disposes the contents but leaves the container usable, so a later onCreate can add to it
     * again.
     */
    private val disposables = CompositeDisposable()

    private fun setUpListeners() {
        // Clearing first means a repeated onCreate does not leave duplicate subscriptions that
        // would handle each event twice.
        disposables.clear()
        // Both subscriptions go into one inner group, which is added to disposables, so clearing
        // disposables disposes both streams.
        CompositeDisposable(
            eventProvider.observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    if (event.connection.deviceName == "CYRINIA2") {
                        onView { view.setStepVisible(1, true) }
                    } else {
                        onView { view.setStepVisible(0, true) }
                    }
                    clearNullValuesFromWhitelist()
                },
            eventProvider.observeEvents(WarningEvent.Startup::class, BackpressureStrategy.LATEST)
                .subscribe {
                    // On startup, the view moves to stories only when story onboarding is already
                    // done; otherwise the event is ignored.
                    if (storyRepository.isStoriesOnboarded()) {
                        onView { view.navigateToStories() }
                    }
                }
        ).addTo(disposables)
    }

    override fun clearNullValuesFromWhitelist() {
        deviceWhitelistRepository.removeAllNullValues()
    }

    override fun refreshWhitelist() {
        deviceWhitelistRepository.reserveWhitelistSlot()
    }

    override fun hasOnboarded(): Boolean = storyRepository.isStoriesOnboarded()

    override fun onCreate() = setUpListeners()

    /**
     * Clears rather than disposes, so this presenter can be created again.
     */
    override fun onDestroy() = disposables.clear()

    /**
     * The state integer is passed on unchanged.
     */
    override fun patchOnboardingState(state: Int) {
        onboardingProgressRepository.saveOnboardingState(state)
    }
}
