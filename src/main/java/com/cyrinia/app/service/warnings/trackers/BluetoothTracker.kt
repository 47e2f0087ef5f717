/*
 * Keeps one Bluetooth link to a Cyrinia device in step with the app's warning event bus. start()
 * subscribes to beacon, logout, sync and pause events and to the system Bluetooth state. A
 * discovered beacon replaces the current connection and arms a 30 s timeout, which the connection
 * callbacks cancel once the device connects. As the connection reports progress through the
 * listener methods, the tracker advances connectionState, stores device details and publishes
 * warning events. Teardown paths funnel into disconnectRunnable on the shared handler, and stop()
 * must follow a start() because it unregisters the receiver that start() registered.
 */
package com.cyrinia.app.service.warnings.trackers

import app.analytics.AnalyticsListener
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import battery.BatteryRepository
import com.cyrinia.app.R
import com.cyrinia.app.android_auto.AndroidAutoService
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.main.settings.AdvanceSettingsRepository
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.models.device.DeviceType
import com.cyrinia.app.service.warnings.VersionStore
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningSoundSettings
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import com.cyrinia.app.utils.bluetooth.GattConnectionFailedException
import com.cyrinia.app.utils.bluetooth.cyrinia.DeviceBlacklistCache
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionFactory
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionListener
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier
import com.cyrinia.app.utils.device.ParkedDeviceRepository
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.messaging.NotificationTokenController
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import com.cyrinia.app.utils.threading.WorkManagerHelper
import com.cyrinia.app.utils.threading.WorkManagerHelperImpl
import app.device2.RegisterDeviceData
import app.device2.WhitelistedDevice
import app.feature.SettingsStore
import firmware.FirmwareUpdater
import app.utils.compareVersionTo
import app.utils.hardwareName
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.preferences.PreferenceManager
import app.device3.DeviceApi
import app.rx.addTo
import timber.log.Timber
import app.common.ifExpired
import userinfo.UserInfoRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts both as a Tracker driven by start()/stop() and as the listener that each created connection
 * calls back into, so the callbacks and the event subscriptions share the fields below.
 */
