/*
 * Records the app's permission and device-setting state and reports it as a permission-changed
 * analytics event. The states are fine and background location, Bluetooth connect and scan,
 * notifications and their channels, battery optimization, power-save mode, the Bluetooth adapter
 * and location toggles, and permission auto-reset. checkInitialStateAndSendEvent must run first,
 * because it reads every state into the private fields and sends an event. checkPermissionsChanged
 * compares each stored field with a fresh read. When any of them differs, it re-reads everything
 * and sends again. track sends the full event to the CDP tracker and then, in the background,
 * sends a smaller summary to the Alpaca API.
 */
package com.cyrinia.app.utils.analytics.events

import alpaca.AlpacaApi
import analytics.alpaca.AlpacaRequest
import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.location.isLocationEnabled
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.cdp.CdpTracker
import app.device.AndroidVersionProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 0)
class EventPermissionChangedImpl @Inject constructor(
    private val context: Context,
    private val eventTracking: CdpTracker,
    private val androidVersionProvider: AndroidVersionProvider,
    private val alpacaApi: AlpacaApi,
    private val authenticationRepository: AuthSessionStore
) : PermissionStateReporter {

    // Permissions
    private var locationFineEnable: Boolean = false
    /**
     * Each permission string is paired with a Boolean field that holds the last value read by
     * checkInitialStateAndSendEvent; every such field starts as false until that first read.
     */
    private val locationFine = Manifest.permission.ACCESS_FINE_LOCATION

    private var locationBackgroundEnable = false
    /**
     * Only read when the device is Android 10 or later, which matches the API level required for
     * this constant.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private val locationBackground = Manifest.permission.ACCESS_BACKGROUND_LOCATION

    private var bluetoothConnectEnable = false
    /**
     * The connect and scan permissions are only read on Android 12 or later.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private val bluetoothConnect = Manifest.permission.BLUETOOTH_CONNECT

    private var bluetoothScanEnable = false
    @RequiresApi(Build.VERSION_CODES.S)
    private val bluetoothScan = Manifest.permission.BLUETOOTH_SCAN

    /**
     * Bluetooth counts as granted only when both scan and connect are granted.
     */
    private fun bluetoothState(): Boolean {
        return if (androidVersionProvider.isAtLeastAndroid12()) {
            bluetoothScanEnable && bluetoothConnectEnable
        } else {
            // Before Android 12 these runtime permissions do not exist, so Bluetooth is reported
            // as granted regardless of the stored fields.
            true
        }
    }

    private var notificationEnable = false

    private var isBatteryInLowPowerMode = false
    private var ignoreBatteryOptimization = false

    // Top bar
    private var bluetoothTopBarDisabled: Boolean? = false
    /**
     * Holds the raw result of isLocationEnabled; the Bluetooth field above holds the adapter's
     * isEnabled, which is null when the device has no adapter.
     */
    private var locationTopBarDisabled: Boolean? = false

    // Whether Permissions Auto-Reset is on for the app (Android 11 and later)
    private var autoRevokePermission: Boolean = false

    /**
     * The system services are fetched once, when the object is constructed, and reused for every
     * check.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    // Return true if the permission is GRANTED.
    private fun checkPermission(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    // Check if auto reset that permission is turned off
    // true - on, false - off.
    private fun checkIfAutoRevokePermissionEnabled(): Boolean {
        // Auto-reset only exists from Android 11 (R), so older devices always report false.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            return false
        }
        // isAutoRevokeWhitelisted is true when the app is exempt from auto-reset, so negating it
        // gives true when auto-reset applies.
        return !context.packageManager.isAutoRevokeWhitelisted
    }

    // Return false if notifications are turned OFF or any channel is disabled
    private fun checkNotification(): Boolean {
        if (notificationManager.areNotificationsEnabled() == false) {
            return false
        }

        // A channel with this importance is reported as DISABLED to the analytics service.
        val notificationImportancePermitted = NotificationManager.IMPORTANCE_NONE

        // A channel set to IMPORTANCE_NONE makes the whole state false; an app with no channels
        // passes, because none returns true on an empty list.
        return notificationManager.notificationChannels.none { nch ->
            nch.importance == notificationImportancePermitted
        }
    }

    // Helper funtions for readability
    private fun userLocationState() =
        if (androidVersionProvider.isAtLeastAndroid10()) {
            // From Android 10 on, location counts only when both fine and background access are
            // granted.
            locationFineEnable && locationBackgroundEnable
        } else {
            locationFineEnable
        }

    // Bluetooth, location and notification must all be granted.
    private fun permissionStateAlright() =
        bluetoothState() && userLocationState() && notificationEnable

    // Setup initial state at the beginning
    @SuppressLint("NewApi")
    override fun checkInitialStateAndSendEvent() {
        locationFineEnable = checkPermission(locationFine)
        // Below Android 10 the background field keeps its old value, which userLocationState
        // ignores on those versions.
        if (androidVersionProvider.isAtLeastAndroid10()) {
            locationBackgroundEnable = checkPermission(locationBackground)
        }

        if (androidVersionProvider.isAtLeastAndroid12()) {
            bluetoothConnectEnable = checkPermission(bluetoothConnect)
            bluetoothScanEnable = checkPermission(bluetoothScan)
        }

        notificationEnable = checkNotification()

        ignoreBatteryOptimization = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        isBatteryInLowPowerMode = powerManager.isPowerSaveMode

        // The safe call leaves the field null when there is no Bluetooth adapter, and null is
        // later compared as a value of its own.
        bluetoothTopBarDisabled = bluetoothManager.adapter?.isEnabled

        locationTopBarDisabled = isLocationEnabled(context)

        autoRevokePermission = checkIfAutoRevokePermissionEnabled()

        track()
    }

    @SuppressLint("NewApi")
    override fun checkPermissionsChanged() {
        // Each entry is true when the stored value equals a fresh read; the version guards
        // short-circuit to true, so permissions a device does not have are never queried. For
        // example, if notifications were on and the user turns them off, the notification entry is
        // false, all returns false, and an event is sent.
        val newState =
            arrayOf(
                locationFineEnable == checkPermission(locationFine),
                !androidVersionProvider.isAtLeastAndroid10() ||
                        locationBackgroundEnable == checkPermission(locationBackground),
                !androidVersionProvider.isAtLeastAndroid12() ||
                        bluetoothConnectEnable == checkPermission(bluetoothConnect),
                !androidVersionProvider.isAtLeastAndroid12() ||
                        bluetoothScanEnable == checkPermission(bluetoothScan),
                notificationEnable == checkNotification(),
                ignoreBatteryOptimization == powerManager.isIgnoringBatteryOptimizations(context.packageName),
                isBatteryInLowPowerMode == powerManager.isPowerSaveMode,
                bluetoothTopBarDisabled == bluetoothManager.adapter?.isEnabled,
                locationTopBarDisabled == isLocationEnabled(context),
                autoRevokePermission == checkIfAutoRevokePermissionEnabled()
            ).all { it }

        // Nothing changed, so no event is sent.
        if (newState) return

        // Re-reads every field rather than only the one that changed, and sends exactly one new
        // event.
        checkInitialStateAndSendEvent()
    }

    private fun track() {
        // The three description fields are always sent as the literal "undefined".
        val data = AnalyticsEvent.PermissionChangedEvent(
            bluetoothState = bluetoothState(),
            bluetoothStateDescription = "undefined",
            userLocationState = userLocationState(),
            userLocationStateDescription = "undefined",
            notificationState = notificationEnable,
            notificationStateDescription = "undefined",
            isBatteryInLowPowerMode = isBatteryInLowPowerMode,
            ignoreBatteryOptimization = ignoreBatteryOptimization,
            bluetoothTopBarDisabled = bluetoothTopBarDisabled,
            locationTopBarDisabled = locationTopBarDisabled,
            permissionState = permissionStateAlright(),
            revokeUnusedPermissionsState = autoRevokePermission
        )
        eventTracking.track(eventName = data.name, properties = data.properties)
        trackAlpacaData()
    }

    private fun trackAlpacaData() {
        // Each call starts a new coroutine on the IO dispatcher that is not bound to any
        // lifecycle. The three states are read inside it when it runs, not at the moment track is
        // called.
        CoroutineScope(Dispatchers.IO).launch {
            // Without a signed-in user id, the summary is skipped silently.
            val userId = authenticationRepository.userId ?: return@launch
            try {
                alpacaApi.send(
                    AlpacaRequest(
                        eventName = "event_permission_changed",
                        userId = userId,
                        events = listOf(
                            mapOf(
                                "bluetoothState" to bluetoothState(),
                                "userLocationState" to userLocationState(),
                                "notificationState" to notificationEnable,
                            )
                        )
                    )
                )
            } catch (e: Exception) {
                // A failed send is only logged at debug level and is not retried.
                Timber.d("qqq Exception trackAlpacaData ${e.message}")
            }
        }
    }
}
