/*
 * Presenter for the onboarding permissions screen: it checks and requests location, notification
 * and Bluetooth permissions and turns warning events into calls on the view. After onCreated,
 * every subscription to WarningEventProvider lives in one CompositeDisposable until stop clears
 * it. Permission requests go through PermissionController with request codes 1 (foreground
 * location), 2 (background location) and 3 (Bluetooth). The controller reports back to onFinished,
 * which chains into the Bluetooth request. The view reads status back through
 * isLocationPermissionGranted, isBluetoothEnabled, isNotificationsEnabled and
 * updateAllPermissionsGranted, and each of these queries the system afresh.
 */
package com.cyrinia.app.onboarding.permissions

import android.Manifest
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cyrinia.app.app.initializers.StateProvider
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.location.isLocationEnabled
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionProvider
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.settings2.SudoSettings
import timber.log.Timber

/**
 * Presenter of the onboarding permissions screen.
 * Checks and requests location (together with background location from Android 10),
 * notification and Bluetooth permissions.
 */
class PermissionsPresenter @Inject internal constructor(
    private val bluetoothStateProvider: StateProvider,
    private val eventProvider: WarningEventProvider,
    private val permissionProvider: PermissionProvider,
    private val onboardingProgressRepository: OnboardingProgress,
    private val permissionController: PermissionController,
    private val notificationManager: NotificationManagerCompat,
    private val specialPermissionsRepository: SudoSettings,
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
) : BasePresenterImpl<PermissionsView>(), PermissionsPresenterContract,
    PermissionController.PermissionCallback {

    /**
     * Written only by subscribeToMobileDataUpdates, from the view's isBackgroundDataAllowed
     * answer.
     */
    private var mobileDataEnabled: Boolean = false
    /**
     * Cached result of the last getAllPermissionsEnabled call; it is overwritten on every call.
     */
    private var allPermissionsEnabled: Boolean = false
    /**
     * Set to true by requestLocationAccess when the location permission is already held.
     * isLocationPermissionGranted overwrites it on each check, so it can also become false.
     */
    private var locationPermissionGranted: Boolean = false

    /**
     * Holds all event subscriptions. clear() disposes them but leaves the composite usable, so
     * setSubscribers can add to it again after stop.
     */
    private val disposables = CompositeDisposable()

    /**
     * Ends every event subscription. Events after this reach the view only if onCreated runs
     * again.
     */
    override fun stop() {
        disposables.clear()
    }

    /**
     * Subscriptions are set up first, so events that follow the notification check and the
     * mobile-data read are not missed.
     */
    override fun onCreated() {
        setSubscribers()
        checkNotificationsEnabled()
        subscribeToMobileDataUpdates()
    }

    /**
     * Any granted result, whatever its requestCode, moves on to the Bluetooth step. A granted
     * location request (code 1 or 2) therefore leads straight into the Bluetooth request. A denied
     * request stops the chain.
     */
    override fun onFinished(granted: Boolean, rationale: Boolean, requestCode: Int) {
        if (granted) requestBluetoothPermission()
    }

    private fun setSubscribers() {
        // Clearing first means a second onCreated replaces the subscriptions instead of doubling
        // every handler.
        disposables.clear()
        disposables.addAll(
            eventProvider
                .observeEvents(WarningEvent.Refresh::class, BackpressureStrategy.LATEST)
                .subscribe { onView {
                    // Refresh reads the live Bluetooth state, unlike Startup below, which always
                    // reports it as off.
                    view.recheckAllPermissions()
                    view.setBluetoothEnabled(isBluetoothEnabled())
                }
                },
            eventProvider
                .observeEvents(WarningEvent.Startup::class, BackpressureStrategy.LATEST)
                .subscribe { onView {
                    view.recheckAllPermissions()
                    view.setBluetoothEnabled(false)
                }
                },
            eventProvider
                .observeEvents(WarningEvent.ClearCache::class, BackpressureStrategy.LATEST)
                .subscribe { onView {
                    // Location is marked off before the recheck, so updateStates sees the cleared
                    // value.
                    view.setLocationEnabled(false)
                    view.recheckAllPermissions()
                    view.updateStates()
                }
                },
            eventProvider
                .observeEvents(WarningEvent.Dismiss::class, BackpressureStrategy.LATEST)
                .subscribe {
                    onView {
                        // Mirror of ClearCache, but marks location as on before rechecking.
                        view.setLocationEnabled(true)
                        view.recheckAllPermissions()
                        view.updateStates()
                    }
                },
            eventProvider
                .observeEvents(
                    WarningEvent.NotificationPreferenceChanged::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe {
                    checkNotificationState()
                },
            eventProvider
                .observeEvents(WarningEvent.SettingsOpened::class, BackpressureStrategy.LATEST)
                .subscribe {
                    // The Bluetooth request runs before the view rechecks, so a dialog it opens is
                    // already queued when the view refreshes.
                    requestBluetoothPermission()
                    onView { view.recheckAllPermissions() }
                },
            eventProvider
                .observeEvents(WarningEvent.SettingsClosed::class, BackpressureStrategy.LATEST)
                .subscribe { requestLocationAccess() },
            eventProvider
                .observeEvents(WarningEvent.MapClosed::class, BackpressureStrategy.LATEST)
                .subscribe { onView { view.openAppNotificationSettings() } },
            eventProvider
                .observeEvents(WarningEvent.MapOpened::class, BackpressureStrategy.LATEST)
                .subscribe {
                    onView { view.isBackgroundDataAllowed() }
                }
        )
    }

    /**
     * If location services are off, the only action is to open the system location settings.
     * Otherwise a request goes out first (code 2 on Q and above, code 1 below). The code then
     * checks the foreground permission on its own. For example, on API 28 with fine location not
     * held, code 1 is requested once here and again through requestLocationPermissions, and the
     * app settings screen is shown.
     */
    override fun requestLocationAccess() {
        if (isLocationEnabled(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                onView { view.showAppSettingsScreen() }
                permissionController.requestPermissions(
                    permissionProvider.backgroundLocationPermissions,
                    2,
                    this
                )
            } else {
                permissionController.requestPermissions(
                    permissionProvider.locationPermission,
                    1,
                    this
                )
            }

            // Only the foreground location permission is checked here, even on Q and above. The
            // flag is never set back to false in this method.
            if (permissionController.hasPermissions(permissionProvider.locationPermission)) {
                locationPermissionGranted = true
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!permissionController.hasPermissions(permissionProvider.backgroundLocationPermissions))
                        onView { view.showAppSettingsScreen() }
                } else {
                    onView { view.showAppSettingsScreen() }
                    requestLocationPermissions()
                }
            }
        } else {
            onView { view.openLocationSettings() }
        }
    }

    /**
     * Same API split as the first request in requestLocationAccess: the background set with code 2
     * from Q, the foreground set with code 1 before Q.
     */
    private fun requestLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionController.requestPermissions(
                permissionProvider.backgroundLocationPermissions,
                2,
                this
            )
        } else {
            permissionController.requestPermissions(
                permissionProvider.locationPermission,
                1,
                this
            )
        }
    }

    /**
     * Three cases give false: location services off, any required permission missing, or both. On
     * Q and above, fine and background location must both be granted; below Q, fine location is
     * enough. Each call also stores its result in locationPermissionGranted.
     */
    override fun isLocationPermissionGranted(): Boolean {
        var granted = true
        if (!isLocationEnabled(context)) granted = false
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) granted = false
            } else if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) granted = false
        }
        locationPermissionGranted = granted
        return granted
    }

    /**
     * A device with no adapter counts as enabled. On S and above, all three must hold: SCAN,
     * CONNECT and an enabled adapter. For example, SCAN granted with CONNECT denied gives false
     * even when the adapter is on. Below S, only the adapter state counts.
     */
    override fun isBluetoothEnabled(): Boolean {
        var result = true
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!(
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH_SCAN
                        ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                context, Manifest.permission.BLUETOOTH_CONNECT
                            ) == PackageManager.PERMISSION_GRANTED &&
                            checkBluetoothEnabled()
                        )
                ) {
                    result = false
                }
            } else {
                result = checkBluetoothEnabled()
            }
        }

        return result
    }

    /**
     * Unlike isBluetoothEnabled, a null adapter gives false here.
     */
    private fun checkBluetoothEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled ?: false
    }

    override fun isNotificationsEnabled(): Boolean {
        return notificationsEnabled(notificationManager)
    }

    private fun checkNotificationState() {
        onView { view.recheckAllPermissions() }
    }

    fun getAllPermissionsEnabled(): Boolean {
        // These log calls run each check themselves, so isLocationPermissionGranted runs, and
        // updates its flag, before the condition below evaluates it again.
        Timber.d("qqq isBluetoothEnabled ${isBluetoothEnabled()}")
        Timber.d("qqq checkLocationState ${isLocationPermissionGranted()}")
        Timber.d("qqq notificationsEnabled ${notificationsEnabled(notificationManager)}")
        // With &&, if Bluetooth is off the location and notification checks are skipped in this
        // condition.
        if (isBluetoothEnabled() && isLocationPermissionGranted() && notificationsEnabled(
                notificationManager
            )
        )
            allPermissionsEnabled = true
        else
            allPermissionsEnabled = false
        return allPermissionsEnabled
    }

    /**
     * Always sends exactly one of true or false to the view, from a fresh check.
     */
    override fun updateAllPermissionsGranted() {
        if (getAllPermissionsEnabled())
            onView { view.setAllPermissionsGranted(true) }
        else onView { view.setAllPermissionsGranted(false) }
    }

    private fun checkNotificationsEnabled() {
        notificationsEnabled(notificationManager)
    }

    // Notifications count as disabled when any channel is blocked
    fun notificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        // Example: notifications allowed with channels at DEFAULT and NONE gives false, because
        // the NONE channel is found. An empty channel list finds nothing, so the result stays
        // true.
        var enabled = true
        if (!notificationManager.areNotificationsEnabled()) {
            enabled = false
        } else {
            val sufficientPriority =
                notificationManager.notificationChannels.firstOrNull { channel ->
                    channel.importance == NotificationManager.IMPORTANCE_NONE
                }
            if (sufficientPriority != null) enabled = false
        }
        return enabled
    }

    /**
     * The flag is saved before the view moves on, so it is stored even if the view leaves the
     * screen straight away.
     */
    override fun onContinueClicked() {
        specialPermissionsRepository.setAppPermissionsEnabled(true)
        onView { view.continueOnboarding() }
    }

    /**
     * Only hides the rationale dialog once Bluetooth passes the check; it never shows the dialog.
     */
    override fun onResume() {
        if (isBluetoothEnabled()) {
            onView { view.hideBluetoothConnectRationalDialog() }
        }
    }

    /**
     * Passes the state to the repository unchanged; nothing here checks its range.
     */
    override fun patchOnboardingState(state: Int) {
        onboardingProgressRepository.saveOnboardingState(state)
    }

    /**
     * On S and above: if the permissions are held, the enable dialog shows only while the adapter
     * is off. If they are missing and can be requested, either the rationale dialog shows or a
     * request with code 3 goes out. If they cannot be requested, nothing happens. Below S, the
     * enable dialog is always shown.
     */
    override fun requestBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (permissionController.hasPermissions(permissionProvider.bluetoothPermissions)) {
                if (!checkBluetoothEnabled()) {
                    onView { view.showBluetoothPermissionDialog() }
                }
            } else if (permissionController.canRequestPermissions(permissionProvider.bluetoothPermissions)) {
                if (permissionController.shouldShowRationale(permissionProvider.bluetoothPermissions)) {
                    onView { view.showBluetoothConnectRationaleDialog() }
                } else {
                    permissionController.requestPermissions(
                        permissionProvider.bluetoothPermissions,
                        3,
                        this
                    )
                }
            }
        } else {
            onView { view.showBluetoothPermissionDialog() }
        }
    }

    /**
     * Reads the view's answer once at creation; later changes are not tracked here.
     */
    private fun subscribeToMobileDataUpdates() {
        onView {
            mobileDataEnabled = view.isBackgroundDataAllowed()
        }
    }
}
