/*
 * Runs the onboarding story screens for a connected co-driver device. It subscribes to events from
 * WarningEventProvider and turns them into view updates, saved onboarding states and analytics,
 * gating each reaction on a step number that the view sets. onCreated must run first, because it
 * subscribes the listeners and picks the starting screen; onDestroy registers a Pause event and
 * drops the subscriptions. Exercise and dismiss actions write to the device, using CommandSource
 * objects for a Pro device and payload factories otherwise. storiesDone sets both onboarding flags
 * and reports which device type finished.
 */
package com.cyrinia.app.main.stories.story

import app.analytics.AnalyticsListener
import app.analytics.ThrottledTracker
import android.media.AudioManager
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.analytics.events.OnboardingEvents
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.command.CommandSource
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import app.preferences.PreferenceManager
import app.rx.addTo
import timber.log.Timber

class StoryPresenter @Inject constructor(
    private val storyRepository: StoryRepository,
    private val eventProvider: WarningEventProvider,
    internal val analytics: AnalyticsListener,
    private val preferenceManager: PreferenceManager,
    private val onboardingProgressRepository: OnboardingProgress,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val deviceWhitelistRepository: WhitelistRepository,
    @Named("cameraWarning") private val cameraCommandFactory: LightAndSoundPayload.PayloadFactory,
    @Named("hazardWarning") private val hazardCommandFactory: LightAndSoundPayload.PayloadFactory,
    @Named("warning") private val warningCommand: CommandSource,
    @Named("speedWarning") private val speedWarningCommand: CommandSource,
    @Named("confirmation") private val confirmationCommand: CommandSource,
    private val audioManager: AudioManager,
    private val eventOnboardingStatus: OnboardingEvents
) : BasePresenterImpl<StoryContract.View>(), StoryContract.Presenter {
    /**
     * Set to 1 for a Pro device and 0 otherwise by the private setDeviceType(). The public
     * setDeviceType(Int) can store any value. It is passed to setConnectedText and
     * skipToConnectedState.
     */
    private var deviceType: Int = 0
    private var lastAttempt: Long = 0
    /**
     * Holds the subscriptions made in setUpListeners. Both setUpListeners and onDestroy clear it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts at 1 and changes only through setStep. The listeners compare against it: Reset and
     * Startup act from step 2, button clicks from step 3, and ConnectionRequested only at exactly
     * step 5.
     */
    private var currentStep = 1

    /**
     * Resets the onboarding flow if the user has not finished onboarding yet.
     */
    private fun codriverDisconnected() {
        // Acts only while the stories flag in StoryRepository is false. It then clears the
        // separate "user_onboarded" preference and sends the view back to the start of the flow.
        if (!hasOnboarded()) {
            preferenceManager.putBoolean("user_onboarded", false)
            Timber.d("qqq codriverDisconnected")
            onView { view.resetOnboardingFlow() }
        }
    }

    private fun initiateNewWhitelistConnection() {
        deviceWhitelistRepository.reserveWhitelistSlot()
    }

    private fun isOnboarding(): Boolean {
        return !storyRepository.isStoriesOnboarded()
    }

    private fun publishStartScanning() {
        eventProvider.register(WarningEvent.Cancel())
    }

    private fun setOnboardingCoDriverConnected() {
        // Records the connection in onboarding status only while the stories onboarding flag is
        // unset.
        if (isOnboarding()) {
            eventOnboardingStatus.putCoDriverConnected()
        }
    }

    private fun setUpListeners() {
        // Disposes any earlier subscriptions first, so calling this again does not leave old and
        // new listeners both firing.
        disposables.clear()
        // Every subscription goes into one inner CompositeDisposable, which is added to
        // disposables, so a single clear disposes all of them.
        CompositeDisposable(
            eventProvider.observeEvents(
                WarningEvent.ScanStopped::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    onView { view.setDiscoveryStartedText() }
                },
            eventProvider.observeEvents(
                WarningEvent.BeaconDiscovered::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // Saves onboarding state 4 whenever a beacon is found, whatever the current step
                // is.
                patchOnboardingState(4)
                onView { view.setConnectingText() }
            },
            eventProvider.observeEvents(
                WarningEvent.CyriniaDeviceConnected::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // The device type is recomputed before the view call, so setConnectedText receives
                // the type of the device that just connected.
                setDeviceType()
                setOnboardingCoDriverConnected()
                onView { view.setConnectedText(deviceType) }
            },
            eventProvider.observeEvents(
                WarningEvent.Reset::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // At step 1 a reset is ignored. From step 2 onward, state 3 is always saved, but
                // the flow is reset only when stories onboarding is not finished.
                if (currentStep >= 2) {
                    codriverDisconnected()
                    patchOnboardingState(3)
                }
            },
            eventProvider.observeEvents(
                WarningEvent.Startup::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // Startup is handled exactly like Reset.
                if (currentStep >= 2) {
                    codriverDisconnected()
                    patchOnboardingState(3)
                }
            },
            eventProvider.observeEvents(
                WarningEvent.ButtonClicked::class,
                BackpressureStrategy.LATEST
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d("qqq ButtonClicked story, double=${it.isDoubleClick}")
                        // For example, at step 3 a double click tracks OnboardingRoadEvent(2) and
                        // calls onDoublePress, while a single click tracks OnboardingSpeedEvent(1)
                        // and calls onSinglePress. Both paths run inside the same
                        // trackOnboardingSpeed tracker.
                        if (currentStep >= 3) {
                            if (it.isDoubleClick) {
                                trackOnboardingSpeed.track {
                                    analytics.trackEvent(
                                        AnalyticsEvent.OnboardingRoadEvent(PRESSED_TWICE_COMPLETED)
                                    )
                                    onView { view.onDoublePress() }
                                }
                            } else {
                                trackOnboardingSpeed.track {
                                    analytics.trackEvent(
                                        AnalyticsEvent.OnboardingSpeedEvent(PRESSED_ONCE_COMPLETED)
                                    )
                                    onView { view.onSinglePress() }
                                }
                            }
                        }
                    },
                    Timber::e
                ),
            eventProvider.observeEvents(
                WarningEvent.ConnectionRequested::class,
                BackpressureStrategy.LATEST
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // A connection request counts as a dismiss only on step 5; on every other
                        // step it is ignored.
                        if (currentStep == 5) {
                            onView { view.onDismissPressed() }
                        }
                    },
                    Timber::e
                )
        )
            .addTo(disposables)
    }

    private fun writeCommand(commandSource: CommandSource) {
        // Used for Pro devices: the command is built from the CommandSource and sent with
        // writePro.
        cyriniaDeviceStateProvider.connection.writePro(commandSource.toCommand())
    }

    private fun writeCommand(commandFactory: LightAndSoundPayload.PayloadFactory) {
        // Used for non-Pro devices: a new payload is created from the factory on every call and
        // sent with writePayload.
        cyriniaDeviceStateProvider.connection.writePayload(commandFactory.create())
    }

    override fun clearNullValuesFromWhitelist() {
        deviceWhitelistRepository.removeAllNullValues()
    }

    override fun hasConnectedToPro(): Boolean {
        return deviceWhitelistRepository.hasConnectedToPro()
    }

    override fun hasOnboarded(): Boolean {
        return storyRepository.isStoriesOnboarded()
    }

    override fun isPro(): Boolean {
        // A device counts as Pro only when its serial number is exactly "CYRINIA2"; this picks the
        // command type, the device type and the analytics label.
        return cyriniaDeviceStateProvider.connection.serialNumber == "CYRINIA2"
    }

    /**
     * Whether or not onboarding is finished, a live connection skips to the connected state. The
     * flag only matters when disconnected: an onboarded user goes to searching, and anyone else
     * restarts the flow.
     */
    override fun onCreated() {
        setUpListeners()
        if (hasOnboarded()) {
            if (cyriniaDeviceStateProvider.connection.isConnected) {
                setDeviceType()
                onView { view.skipToConnectedState(deviceType) }
            } else {
                onView { view.skipToSearchingState() }
            }
        } else {
            if (cyriniaDeviceStateProvider.connection.isConnected) {
                setDeviceType()
                onView { view.skipToConnectedState(deviceType) }
            } else {
                onView { view.resetOnboardingFlow() }
            }
        }
    }

    override fun onDestroy() {
        // Pause is registered before the listeners are disposed.
        eventProvider.register(WarningEvent.Pause())
        disposables.clear()
    }

    override fun onDismissPressed() {
        // Non-Pro devices get no confirmation command, so this does nothing for them.
        if (isPro()) {
            writeCommand(confirmationCommand)
        }
    }

    override fun onResume() {
        // Losing the connection while away restarts the flow, but only for users who have not
        // finished onboarding.
        if (!cyriniaDeviceStateProvider.connection.isConnected) {
            codriverDisconnected()
        }
    }

    override fun onRoadHazardsExercise() {
        if (isPro()) {
            writeCommand(warningCommand)
        } else {
            writeCommand(hazardCommandFactory)
        }
    }

    override fun onSpeedControlExercise() {
        if (isPro()) {
            writeCommand(speedWarningCommand)
        } else {
            writeCommand(cameraCommandFactory)
        }
    }

    /**
     * Within this class, 4 is saved on beacon discovery and 3 on Reset or Startup from step 2
     * onward.
     */
    override fun patchOnboardingState(state: Int) {
        onboardingProgressRepository.saveOnboardingState(state)
    }

    override fun setConnectedToPro() {
        deviceWhitelistRepository.setConnectedToPro(true)
    }

    override fun setDeviceType(deviceType: Int) {
        this.deviceType = deviceType
    }

    override fun setOnboardingCoDriverClicked(step: Int) {
        if (isOnboarding()) {
            // For example, step 3 stores the dismiss timestamp. Values other than 1, 2 and 3 are
            // ignored, and nothing is stored once stories onboarding is finished.
            when (step) {
                PRESSED_DISMISS_COMPLETED -> {
                    eventOnboardingStatus.putDevicePressedDismissTimeStamp()
                }
                PRESSED_TWICE_COMPLETED -> {
                    eventOnboardingStatus.putDevicePressedTwiceTimeStamp()
                }
                PRESSED_ONCE_COMPLETED -> {
                    eventOnboardingStatus.putDevicePressedOnceTimeStamp()
                }
            }
        }
    }

    override fun setStep(currentStep: Int) {
        this.currentStep = currentStep
    }

    override fun shouldMutePlayer(): Boolean {
        // Returns true only for silent mode; vibrate mode returns false.
        return audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
    }

    override fun startScanningForDevices() {
        // The Cancel event is registered before the whitelist slot is reserved.
        publishStartScanning()
        initiateNewWhitelistConnection()
    }

    override fun storiesDone() {
        // This check must come before the flags below are set; afterwards hasOnboarded would
        // always be true and track(true) would never run.
        if (!hasOnboarded()) {
            eventOnboardingStatus.track(true)
        }
        // Setting the stories flag makes hasOnboarded true and isOnboarding false, which disables
        // the onboarding-only branches elsewhere.
        storyRepository.putIsUserOnboarded(true)
        storyRepository.putIsStoriesOnboarded(true)
        // The analytics label is "no2" for a Pro device and "no1" otherwise.
        analytics.trackEvent(
            AnalyticsEvent.OnboardingFinishedEvent(
                if (isPro()) {
                    "no2"
                } else {
                    "no1"
                }
            )
        )
        onView { view.finishOnboarding() }
    }

    private fun setDeviceType() {
        deviceType = if (isPro()) {
            1
        } else {
            0
        }
    }

    /**
     * Although declared last, this property is initialized during construction, before any
     * listener can fire.
     */
    private val trackOnboardingSpeed = ThrottledTracker()

    companion object {
        // Step codes used both as analytics event arguments and as cases in
        // setOnboardingCoDriverClicked.
        const val PRESSED_ONCE_COMPLETED = 1
        const val PRESSED_TWICE_COMPLETED = 2
        const val PRESSED_DISMISS_COMPLETED = 3
    }
}
