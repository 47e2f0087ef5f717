/*
 * Drives the device list screen by reading the current device connection, Bluetooth adapter state,
 * stored battery level and whitelist, and pushing the results to the view through onView.
 * onViewCreated subscribes to warning events, and each event re-runs connectionState, the battery
 * mapping, the whitelist fetch or a permission refresh. onDestroy clears those subscriptions.
 * Permission requests go through PermissionController with this presenter as the callback, so a
 * granted result in onFinished continues into requestBluetoothPermission. whitelistedDevices is
 * shared state, so fetchWhitelistedDevices must run before getDevices or getDevicesByAddress read
 * it.
 */
package com.cyrinia.app.utilityactivity.my_devices

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import battery.BatteryLevelMapper
import battery.BatteryRepository
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.app.initializers.StateProvider
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.location.isLocationEnabled
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionProvider
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.device2.WhitelistedDevice
import firmware.FirmwareUpdater
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Presenter for the [MyDevicesView].
 */
@StabilityInferred(parameters = 0)
class MyDevicesPresenter @Inject constructor(
    private val context: Context,
    private val deviceStateProvider: CyriniaDeviceStateProvider,
    private val eventProvider: WarningEventProvider,
    private val bluetoothStateProvider: StateProvider,
    private val notificationManager: NotificationManagerCompat,
    private val batteryRepository: BatteryRepository,
    private val permissionController: PermissionController,
    private val permissionProvider: PermissionProvider,
    private val firmwareUpdater: FirmwareUpdater,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val authenticationRepository: AuthSessionStore,
    private val whitelistRepository: WhitelistRepository
) : BasePresenterImpl<MyDevicesView>(),
    MyDevicesPresenterApi,
    PermissionController.PermissionCallback {
    /**
     * Each code below is passed to PermissionController.requestPermissions, but onFinished treats
     * every code the same way.
     */
    companion object {
        // Request codes passed to the permission controller
        private const val PERMISSION_REQUEST_START_SCAN = 1
        private const val PERMISSION_REQUEST_START_SCAN_BACKGROUND = 2
        private const val PERMISSION_REQUEST_TURN_ON_BT = 3
    }

    /**
     * Becomes true in onRationaleRequest once the controller asks for a rationale.
     */
    private var rationaleShown = false
    /**
     * Assigned by fetchWhitelistedDevices and reordered by getDevicesByAddress. Reading it through
     * getDevices before the first fetch throws UninitializedPropertyAccessException.
     */
    private lateinit var whitelistedDevices: List<WhitelistedDevice>
    /**
     * Holds every event subscription made in onViewCreated. It is cleared there before re-adding,
     * so a second onViewCreated does not stack duplicate handlers, and it is cleared again in
     * onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    private val batteryLevelMapper =
        BatteryLevelMapper()

    /**
     * Turns a numeric level into the mapper's level name and picks one of four view calls for the
     * known names "high", "medium", "low" and "empty". Any other name falls to hideButtons.
     * Callers pass -1 after a Reset event and 0 after a connect event, so what those values show
     * depends entirely on BatteryLevelMapper.
     */
    private fun setupBatteryLevels(batteryLevel: Int, isCharging: Boolean = false) {
        when(batteryLevelMapper.getLevelName(batteryLevel)){
            "high" -> {
                onView {
                    view.showConnected()
                }
            }
            "medium" -> {
                onView {
                    view.showDisconnecting()
                }
            }
            "low" -> {
                onView {
                    view.showEmptyState()
                }
            }
            "empty" -> {
                onView {
                    view.showSnackbar()
                }
            }
            else -> {
                onView {
                    view.hideButtons()
                }
            }
        }
        // Runs after whichever branch matched, so the indicator always gets the raw level and
        // charging flag, including -1 or 0.
        onView { view.updatePageIndicator(batteryLevel, isCharging) }
    }

    private fun refreshLocationPermission() {
        onView {
            view.refreshLocationPermission()
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun updateBluetoothStateAndPanel() {
        Timber.d("qqq BT: 2")
        // These labels exist only for the log line below and do not affect which branch the view
        // gets.
        val bluetoothState: String = when (bluetoothStateProvider.state) {
            1 -> {
                "BluetoothStateProvider.STATE_DISABLED"
            }
            2 -> {
                "BluetoothStateProvider.STATE_ENABLED"
            }
            else -> {
                "Unknown bluetooth state"
            }
        }
        val cyriniaState: String = when (deviceStateProvider.state) {

            1 -> {
                "CyriniaDeviceStateProvider.STATE_DISCONNECTED"
            }
            2 -> {
                "CyriniaDeviceStateProvider.STATE_CONNECTING"
            }
            3 -> {
                "CyriniaDeviceStateProvider.STATE_CONNECTED"
            }
            else -> {
                "Unknown Cyrinia state"
            }
        }

        Timber.d(
            "updateBluetoothStateAndPanel(). isUpdatingFirmware:  " +
                    "bluetoothState: $bluetoothState (${bluetoothStateProvider.state}), " +
                    "cyriniaState: $cyriniaState (${deviceStateProvider.state})"
        )
        // Branches are tested in order, so Bluetooth state 1 wins over any device state. Device
        // states 2 and 3 only matter while Bluetooth is not 1, and every other combination shows
        // the error.
        onView {
            when {
                bluetoothStateProvider.state == 1 -> {
                    // BT turned off
                    connectionState()
                }
                deviceStateProvider.state == 2 -> {
                    // Device is reconnecting
                    connectionState()
                }
                deviceStateProvider.state == 3 -> {
                    // normal connecting, show connecting state
                    connectionState()
                }
                else -> {
                    onView {
                        view.showError()
                    }
                    // Logs both raw states and the firmware version when the error branch is
                    // taken.
                    Timber.d("qqq error dfu: ${bluetoothStateProvider.state} - ${deviceStateProvider.state} - ${deviceStateProvider.connection.firmwareVersion}")
                }
            }
        }
        // Runs unconditionally after the onView block, so connectionState is applied on every call
        // to this method, whichever branch ran.
        connectionState()
    }

    /**
     * A null adapter counts as Bluetooth being off, so callers treat a missing adapter like a
     * disabled one.
     */
    private fun checkBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled ?: false

    /**
     * When the connection reports connected, the view gets the firmware state computed from that
     * connection plus its MAC address. Otherwise the view only gets showRetry.
     */
    private fun connectionState() {

        if (deviceStateProvider.connection.isConnected) {
            Timber.d("qqq device connected 1: ${deviceStateProvider.connection.isConnected}")
            onView {
                view.showConnectionState(
                    firmwareUpdater.getFirmwareState(
                        deviceStateProvider.connection
                    ),
                    deviceStateProvider.connection.macAddress
                )
            }

        } else{
            Timber.d("qqq device connected 2: ${deviceStateProvider.connection.isConnected}")
            onView {
                view.showRetry()
            }
        }
        Timber.d("qqq connectionState: ${deviceStateProvider.connection.isConnected}")
    }

    private fun onError() {
        onView {
            view.hideButtons()
        }
    }

    /**
     * Requests the location permissions if location is enabled.
     */
    override fun requestLocation() {
        // When location services are off, no permission is requested and the view only gets
        // showConnecting.
        if (isLocationEnabled(context)) {
            // On API 29 and above, the background location permission set is requested with code 2
            // after scanning is hidden. Older versions request the plain location permission with
            // code 1.
            if (Build.VERSION.SDK_INT >= 29) {
                onView {
                    view.hideScanning()
                }
                permissionController.requestPermissions(
                    permissionProvider.backgroundLocationPermissions,
                    PERMISSION_REQUEST_START_SCAN_BACKGROUND,
                    this
                )
            } else {
                permissionController.requestPermissions(
                    permissionProvider.locationPermission,
                    PERMISSION_REQUEST_START_SCAN,
                    this
                )
            }
        } else {
            onView {
                view.showConnecting()
            }
        }
    }

    /**
     * Does nothing while disconnected. Otherwise the registered Reset event reaches the Reset
     * subscription, which sets battery level -1, refreshes the connection state and shows loading.
     */
    override fun disconnectDevice() {
        if (deviceStateProvider.connection.isConnected) {
            deviceStateProvider.connection.disconnect()
            eventProvider.register(WarningEvent.Reset())
        }
    }

    /**
     * The address is always removed from the whitelist. A disconnect and Reset follow only when
     * that address is the one currently connected, so for any other address this call only edits
     * the whitelist.
     */
    override fun connectDevice(macAddress: String) {
        whitelistRepository.removeDeviceFromWhitelist(macAddress)
        if (deviceStateProvider.connection.macAddress == macAddress) {
            deviceStateProvider.connection.disconnect()
            eventProvider.register(WarningEvent.Reset())
        }
    }

    override fun fetchWhitelistedDevices() {
        whitelistedDevices = whitelistRepository.getWhitelistedDevices()
        // While connected, the list is reordered so the connected device comes first before it is
        // shown.
        if (deviceStateProvider.connection.isConnected) {
            whitelistedDevices = getDevicesByAddress(deviceStateProvider.connection.macAddress)
        }
        onView {
            view.showDevices(whitelistedDevices)
        }
    }

    /**
     * Passes the device straight to the repository; the in-memory list is not changed until the
     * next fetch.
     */
    override fun selectDevice(device: WhitelistedDevice) {
        whitelistRepository.updateWhitelistedDevice(device)
    }

    /**
     * App's callback when a permission is granted or denied.
     */
    override fun onFinished(granted: Boolean, showNeverAskAgain: Boolean, requestCode: Int) {
        // Any grant, whatever the request code or never-ask-again flag, moves on to the Bluetooth
        // permission check, which chains location and Bluetooth requests. A denial stops here.
        if (granted) {
            requestBluetoothPermission()
        }
    }

    /**
     * App's callback when a permission is denied.
     */
    override fun onPermissionDenied(permission: String?) {
        super.onPermissionDenied(permission)
    }

    /**
     * App's callback when a permission is granted.
     */
    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)
        // Location permission is refreshed for every granted permission. Only BLUETOOTH_CONNECT
        // also registers Shutdown, whose subscription re-runs connectionState and the location
        // refresh.
        refreshLocationPermission()
        when (permission) {
            android.Manifest.permission.BLUETOOTH_CONNECT -> {
                eventProvider.register(WarningEvent.Shutdown)
            }
        }
    }

    /**
     * App's callback for showing rationale.
     */
    override fun onRationaleRequest(permission: String) {
        super.onRationaleRequest(permission)
        rationaleShown = true
    }

    /**
     * CompositeDisposable.clear disposes current subscriptions but leaves the container usable, so
     * a later onViewCreated can add to it again.
     */
    override fun onDestroy() = compositeDisposable.clear()

    override fun onResume() {
        connectionState()
        // Uses the stored level with isCharging defaulting to false until a BatteryLevelChanged
        // event brings the real flag.
        setupBatteryLevels(batteryRepository.getBatteryLevel())
        readBatteryLevel()
    }

    override fun onViewCreated() {
        fetchWhitelistedDevices()
        connectionState()
        // Clearing first drops any subscriptions from an earlier onViewCreated before the new set
        // is added.
        compositeDisposable.clear()
        // LATEST keeps only the newest undelivered event of each type when handling falls behind,
        // so intermediate battery or state events may be skipped.
        val backpressureStrategy = BackpressureStrategy.LATEST
        compositeDisposable.addAll(
            eventProvider
                .observeEvents(WarningEvent.Startup::class, backpressureStrategy)
                .subscribe {
                    connectionState()
                    refreshLocationPermission()
                    onView {
                        view.hideLoading()
                    }
                },
            eventProvider
                .observeEvents(WarningEvent.Refresh::class, backpressureStrategy)
                .subscribe {
                    refreshLocationPermission()
                    connectionState()
                },
            eventProvider
                .observeEvents(
                    WarningEvent.CyriniaDeviceConnected::class,
                    backpressureStrategy
                )
                .subscribe {
                    // A new connection shows level 0, refreshes the state and re-fetches, which
                    // puts the connected device first in the list.
                    setupBatteryLevels(0)
                    connectionState()
                    fetchWhitelistedDevices()
                },
            eventProvider
                .observeEvents(WarningEvent.Dismiss::class, backpressureStrategy)
                .subscribe {
                    onView {
                        view.hideLoading()
                        view.setButtonStates()
                    }
                },
            eventProvider
                .observeEvents(WarningEvent.ClearCache::class, backpressureStrategy)
                .subscribe {
                    onView {
                        view.hideLoading()
                        view.setButtonStates()
                    }
                },
            eventProvider
                .observeEvents(WarningEvent.ClearPins::class, backpressureStrategy)
                .subscribe {
                    onView {
                        view.showScanning()
                    }
                },
            eventProvider
                .observeEvents(WarningEvent.Reset::class, backpressureStrategy)
                .subscribe(
                    {
                        // -1 is passed so the display is reset through the mapper after a
                        // disconnect.
                        setupBatteryLevels(-1)
                        connectionState()
                        onView {
                            view.showLoading()
                        }
                    },
                    {
                        // Stream errors only hide the buttons; the subscription itself ends after
                        // an error.
                        onError()
                    }
                ),
            eventProvider
                .observeEvents(
                    WarningEvent.BatteryLevelChanged::class,
                    backpressureStrategy
                )
                .subscribe(
                    { data ->
                        setupBatteryLevels(data.level, data.isCharging)
                    },
                    {
                        onError()
                    }
                ),
            eventProvider
                .observeEvents(WarningEvent.Logout::class, backpressureStrategy)
                .subscribe(
                    {
                       refreshLocationPermission()
                        // Logout runs the full panel update, which also calls connectionState.
                        updateBluetoothStateAndPanel()
                    },
                    {
                        Timber.d("qqq dfucomplete error")
                    }
                ),
            eventProvider
                .observeEvents(
                    WarningEvent.NetworkConnectionStateChanged::class,
                    backpressureStrategy
                )
                .subscribe(
                    {
                        // The event payload is checked for null before refreshing.
                        if (it != null) {
                            connectionState()
                        }
                    },
                    {
                        Timber.e(it)
                    }
                ),
            eventProvider
                .observeEvents(WarningEvent.Shutdown::class, backpressureStrategy)
                .subscribe(
                    {
                        connectionState()
                        refreshLocationPermission()
                    },
                    {
                        Timber.e(it)
                    }
                ),
        )
    }

    /**
     * A null address returns the stored list unchanged. For a list [A, B, C] and the address of C,
     * the copy becomes [C, A, B] and replaces the field. An address not in the list returns an
     * unchanged copy and leaves the field as it was. Only the first matching entry is moved.
     */
    override fun getDevicesByAddress(macAddress: String?): List<WhitelistedDevice> {
        if(macAddress==null) return whitelistedDevices
        val list1 = whitelistedDevices.toMutableList()
        val device = list1.find { it.macAddress == macAddress }
        if(device!=null){
            list1.remove(device)
            list1.add(0, device)
            whitelistedDevices = list1
        }
        return list1
    }

    override fun requestBluetoothPermission() {
        // From API 31 (S), Bluetooth needs runtime permissions. With them held, the view is asked
        // to enable Bluetooth only if the adapter is off or missing. Without them, a blocked
        // request shows the denial screen, otherwise a request with code 3 is sent. Below S, the
        // view is asked to enable Bluetooth without checking the adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (permissionController.hasPermissions(permissionProvider.bluetoothPermissions)) {
                // Bluetooth permission is allowed, BT state can be updated
                if (!checkBluetoothEnabled()) {
                    // BT turned off
                    onView {
                        view.requestBluetooth()
                    }
                }
            } else {
                if (permissionController.needsPermissions(permissionProvider.bluetoothPermissions)) {
                    if (!permissionController.canRequestPermissions(permissionProvider.bluetoothPermissions)) {
                        onView {
                            view.showPermissionDenied()
                        }
                    } else {
                        permissionController.requestPermissions(
                            permissionProvider.bluetoothPermissions,
                            PERMISSION_REQUEST_TURN_ON_BT,
                            this
                        )
                    }
                }
            }
        } else {
            onView {
                view.requestBluetooth()
            }
        }
    }

    /**
     * Returns the shared field directly and throws if fetchWhitelistedDevices has not yet run.
     */
    override fun getDevices(): List<WhitelistedDevice> {
        return whitelistedDevices
    }
    fun readBatteryLevel() {
        deviceStateProvider.connection.setHopperListener {
        }
    }
}
