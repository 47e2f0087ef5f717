/*
 * Runs the firmware update screen. When the user confirms, onUpdateConfirmed sets resumed and arms
 * a two-minute battery timeout, then tryStartUpdate checks the connection, the version and the
 * battery level before scheduling FirmwareUpdater.startUpdate five seconds later. Warning events
 * subscribed in setupListeners update the shared flags updateStarted and resumed. Each view call
 * from those events is posted to a main-looper handler, and BatteryLevelChanged events retry the
 * start. Logout closes the screen and sends the new version to DeviceApi; onCreateView must
 * subscribe before any of this reacts, and onDestroy drops pending runnables and subscriptions.
 */
package com.cyrinia.app.firmwareupdate

import android.os.Handler
import android.os.Looper
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import app.analytics.AnalyticsListener
import app.device2.FirmwareUpdateData
import app.device3.DeviceApi
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.device.WhitelistRepository
import app.utils.hardwareName
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import battery.BatteryRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import firmware.FirmwareUpdater
import timber.log.Timber

class FirmwareUpdatePresenter @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val deviceStateProvider: CyriniaDeviceStateProvider,
    private val firmwareUpdater: FirmwareUpdater,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val analytics: AnalyticsListener,
    private val batteryRepository: BatteryRepository,
    private val whitelistRepository: WhitelistRepository,
    private val registerDeviceService: DeviceApi
) : FirmwareUpdatePresenterContract, BasePresenterImpl<FirmwareUpdateView>() {

    /**
     * Set by a Reconnect event and cleared by a Login event. While it is true, battery events do
     * not retry the update, and a Reset event leaves the progress view shown.
     */
    private var updateStarted = false
    /**
     * True between onUpdateConfirmed and the next Reset, Startup, Logout or Login event; battery events
     * retry the update only while it is set.
     */
    private var resumed = false
    /**
     * Holds every event subscription made in setupListeners, so onDestroy can end them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Both the view updates posted from event callbacks and the delayed start and timeout
     * runnables run on this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read once at construction and used for the connection, version and report steps.
     * startUpdateNow instead reads cyriniaDeviceStateProvider.connection at call time.
     */
    private val connection = deviceStateProvider.connection

    // Runs when no battery level has been reported before the timeout
    private val batteryRunnable = Runnable {
        analytics.trackEvent(AnalyticsEvent.FirmwareUpdateFailedEvent("timedOut - battery missing"))
        handler.post {
            onView {
                view.showSuccess()
            }
        }
    }

    private val startUpdateRunnable = Runnable {
        startUpdateNow()
    }

    private fun startBatteryTimeout() {
        // The delay is 2 × 60 × 1000 = 120000 ms. Each call queues another copy, and
        // removeCallbacks(batteryRunnable) drops every queued copy.
        handler.postDelayed(batteryRunnable, 2 * 60 * 1000L)
    }

    /**
     * Checks run in this order: connected, not already latest, level above 0, level at least 20.
     * For example, level 0 returns with the timeout still armed. Level 15 cancels the timeout and
     * shows success. Level 45 schedules the start 5 s later.
     */
    private fun tryStartUpdate() {
        when {
            // A disconnected device only hides progress. The battery timeout stays queued.
            !isDeviceConnected() -> return
            // A device already on the latest version closes the screen instead of updating.
            isLatestVersion() -> return
        }
        when {
            // A level of 0 or below counts as not yet reported, so the timeout or a later
            // BatteryLevelChanged event decides.
            !hasBattery() -> return
        }
        if (hasEnoughBattery()) {
            // Posted on handler as a single Runnable, so a later attempt replaces a pending start
            // rather than adding a second one.
            handler.removeCallbacks(startUpdateRunnable)
            handler.postDelayed(startUpdateRunnable, 5_000L)
            handler.removeCallbacks(batteryRunnable)
        } else {
            handler.removeCallbacks(batteryRunnable)
            handler.post {
                onView {
                    view.showSuccess()
                }
            }
        }
    }

    fun startUpdateNow() {
        startFirmwareUpdate(cyriniaDeviceStateProvider.connection)
    }

    private fun startFirmwareUpdate(connection: CyriniaConnection) {
        firmwareUpdater.startUpdate(connection)
    }

    private fun isDeviceConnected(): Boolean {
        // isConnected is read again for the return value, after the view call.
        if (!connection.isConnected) {
            onView {
                view.hideProgress()
            }
        }
        return connection.isConnected
    }

    private fun isLatestVersion(): Boolean {
        return firmwareUpdater.isLatestVersion(connection).also { isLatest ->
            if (isLatest) {
                onView {
                    view.closeScreen()
                }
            }
        }
    }

    /**
     * The null check matters because subscribe callbacks can run before the variable holding the
     * disposable is assigned.
     */
    private fun disposeSafely(disposable: Disposable?) {
        disposable?.dispose()
    }

    private fun hasBattery(): Boolean {
        return batteryRepository.getBatteryLevel() > 0
    }

    // Minimum battery level required to start the update
    private fun hasEnoughBattery(): Boolean {
        return batteryRepository.getBatteryLevel() >= 20
    }

    override fun doUpdateWatchFirmware(): Boolean {
        // This is an exact match on "CYRINIA2"; any other last-connected name gives false.
        return whitelistRepository.getLastConnectedName() == "CYRINIA2"
    }

    override fun getLayoutResId(): Int {
        return if (whitelistRepository.getLastConnectedName() == "CYRINIA2") {
            DrawableIds.IMAGE_CYRINIA2
        } else {
            DrawableIds.IMAGE_CYRINIA
        }
    }

    private fun reportUpdateSuccess() {
        // The payload combines the cached connection's MAC address, a hardware name derived from
        // its serial number and device name, and the updater's new version.
        val firmwareUpdateData = FirmwareUpdateData(
            connection.macAddress,
            connection.serialNumber.hardwareName(connection.deviceName),
            firmwareUpdater.newVersion
        )
        var updateFirmwareDisposable: Disposable? = null
        // Both the success and the error callbacks only dispose, so the server's answer is not
        // passed on.
        updateFirmwareDisposable = registerDeviceService
            .updateFirmware(firmwareUpdateData)
            .subscribe({
                disposeSafely(updateFirmwareDisposable)
            }, {
                disposeSafely(updateFirmwareDisposable)
            })
    }

    private fun setupListeners() {
        // Clearing first means a repeated onCreateView replaces the subscriptions instead of
        // doubling them.
        disposables.clear()
        disposables.addAll(
            eventProvider
                .observeEvents(WarningEvent.Reconnect::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    updateStarted = true
                    // updateStarted is set before the progress view is posted, so battery events
                    // arriving afterwards stop retrying.
                    Timber.d("qqq dfu ${event.javaClass.simpleName} started $updateStarted")
                    handler.post { onView { view.showUpdateProgress() } }
                },
            eventProvider
                .observeEvents(WarningEvent.Login::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    analytics.trackEvent(AnalyticsEvent.FirmwareUpdateFailedEvent("DFU Error"))
                    handler.post { onView { view.hideProgress() } }
                    updateStarted = false
                    resumed = false
                    Timber.d("qqq dfu ${event.javaClass.simpleName} started $updateStarted")
                },
            eventProvider
                .observeEvents(
                    WarningEvent.BatteryLevelChanged::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe { event ->
                    Timber.d("qqq dfu low battery onBatterLevelChanges ${event.level}")
                    Timber.d(
                        "qqq dfu low battery onBatterLevelChanges deviceStateProvider " +
                                "${deviceStateProvider.connection.batteryLevel}"
                    )
                    // Any battery report cancels the timeout, even when no retry follows.
                    handler.removeCallbacks(batteryRunnable)
                    // tryStartUpdate reads the level from batteryRepository, not from event.level.
                    if (!updateStarted && resumed) {
                        tryStartUpdate()
                    }
                },
            eventProvider
                .observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    Timber.d("qq dfu ${event.javaClass.simpleName} started $updateStarted")
                    resumed = false
                    // After the update has started, a Reset leaves the progress view in place.
                    if (!updateStarted) {
                        handler.post { onView { view.hideProgress() } }
                    }
                },
            eventProvider
                .observeEvents(WarningEvent.Startup::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    resumed = false
                    Timber.d("qqq dfu ${event.javaClass.simpleName} stopped $updateStarted")
                    handler.post { onView { view.hideProgress() } }
                },
            eventProvider
                .observeEvents(WarningEvent.Logout::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    Timber.d("qqq dfu DfuCompleted")
                    // A Logout event is handled as completion: it closes the screen and reports
                    // the new firmware version.
                    resumed = false
                    handler.post { onView { view.closeScreen() } }
                    reportUpdateSuccess()
                }
        )
    }

    override fun onCreateView() {
        analytics.setScreen("firmwareFirst")
        // Events arriving before this call are not handled by this presenter.
        setupListeners()
    }

    override fun onUpdateConfirmed() {
        resumed = true
        // Armed before the attempt, so a known battery level in tryStartUpdate cancels it; else a
        // later battery event does.
        startBatteryTimeout()
        tryStartUpdate()
    }

    override fun onDestroy() {
        // The null token removes every pending runnable and posted message, including a scheduled
        // start, so no update begins after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }
}