class BluetoothTracker @Inject constructor(
    private val context: Context,
    private val handler: Handler,
    private val eventProvider: WarningEventProvider,
    private val cyriniaConnectionFactory: CyriniaConnectionFactory,
    private val versionRepository: VersionStore,
    private val firmwareUpdater: FirmwareUpdater,
    private val deviceBlacklistCache: DeviceBlacklistCache,
    private val preferenceManager: PreferenceManager,
    private val batteryRepository: BatteryRepository,
    private val advanceSettingsRepository: AdvanceSettingsRepository,
    private val soundLevelRepository: WarningSoundSettings,
    private val analytics: AnalyticsListener,
    private val settingsRepository: UserSettingsManager,
    private val userInfoRepository: UserInfoRepository,
    private val authenticationRepository: AuthSessionStore,
    private val notificationTokenController: NotificationTokenController,
    private val appUpdateRepository: AppUpdateRepository,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val registerDeviceService: DeviceApi,
    private val parkedRepository: ParkedDeviceRepository,
    private val appFeatureManifestRepository: SettingsStore,
    private val soundLevelModifier: SoundLevelModifier,
    private val workManagerHelper: WorkManagerHelper,
    private val userStatisticsRepository: StatisticsRepository,
    private val eventDriveReport: EventDriveReporter,
    private val storyRepository: StoryRepository,
    private val locationManager: LocationService,
) : Tracker, CyriniaConnectionListener {

    // Moves from STATE_DISCONNECTED to CONNECTING when a beacon is handled, to CONNECTED in
    // cancelPendingDisconnect, and to READY_TO_NAVIGATE in onDeviceReady. disconnectRunnable is
    // the step that sets it back to DISCONNECTED.
    private var connectionState = STATE_DISCONNECTED
    // Reference values handed to ifExpired, which rate-limits app update checks (5 min) and
    // secondary button presses (1 s). Each is replaced by the value the block receives.
    private var appUpdateTimer = 0L
    private var secondaryButtonTimer = 0L
    private val flowDisposables = CompositeDisposable()
    private val userTokenDisposables = CompositeDisposable()
    private var buttonSubscription: Disposable = Disposables.disposed()
    // Holds the null connection instead of null while no device is linked, so calls such as
    // disconnect() need no null checks.
    private var connection: CyriniaConnection = CyriniaConnection.NULL_HOLDER.nullConnection
    // Seeded from the latest parked device, so reconnecting to that same MAC after a restart skips
    // the registration call in cyriniaConnected.
    private var lastConnectedMac = parkedRepository.getLatestParkedDevice()?.macAddress

    // The single teardown step, run through the handler as the 30 s connect timeout, on Bluetooth
    // off, on GATT failure, from finishDisconnect and from stop(). Because it is posted rather
    // than called, removeCallbacks can cancel a pending run.
    private val disconnectRunnable = Runnable {
        logDisconnection(connectionState)
        // Reset is published only when a link was in progress or up, so repeated teardowns do not
        // emit duplicate resets.
        if (connectionState != STATE_DISCONNECTED) {
            eventProvider.register(WarningEvent.Reset())
        }
        connection.disconnect()
        connection = CyriniaConnection.NULL_HOLDER.nullConnection
        connectionState = STATE_DISCONNECTED
    }

    // Each element is one press. onDisconnected also pushes into it, so a disconnect counts toward
    // the current press group.
    private val buttonClickSubject = PublishSubject.create<Any>()

    private val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, which matches no adapter state and is ignored.
            val bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            if (bluetoothState == BluetoothAdapter.STATE_OFF) {
                handler.post(disconnectRunnable)
            }
        }
    }

    override fun onBatteryLevelChange(connection: CyriniaConnection, level: Int, charging: Boolean) {
        Timber.d("qqq dfu onBatteryLevelChange: $level")
        // Stores the level and charging flag before publishing the event, so listeners that query
        // batteryRepository see the new values.
        batteryRepository.setBatteryLevel(level)
        batteryRepository.setCharging(charging)
        eventProvider.register(WarningEvent.BatteryLevelChanged(level, charging))
        if (charging) {
            eventDriveReport.setCoDriverCharging()
        }
        eventDriveReport.setCoDriverStartBatteryLevel(level)
    }

    override fun start() {
        updateAndroidAutoComponent()
        // Clearing first stops a repeated start() from stacking a second set of event
        // subscriptions.
        flowDisposables.clear()
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(stateReceiver, filter)
        Timber.d("qqq zzz bluetooth flow start()")
        eventProvider.observeEvents(
            WarningEvent.BeaconDiscovered::class,
            BackpressureStrategy.LATEST,
        )
            .doOnCancel {
                // Cancelling the beacon subscription, as stop() does by clearing flowDisposables,
                // also drops any pending timeout teardown.
                handler.removeCallbacks(disconnectRunnable)
            }.subscribe(
                eventSubscriber@{ beaconDiscovered ->
                    Timber.d("qqq zzz bluetooth flow beaconDiscovered")
                    try {
                        val macAddress = beaconDiscovered.address
                        Timber.d("qqq address: $macAddress")
                        if (deviceBlacklistCache.isBlacklisted(macAddress)) {
                            Timber.e("qqq Device with address $macAddress is blacklisted")
                        } else {
                            connectionState = STATE_CONNECTING
                            // The previous connection is disconnected before the new one replaces
                            // it, so two links never run at once.
                            connection.disconnect()
                            connection = cyriniaConnectionFactory.create(
                                macAddress,
                                this,
                                eventDriveReport,
                            )
                            Timber.d("qqq start()#Event.BeaconDiscovered. created connection $connection")
                            // If neither onConnectionStateChange(CONNECTED) nor onDeviceReady
                            // removes this callback within 30 s, the attempt is torn down.
                            handler.postDelayed(disconnectRunnable, CONNECTION_TIMEOUT_MS)
                        }
                    } catch (e: GattConnectionFailedException) {
                        Timber.e(e)
                        analytics.trackEvent(
                            AnalyticsEvent.GattConnectErrorEvent(
                                e.message ?: e.localizedMessage,
                            ),
                        )
                        // If create() threw, connection still refers to the previous object,
                        // already disconnected above. Release and the posted runnable then replace
                        // it with the null holder.
                        connection.release()
                        handler.post(disconnectRunnable)
                    }
                },
            ).addTo(flowDisposables)

        // A logout and a sync request both end the current drive session and link through
        // finishDisconnect.
        eventProvider.observeEvents(WarningEvent.Logout::class, BackpressureStrategy.LATEST)
            .subscribe(
                { finishDisconnect() },
                { Timber.d("qqq dfu complete error") },
            ).addTo(flowDisposables)

        eventProvider.observeEvents(WarningEvent.SyncRequested::class, BackpressureStrategy.LATEST)
            .subscribe(
                { finishDisconnect() },
                { Timber.d("qqq disconnect error") },
            ).addTo(flowDisposables)

        // A pause re-evaluates whether the Android Auto service component should be enabled.
        eventProvider.observeEvents(WarningEvent.Pause::class, BackpressureStrategy.LATEST)
            .subscribe(
                { updateAndroidAutoComponent() },
                { Timber.d("qqq CheckAndroidAutoStatus error") },
            ).addTo(flowDisposables)

        // Collects clicks until there is a 1.5 s pause, then emits them as one list
        val buttonClickFlow = buttonClickSubject.buffer(
            buttonClickSubject.debounce(1500, TimeUnit.MILLISECONDS),
        )

        // Kept outside flowDisposables and disposed separately in stop().
        buttonSubscription = buttonClickFlow.subscribe(
            {
                Timber.d("qqq button clicked")
                // Groups of up to four presses are published, and the flag is true only for
                // exactly four. For example, three quick presses give ButtonClicked(false), four
                // give ButtonClicked(true), and five are dropped.
                if (it.size <= 4) {
                    eventProvider.register(WarningEvent.ButtonClicked(it.size == 4))
                }
            },
            {
                Timber.d("qqq ${it.localizedMessage}")
            },
        )
    }

    override fun stop() {
        // Clearing first fires doOnCancel, which removes pending runnables. The post below must
        // come after it, or the fresh teardown would be removed as well.
        flowDisposables.clear()
        buttonSubscription.dispose()
        userTokenDisposables.clear()
        handler.post(disconnectRunnable)
        // Throws if the receiver was not registered by a prior start().
        context.unregisterReceiver(stateReceiver)
    }

    override fun onSecondaryButtonStateChanged(connection: CyriniaConnection, state: Int) {
        // Only state 2 counts as a press. Presses within 1 s of the last accepted one are ignored.
        if (2 == state) {
            ifExpired(secondaryButtonTimer, BUTTON_COOLDOWN_MS) {
                secondaryButtonTimer = it
                eventProvider.register(WarningEvent.ConnectionRequested())
            }
        }
    }

    override fun onDeviceReady(connection: CyriniaConnection) {
        // Ready callbacks after the first are ignored until disconnectRunnable resets the state.
        if (connectionState != STATE_READY_TO_NAVIGATE) {
            connectionState = STATE_READY_TO_NAVIGATE
            cyriniaConnected(connection)
            checkAppUpdatesStatus()
            versionRepository.setLastHardwareVersion(connection.deviceName)
            versionRepository.setLastFirmwareVersion(connection.firmwareVersion)
            // The green blink, volume, connect sound and drive report steps wait 1 s and then run
            // against the connection passed in here.
            handler.postDelayed(
                {
                    applyGreenBlinkPreference(connection)
                    applySoundLevelPreference(connection)
                    playConnectSound(connection)
                    startTrackingDriveReport(connection)
                }, 1000,
            )
            eventProvider.register(WarningEvent.CyriniaDeviceConnected(connection))
            eventProvider.register(WarningEvent.ForceSync(force = false))
            settingsRepository.fetchAppFeatureManifest {
            }
            updateUserToken()
            // A ready device must not be torn down by the connect timeout still pending from the
            // beacon step.
            handler.removeCallbacks(disconnectRunnable)
            checkFirmwareUpdate(connection)
            // The PRO check needs an exact serial match. Any other serial falls through to the
            // name-based mapping.
            val isCyriniaV2 = connection.serialNumber == PRO_SERIAL_NUMBER
            if (isCyriniaV2) {
                deviceWhitelistRepository.markConnectedToPro()
                preferenceManager.putInt(KEY_CURRENT_HARDWARE_VERSION, PRO_VERSION)
                updateAndroidAutoComponent()
            } else {
                // True for any device name other than "1", unknown names included.
                preferenceManager.putBoolean(
                    KEY_IS_CYRINIA_V2, connection.deviceName != "1",
                )
                // Example: name "3" stores 3, while a name such as "4" with a non-PRO serial
                // stores 0.
                val currentHW = when (connection.deviceName) {
                    "1" -> CO_DRIVER_1_VERSION
                    "2" -> CO_DRIVER_2_VERSION
                    "3" -> CO_DRIVER_3_VERSION
                    else -> {
                        0
                    }
                }
                preferenceManager.putInt(KEY_CURRENT_HARDWARE_VERSION, currentHW)
            }

            userStatisticsRepository.synchronize()
            val intent = Intent(ACTION_CYRINIA_VERSION_UPDATE)
            // Sent through LocalBroadcastManager, so only receivers inside this app get the
            // version update notice.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun onDisconnected(connection: CyriniaConnection) {
        // Pushes a press into the click subject (see buttonClickSubject).
        buttonClickSubject.onNext(Any())
    }

    override fun onConnectionStateChange(connection: CyriniaConnection, state: Int) {
        logConnectionStateChange(state)
        Timber.d("qqq onConnectionStateChange: $state - $connection - ${CyriniaConnection.NULL_HOLDER}")
        when (state) {
            STATE_DISCONNECTED -> {
                // While a firmware update is under way, a disconnect report leaves the tracker and
                // its connection untouched.
                if (!appUpdateRepository.isFirmwareUpdateStarted()) {
                    finishDisconnect()
                }
            }
            STATE_CONNECTED -> {
                // Promotes CONNECTING to CONNECTED and removes the connect timeout.
                cancelPendingDisconnect()
                updateUserWhenConnected()
            }
        }
        // True only for the connected state. Every other state, including connecting, stores
        // false.
        preferenceManager.putBoolean(
            KEY_DEVICE_CONNECT_STATE_EXTRA, STATE_CONNECTED == state,
        )
    }

    private fun applyGreenBlinkPreference(connection: CyriniaConnection) {
        connection.setLightsEnabled(
            advanceSettingsRepository.getGreenBlinkStatusPreference(),
        ) {}
    }

    private fun applySoundLevelPreference(connection: CyriniaConnection) {
        connection.setVolume(soundLevelRepository.getSoundLevel()) {}
    }

    private fun checkAppUpdatesStatus() {
        // Enqueues the update worker at most once per 5 min window across reconnects.
        ifExpired(appUpdateTimer, INTERVAL_5_MIN_MS) {
            appUpdateTimer = it
            workManagerHelper.enqueue(WorkManagerHelperImpl.Workers.AppUpdateWorker)
        }
    }

    private fun endTrackingDriveReport() {
        // Read here before finishDisconnect sets the level to -1, so the report gets the last real
        // reading.
        eventDriveReport.setCoDriverEndBatteryLevel(batteryRepository.getBatteryLevel())
        // The drive report is closed with the location delivered to this callback, not with one
        // taken at call time.
        locationManager.setLocationCallback {
            eventDriveReport.onDisconnect(it)
        }
    }

    // Takes the state before disconnectRunnable resets it. State 3 prints as READY here.
    private fun logDisconnection(connectionState: Int) {
        val previousState = when (connectionState) {
            STATE_DISCONNECTED -> "DISCONNECTED"
            STATE_CONNECTING -> "CONNECTING"
            STATE_CONNECTED -> "CONNECTED"
            STATE_READY_TO_NAVIGATE -> "READY"
            else -> {
                "unknown state"
            }
        }
        Timber.d("Disconnection from cyrinia, previous state: $previousState ($connectionState)")
    }

    private fun logConnectionStateChange(newState: Int) {
        val newStateString = when (newState) {
            STATE_DISCONNECTED -> "disconnected"
            STATE_CONNECTING -> "connecting"
            STATE_CONNECTED -> "connected"
            STATE_DISCONNECTING -> "disconnecting"
            else -> "unknown"
        }
        Timber.d("onConnectionStateChange, state: $newStateString($newState)")
    }

    private fun checkFirmwareUpdate(connection: CyriniaConnection) {
        val updateNeeded = firmwareUpdater.isUpToDate(connection).not()
        val lightIsDisabled = advanceSettingsRepository.getGreenBlinkStatusPreference().not()
        Timber.d("dfu update green blink disabled: $lightIsDisabled, update available: $updateNeeded")
        // The blink-specific prompt needs all three conditions. For example, name "2" with
        // firmware below 2.12, blink turned off and an update pending gets the blink title. Any
        // other case with an update pending gets the generic prompt and an analytics event, and an
        // up-to-date device gets neither.
        if (lightIsDisabled && isOldHardware(connection) && updateNeeded) {
            eventProvider.register(
                WarningEvent.NewDfu(
                    context.getString(R.string.firmware_blink_title),
                    context.getString(R.string.firmware_blink_description),
                ),
            )
        } else if (updateNeeded) {
            eventProvider.register(
                WarningEvent.NewDfu(
                    context.getString(R.string.firmware_update_available_title),
                    context.getString(R.string.firmware_update_available_description),
                ),
            )
            analytics.trackEvent(AnalyticsEvent.BleEvent("foundDeviceReadyForFirmwareUpdate"))
        }
    }

    /**
     * Cancel disconnection if the connection is established before the timeout.
     */
    private fun cancelPendingDisconnect() {
        handler.removeCallbacks(disconnectRunnable)
        // Only a connection still in CONNECTING is promoted, so a device already at
        // READY_TO_NAVIGATE keeps that state.
        if (connectionState == STATE_CONNECTING) {
            connectionState = STATE_CONNECTED
        }
    }

    private fun finishDisconnect() {
        endTrackingDriveReport()
        // -1 marks the battery level as unknown while no device is linked.
        batteryRepository.setBatteryLevel(-1)
        batteryRepository.setCharging(false)
        // Posted, so the status event below still carries the current connection rather than the
        // null holder.
        handler.post(disconnectRunnable)
        eventProvider.register(WarningEvent.CyriniaDeviceStatus(connection))
    }

    private fun cyriniaConnected(connection: CyriniaConnection) {
        var deviceType = DeviceType.CYRINIA_CODRIVER
        // An empty serial keeps CYRINIA_CODRIVER. Only the exact PRO serial gives CYRINIA_CODRIVER_2.
        if (connection.serialNumber.isNotEmpty()) {
            deviceType = if (connection.serialNumber == PRO_SERIAL_NUMBER) {
                DeviceType.CYRINIA_CODRIVER_2
            } else {
                DeviceType.CYRINIA_CODRIVER
            }
        }
        deviceWhitelistRepository.addDeviceToWhitelist(
            WhitelistedDevice(
                macAddress = connection.macAddress,
                type = deviceType,
            ),
        )

        // Registration with the backend happens only when the MAC differs from the last connected
        // one.
        if (connection.macAddress != lastConnectedMac) {
            GlobalScope.launch {
                var disposable: Disposable? = null
                disposable = registerDeviceService.registerDevice(
                    RegisterDeviceData(
                        connection.macAddress,
                        connection.macAddress,
                        connection.serialNumber.hardwareName(
                            connection.deviceName,
                        ),
                        firmwareVersion = connection.firmwareVersion,
                    ),
                ).subscribe(
                    {
                        // The subscription disposes itself when the call ends, whether it succeeds
                        // or fails.
                        disposable?.dispose()
                        disposable = null
                    },
                    {
                        disposable?.dispose()
                    },
                )
            }
        }
        // Updated after the comparison, so the next ready callback from this device skips
        // registration.
        lastConnectedMac = connection.macAddress
    }

    private fun playConnectSound(connection: CyriniaConnection) =
        connection.applySoundLevelModifier(soundLevelModifier) {}

    private fun isOldHardware(connection: CyriniaConnection): Boolean {
        // Applies only to names "2" and "3" whose firmware compares below "2.12" by
        // compareVersionTo.
        return (connection.deviceName == "2" || connection.deviceName == "3") &&
            connection.firmwareVersion.compareVersionTo("2.12") < 0
    }

    private fun updateAndroidAutoComponent() {
        val packageManager = context.applicationContext.packageManager
        // The component is enabled only when navigation is on and the whitelist checks pass.
        // Otherwise it is disabled. DONT_KILL_APP keeps the running process alive through the
        // change.
        if (appFeatureManifestRepository.isNavigationEnabled &&
            deviceWhitelistRepository.navigationChecksPassed()
        ) {
            packageManager.setComponentEnabledSetting(
                ComponentName(context.applicationContext, AndroidAutoService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP,
            )
        } else {
            packageManager.setComponentEnabledSetting(
                ComponentName(context.applicationContext, AndroidAutoService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP,
            )
        }
    }

    private fun updateUserToken() {
        // doOnError also clears the composite, so a failed request does not stay in it.
        notificationTokenController.updateRegistration()
            .doOnError { userTokenDisposables.clear() }
            .subscribe({
                // Clearing on success or error means the composite only holds the request in
                // flight. stop() clears the composite, which cancels any request still in
                // flight.
                userTokenDisposables.clear()
            }, {
                Timber.e(it)
            }).addTo(userTokenDisposables)
    }

    private fun updateUserWhenConnected() {
        val token = authenticationRepository.authToken
        // Without a non-blank auth token, the profile push is skipped.
        if (token.isNullOrBlank()) return
        settingsRepository.updateProfile(
            userInfoRepository.firstName,
            userInfoRepository.lastName,
            userInfoRepository.pronouns,
        ) {}
    }

    private fun startTrackingDriveReport(connection: CyriniaConnection) {
        // Drive reporting starts only after the stories onboarding is done.
        if (storyRepository.isStoriesOnboarded()) {
            locationManager.setLocationCallback {
                eventDriveReport.initialize(connection, it)
                eventDriveReport.aggregate(
                    EventDriveReportImpl.ActionTypes.CONNECTION,
                )
                // Attaches to the current connection field, which may differ from the parameter if
                // a new beacon replaced it before the location arrived.
                this.connection.setHopperListener { result ->
                    eventDriveReport.setCoDriverStartBatteryLevel(result.getLevel())
                    if (result.isCharging()) {
                        eventDriveReport.setCoDriverCharging()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Connection states compared against both connectionState and the state ints passed to
         * onConnectionStateChange.
         */
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTING = 1
        private const val STATE_CONNECTED = 2
        private const val STATE_DISCONNECTING = 3
        private const val STATE_READY_TO_NAVIGATE = 3
        /**
         * Time a new connection has to reach CONNECTED or ready before disconnectRunnable tears it
         * down.
         */
        private const val CONNECTION_TIMEOUT_MS = 30_000L
        private const val BUTTON_COOLDOWN_MS = 1_000L
        /**
         * Minimum gap between two app update worker enqueues.
         */
        private const val INTERVAL_5_MIN_MS = 300_000L
        /**
         * Serial that marks a PRO device and the CYRINIA_CODRIVER_2 type.
         */
        private const val PRO_SERIAL_NUMBER = "CYRINIA2"
        private const val PRO_VERSION = 4
        private const val CO_DRIVER_1_VERSION = 1
        private const val CO_DRIVER_2_VERSION = 2
        private const val CO_DRIVER_3_VERSION = 3
        /**
         * Preference keys written in onDeviceReady and onConnectionStateChange.
         */
        private const val KEY_CURRENT_HARDWARE_VERSION = "current_hardware_version"
        private const val KEY_IS_CYRINIA_V2 = "is_cyrinia_v2"
        private const val KEY_DEVICE_CONNECT_STATE_EXTRA = "is_bluetooth_connected_key"
        /**
         * Local broadcast action sent after a device becomes ready.
         */
        private const val ACTION_CYRINIA_VERSION_UPDATE = "cyrinia-version"
    }
}
