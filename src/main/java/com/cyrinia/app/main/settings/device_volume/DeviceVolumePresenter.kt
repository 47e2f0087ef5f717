/*
 * Drives the device volume settings screen: it reads and stores the sound level, green light and
 * connection optimization preferences through the model and repositories, pushes each change to
 * the connected device and patches the device settings. When the view is ready it subscribes to
 * six warning event types, and each of them rechecks Bluetooth and device state to enable or
 * disable the test buttons. Those subscriptions live in one CompositeDisposable that is disposed
 * when the view is destroyed. Test button clicks log an analytics event and send either a command
 * or a payload, chosen by the device serial number. Only the command writes are throttled, to one
 * per two seconds.
 */
package com.cyrinia.app.main.settings.device_volume

import app.analytics.AnalyticsListener
import android.os.SystemClock
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.app.initializers.StateProvider
import com.cyrinia.app.main.settings.AdvanceSettingsRepository
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.analytics.events.IdentifyUserImpl
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.command.CommandSource
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import app.utils.substringAfterLastDot
import javax.inject.Inject
import javax.inject.Named

class DeviceVolumePresenter @Inject constructor(
    private val model: SettingsContract.Model,
    private val analytics: AnalyticsListener,
    private val eventProvider: WarningEventProvider,
    @Named("cameraWarning") private val cameraCommandFactory: LightAndSoundPayload.PayloadFactory,
    @Named("hazardWarning") private val hazardCommandFactory: LightAndSoundPayload.PayloadFactory,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val settingsRepository: UserSettingsManager,
    private val bluetoothStateProvider: StateProvider,
    @Named("warning") private val warningCommand: CommandSource,
    @Named("speedWarning") private val speedWarningCommand: CommandSource,
    private val advanceSettingsRepository: AdvanceSettingsRepository,
    private val identifyUser: UserIdentifier
) : BasePresenterImpl<DeviceVolumeContract.View>(), DeviceVolumeContract.Presenter {

    /**
     * Holds the event subscriptions made in setUpConnectionChecking. It is cleared before each
     * resubscribe and disposed in onViewDestroyed, after which RxJava disposes anything added to
     * it right away.
     */
    private val disposables = CompositeDisposable()
    /**
     * Elapsed-realtime timestamp of the last throttled command write. Zero means none has been
     * sent yet, so the first write always runs.
     */
    private var lastAttempt: Long = 0L

    override fun onViewReady() {
        setUpConnectionChecking()
    }

    private fun handleDeviceConnectionChanges() {
        Timber.d("qqq handleDeviceConnectionChanges: ${bluetoothStateProvider.state} --- ${cyriniaDeviceStateProvider.state}")
        // Test buttons are enabled only when the Bluetooth provider reports state 2 and the device
        // provider reports state 3 at the same time. Any other combination disables them.
        if (bluetoothStateProvider.state == 2 &&
            cyriniaDeviceStateProvider.state == 3
        ) {
            onView {
                view.enableTestButtons()
            }
        } else {
            onView {
                view.disableTestButtons()
            }
        }
    }

    private fun setSoundLevel(soundLevel: Int) {
        // The completion callback is empty, so the outcome of the volume change is not observed
        // here.
        cyriniaDeviceStateProvider.connection.setVolume(soundLevel) {}
    }

    private fun setUpConnectionChecking() {
        // Applies the current state once right away, so the buttons reflect it before any event
        // arrives.
        handleDeviceConnectionChanges()
        // Clearing disposes subscriptions from an earlier call, so a second onViewReady does not
        // double the handlers.
        disposables.clear()

        // LATEST keeps only the newest pending event when the subscriber falls behind. Every
        // handler just rereads the current state, so a dropped event loses nothing.
        val strategy = BackpressureStrategy.LATEST

        val startUpDisposable = eventProvider.observeEvents(WarningEvent.Startup::class, strategy)
            .subscribe { handleDeviceConnectionChanges() }

        val resetDisposable = eventProvider.observeEvents(WarningEvent.Reset::class, strategy)
            .subscribe { handleDeviceConnectionChanges() }

        val refreshDisposable = eventProvider.observeEvents(WarningEvent.Refresh::class, strategy)
            .subscribe { handleDeviceConnectionChanges() }

        val scanStoppedDisposable =
            eventProvider.observeEvents(WarningEvent.ScanStopped::class, strategy)
                .subscribe { handleDeviceConnectionChanges() }

        val beaconDiscoveredDisposable =
            eventProvider.observeEvents(WarningEvent.BeaconDiscovered::class, strategy)
                .subscribe { handleDeviceConnectionChanges() }

        val cyriniaConnectedDisposable =
            eventProvider.observeEvents(WarningEvent.CyriniaDeviceConnected::class, strategy)
                .subscribe { handleDeviceConnectionChanges() }

        disposables.addAll(
            startUpDisposable,
            resetDisposable,
            refreshDisposable,
            scanStoppedDisposable,
            beaconDiscoveredDisposable,
            cyriniaConnectedDisposable
        )
    }

    private fun toggleGreenStatusBlink(enable: Boolean) {
        cyriniaDeviceStateProvider.connection.setLightsEnabled(
            enabled = enable,
            callback = {
                Timber.d("asd")
            }
        )
    }

    private fun writeCommand(factory: LightAndSoundPayload.PayloadFactory) {
        // A fresh payload is created on each call and written with no throttle.
        cyriniaDeviceStateProvider.connection.writePayload(payload = factory.create())
    }

    // Runs the action at most once every two seconds
    private fun writeTimeOut(action: () -> Unit) {
        // Example: with lastAttempt at 10000, a call at 11500 is skipped and a call at 12001 runs
        // and moves lastAttempt to 12001. Skipped calls leave the timestamp unchanged.
        if (lastAttempt == 0L) {
            action()
            lastAttempt = SystemClock.elapsedRealtime()
        } else if (SystemClock.elapsedRealtime() - lastAttempt > 2000) {
            action()
            lastAttempt = SystemClock.elapsedRealtime()
        }
    }

    override fun connectionOptimizationChanged(status: Boolean) {
        // The new state is stored before the settings patch and the Resume event are sent.
        advanceSettingsRepository.putConnectionOptimizationState(status)
        settingsRepository.patchDeviceSettings()
        eventProvider.register(WarningEvent.Resume())
    }

    override val connectionOptimizationState: Boolean get() {
        return advanceSettingsRepository.getConnectionOptimizationState()
    }

    override val soundLevel: Int get() {
        return model.getSoundLevel()
    }

    override val soundLevelOnPhone: Int get() {
        return model.getPhoneSoundLevel()
    }

    override val isGreenLightEnabled: Boolean get() {
        return model.getGreenBlinkStatusPreference()
    }

    override val isSoundOnPhoneEnabled: Boolean get() {
        return model.getPhonesSoundPreference()
    }

    override fun onGreenBlinkStatusSwitchChecked(isChecked: Boolean) {
        // Returns early when the switch matches the stored preference, so a redundant callback
        // sends no patch, light command or event.
        if (isChecked == model.getGreenBlinkStatusPreference()) return
        model.putGreenBlinkStatusPreference(isChecked)
        settingsRepository.patchDeviceSettings()
        toggleGreenStatusBlink(enable = isChecked)
        if (!isChecked && cyriniaDeviceStateProvider.connection.isConnected) {
            // Only the part after the last dot is compared, so "2.13" gives 13; a non-numeric tail
            // gives null.
            val currentVersion = cyriniaDeviceStateProvider.connection.firmwareVersion
                .substringAfterLastDot().toIntOrNull()
            val minVersion = "2.13".substringAfterLastDot().toInt()

            // A firmware tail that does not parse yields false rather than lower.
            val isLower = currentVersion != null && currentVersion < minVersion

            Timber.d("qqq isLower?: $isLower --- $currentVersion --- $minVersion")
        }
        // After the put above, greenBlinkStatus equals isChecked; the other flag is true only when
        // enabling.
        eventProvider.register(
            WarningEvent.AdvancedSettingsChanged(
                greenBlinkStatus = model.getGreenBlinkStatusPreference(),
                connectionSuccessfulNotification = isChecked
            )
        )
    }

    override fun onRoadHazardsTestClicked() {
        analytics.trackEvent(AnalyticsEvent.RoadHazardSoundTestEvent())
        // The serial CYRINIA2 gets the named warning command, which goes through the two-second
        // throttle. Every other serial gets a payload from the hazard factory, written on every
        // click.
        if (cyriniaDeviceStateProvider.connection.serialNumber == "CYRINIA2") {
            writeCommand(warningCommand)
        } else writeCommand(hazardCommandFactory)
    }

    override fun onSoundLevelSelected(position: Int) {
        model.putSoundLevel(position)
        // Records the co-driver sound update for user identification before patching the settings
        // and setting the device volume.
        identifyUser.updateValue(IdentifyUserImpl.UpdateValue.CO_DRIVER_SOUND)
        settingsRepository.patchDeviceSettings()
        // The selected list position is used directly as the volume level, both in the model and
        // on the device.
        setSoundLevel(soundLevel = position)
    }

    override fun onSpeedControlTestClicked() {
        analytics.trackEvent(AnalyticsEvent.SpeedCameraSoundTestEvent())
        // The same serial check as the road hazard test, but with the speed warning command or the
        // camera payload factory.
        if (cyriniaDeviceStateProvider.connection.serialNumber == "CYRINIA2") {
            writeCommand(speedWarningCommand)
        } else writeCommand(cameraCommandFactory)
    }

    override fun onViewDestroyed() {
        analytics.trackEvent(
            AnalyticsEvent.SettingsPostEvent(
                "SettingsPresenter.onViewDestroyed"
            )
        )
        // This disposes rather than clears, so any later setUpConnectionChecking call on this
        // instance would not keep its subscriptions.
        disposables.dispose()
    }

    private fun writeCommand(command: CommandSource) {
        // Only this overload is throttled. The payload overload writes immediately.
        writeTimeOut {
            cyriniaDeviceStateProvider
                .connection
                .writePro(command.toCommand())
        }
    }
}
