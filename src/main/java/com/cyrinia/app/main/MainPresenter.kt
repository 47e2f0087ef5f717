/*
 * Drives the main screen: it subscribes to warning events, checks location, Bluetooth and
 * notification permissions, and turns each result into a view action or a direct call on the view.
 * onViewCreated runs the setup steps in a fixed order, onViewResumed rechecks the device
 * connection, permissions, network state and throttled news and feature-manifest fetches, and
 * onViewDestroyed drops the event subscriptions. Permission results come back through the
 * PermissionCallback methods, keyed by request codes 1, 2 and 3, and feed the Bluetooth request
 * and dialog flow. Fields such as stateChecker and showBluetoothConnectRational carry state from
 * one lifecycle callback to the next, and logPermissionStates refreshes the cached permission
 * fields that isAddNewDeviceEnabled and onResume read.
 */
package com.cyrinia.app.main

import app.analytics.AnalyticsListener
import app.analytics.AnalyticsProperty
import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.app.initializers.StateProvider
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.main.settings.AdvanceSettingsRepository
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.service.warnings.VersionStore
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepository
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.analytics.events.PermissionStateReporter
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.location.isLocationEnabled
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.news.NewsRepository
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionProvider
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen
import app.common.ifExpired
import app.feature.SettingsStore
import firmware.FirmwareUpdater
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.cyrinia.app.utils.location.LocationRepository
import app.news.NewsResponse
import app.news.PostNewsData
import notifications.LowBatteryNotificationFactory
import app.preferences.PreferenceManager
import registration.UserInfoWriter
import app.settings2.SudoSettings
import timber.log.Timber
import tos.TermsAcceptance
import userinfo.UserInfoRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Several collaborators are field-injected lateinit properties rather than constructor parameters,
 * so reading them before injection finishes throws UninitializedPropertyAccessException.
 */
class MainPresenter @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val permissionProvider: PermissionProvider,
    private val permissionController: PermissionController,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val advanceSettingsRepository: AdvanceSettingsRepository,
    private val versionRepository: VersionStore,
    private val identityRepository: UserInfoWriter,
    private val specialPermissionsRepository: SudoSettings,
    internal val context: Context,
    private val firmwareUpdater: FirmwareUpdater,
    private val settingsRepository: UserSettingsManager,
    internal val locationRepository: LocationRepository,
    private val analytics: AnalyticsListener,
    private val privacySettingsRepository: PrivacySettingsRepository,
    private val newsRepository: NewsRepository,
    internal val gson: Gson,
    private val lowBatteryNotificationFactory: LowBatteryNotificationFactory,
    private val notificationManager: NotificationManagerCompat,
    private val bluetoothStateProvider: StateProvider,
    private val authenticationRepository: AuthSessionStore,
    private val preferenceManager: PreferenceManager,
    private val userInfoRepository: UserInfoRepository,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val featureManifestRepository: SettingsStore,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val scheduler: Scheduler,
    private val appUpdateRepository: AppUpdateRepository,
    private val eventPermissionChanged: PermissionStateReporter,
    private val networkConnectionStateTracker: NetworkConnectionStateTracker
) : BasePresenterImpl<MainContract.View>(),
    MainContract.Presenter,
    PermissionController.PermissionCallback {

    /**
     *  Navigate to deeplink if a user id is stored
     */
    override fun goToDeeplink() {
        val hasUser = userInfoRepository.hasUser()

        // With no stored user the call does nothing, so the view is not asked to navigate.
        if (hasUser) {
            onView { view.goToDeeplink() }
        }
    }

    /**
     * API requests debounce, so we don't request them every resume
     */
    private var lastGetFeatureTime: Long = 0
    // Both fetch timestamps start at 0 and are overwritten with the value ifExpired passes to its
    // callback, so each throttle window is measured from the last fetch that actually ran.
    private var lastGetNewsTime: Long = 0

    private var lastBatteryLowNotification: Long = 0
    // Set to true only by initInitialState when no hardware version is stored; nothing in this
    // class resets it.
    private var lastScreenWasInitialization: Boolean = false

    // Set when the permission controller asks for a BLUETOOTH_CONNECT rationale; the next
    // shouldShowBluetoothDialog call consumes it and skips its dialogs once.
    private var showBluetoothConnectRational = false
    // These hold the values last computed by logPermissionStates, not live checks. This field
    // shares its name with the imported isLocationEnabled(context) function: a call with a Context
    // argument resolves to the function, the bare name to this field.
    private var isLocationEnabled = false
    private var isNotificationsEnabled = false
    // Written only by logPermissionStates and read only when it builds the analytics event right
    // after writing them.
    private lateinit var notiState: String
    private lateinit var locState: String
    private var btState: String = BT_DISABLED
    private lateinit var status: String

    @Inject
    lateinit var soundLevelRepository: com.cyrinia.app.service.warnings.WarningSoundSettingsImpl

    @Inject
    lateinit var termsRepository: TermsRepository

    @Inject
    lateinit var locationManager: LocationService

    // On Android 12 and above onPause records whether Bluetooth permissions were missing, so
    // onResume can detect a grant that happened while the screen was paused.
    private var stateChecker = false

    // Holds every subscription made in initEventHandling; clear disposes them but leaves the
    // container reusable, so a later initEventHandling can add new ones.
    private val disposable = CompositeDisposable()
    override fun onViewCreated(application: Application) {
        // When a hardware version is stored, initInitialState also queues checkFirstStartUp
        // through onView, so the location rationale check can run twice during creation.
        initInitialState()
        initEventHandling()
        applyDeviceSettings()
        applySpecialPermissions()
        checkFirstStartUp()
        eventPermissionChanged.checkInitialStateAndSendEvent()
        // Called last. Its fetchSettings callback is where the analytics user properties get set.
        getSettings()
    }

    @Inject
    lateinit var termsPresenter: TermsAndConditionsPresenter
    private lateinit var termsScreen: TermsAndConditionsScreen
    // Compose state, so a composable that reads showTermsDialog recomposes when setShowTermsDialog
    // changes the value.
    private val showTermsDialogState = mutableStateOf(false)

    // termsScreen is assigned only inside the getTerms success callback, so calling this before a
    // successful fetch throws UninitializedPropertyAccessException.
    override fun getTermsScreen(): TermsAndConditionsScreen =
        termsScreen

    private fun setShowTermsDialog(show: Boolean) {
        showTermsDialogState.value = show
    }

    private fun getShowTermsDialog(): Boolean =
        showTermsDialogState.value

    override fun showTermsDialog(): Boolean =
        getShowTermsDialog()


    override fun showTermsScreen() {
        // Check if terms feature is enabled
        if (!featureManifestRepository.isTermsEnabled) {
            return
        }

        // Terms are fetched only while the repository reports the dialog as shown; patchTerms with
        // acceptance clears that flag, so after accepting, later calls skip the fetch.
        if (termsRepository.isTermsDialogShown()) {

            termsRepository.getTerms({ terms ->
                termsRepository.setTermsTime(System.currentTimeMillis())
                // tosBody and versionId are force-unwrapped, so a response without data, body or
                // version id throws inside this callback. The accept callback goes through onView,
                // so patchTerms runs only while a view is attached; the dismiss callback only
                // hides the dialog, and a failed fetch leaves the dialog state unchanged.
                termsScreen = TermsAndConditionsScreen(
                    terms.data?.tosBody!!,
                    {
                        onView {
                            patchTerms(
                                terms.data!!.versionId!!,
                                true
                            )
                        }
                    },
                    {
                        setShowTermsDialog(false)
                    },
                    context
                )
                setShowTermsDialog(true)
            }, {
            })
        }
    }

    private fun initEventHandling() {
        // Clearing first disposes any earlier subscriptions, so calling this again does not stack
        // duplicate handlers.
        disposable.clear()
        // LATEST keeps only the newest pending event when a subscriber falls behind, dropping
        // older ones.
        val strategy = BackpressureStrategy.LATEST

        disposable.addAll(
            eventProvider.observeEvents(WarningEvent.CyriniaDeviceConnected::class, strategy)
                .subscribe({
                    onConnected()
                }, { e ->
                    handleError(e.localizedMessage ?: "Main Presenter: ble connected")
                }),

            eventProvider.observeEvents(WarningEvent.Reset::class, strategy)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // debounce emits a Reset only after 1000 ms with no further Reset, so three
                    // resets 200 ms apart produce one onDisconnected call about a second after the
                    // last one, on the main thread.
                    onDisconnected()
                },

            eventProvider.observeEvents(WarningEvent.NewsReceived::class, strategy)
                .subscribe {
                    showFullScreenNewsFragment(it.newsData)
                },

            eventProvider.observeEvents(WarningEvent.NewsUpdated::class, strategy)
                .subscribe { event ->
                    onView(ShowSmallNewsDialogAction(event))
                },
            eventProvider.observeEvents(WarningEvent.ScanStarted::class, strategy)
                .subscribe({
                    // For each ScanStarted event the throttled low-battery check runs first, then
                    // notification 420 is posted and tracked regardless of whether
                    // handleLowBattery returned early. It uses a different id from the 421 in
                    // handleLowBattery, so both notifications can be shown at once.
                    Timber.d("qqq battery too low: Send notification and lower sound level!")
                    handleLowBattery()
                    val title = context.getString(AppResourceIds.batteryChangeTitle)
                    val message = context.getString(AppResourceIds.batteryChangeDescription)
                    notificationManager.notify(420 ,lowBatteryNotificationFactory.create(title, message))
                    analytics.trackEvent(
                        AnalyticsEvent.LowBatteryNotificationShownEvent()
                    )
                }),

            eventProvider.observeEvents(WarningEvent.Startup::class, strategy)
                .subscribe({
                    // Permission state is logged before the view is told that start-up finished.
                    logPermissionStates()
                    onView {
                        view.onStartupFinished()
                    }
                }, Timber.Forest::e),

            eventProvider.observeEvents(WarningEvent.TextEvent::class, strategy)
                .subscribe({ event ->
                    onView(ApplyThemeAction(event))
                }, { Timber.e(it) }),

            eventProvider.observeEvents(WarningEvent.Refresh::class, strategy)
                .observeOn(scheduler)
                .subscribe({
                    onView {
                        // Refresh events are moved onto the injected scheduler before the view
                        // callback runs.
                        view.onRefreshed(this@MainPresenter)
                    }
                }, Timber.Forest::e),

            eventProvider.observeEvents(WarningEvent.NetworkConnectionStateChanged::class, strategy)
                .observeOn(scheduler)
                .subscribe {
                    // Network changes drive the same show or hide logic that onViewResumed runs
                    // with the tracker's current value.
                    handleInternetConnectionStatus(it.isConnected)
                },

            eventProvider.observeEvents(WarningEvent.BeaconDiscovered::class, strategy)
                .subscribe({
                    onView {
                        view.onBeaconDetected()
                    }
                }, { Timber.e(it) }),

            eventProvider.observeEvents(WarningEvent.TextMessage::class, strategy)
                .subscribe({ event ->
                    onView(ShowReportPinNotificationAction(event))
                }, { Timber.e(it) }),

            eventProvider.observeEvents(WarningEvent.AppUpdateReceived::class, strategy)
                .subscribe({
                    // Optional updates reach the view only until the repository records one as
                    // shown, mandatory updates reach it every time, and any other result is
                    // ignored.
                    when (it.response.getValue()) {
                        AppUpdateResponse.Result.OPTIONAL -> {
                            if (!appUpdateRepository.wasOptionalUpdateShown()) {
                                onView {
                                    view.onOptionalUpdateReceived()
                                }
                            }

                        }
                        AppUpdateResponse.Result.MANDATORY -> {
                            onView {
                                view.onMandatoryUpdateReceived()
                            }
                        }
                        else -> {/*No additional actions needed */
                        }
                    }
                }, { Timber.e(it) })
        )
    }

    /**
     * Without a stored hardware version the initialization screen is shown first,
     * otherwise the first start-up check runs.
     */
    private fun initInitialState() {
        if (versionRepository.getLastHardwareVersion() == null) {
            lastScreenWasInitialization = true
        } else {
            onView {
                checkFirstStartUp()
            }
        }
    }

    private fun applySpecialPermissions() {
        if (specialPermissionsRepository.isSudoMapEnabled) {
            onView(ApplySpecialPermissionsAction)
        }
    }

    private fun canGetNews(
        waitingTime: Long = GET_NEWS_CD,
        canFetch: () -> Unit
    ) {
        // ifExpired receives the last fetch time and the wait; the value its callback receives
        // becomes the new lastGetNewsTime before canFetch runs, so the fetch is recorded even if
        // it later fails. The default wait is 300000 ms, five minutes.
        ifExpired(lastGetNewsTime, waitingTime) {
            lastGetNewsTime = it
            canFetch()
        }
    }

    private fun getFeatureManifestDebounce(
        waitingTime: Long = FEATURE_MANIFEST_CD,
        canFetch: () -> (Unit)
    ) {
        // Same pattern as canGetNews, with a default window of 60000 ms, one minute.
        ifExpired(lastGetFeatureTime, waitingTime) {
            lastGetFeatureTime = it
            canFetch()
        }
    }

    private fun onConnected() {
        // Runs on every connect event and on each resume while the device state is 3: it reapplies
        // the light setting, refreshes the firmware notice and rechecks location before sending
        // the connected action.
        applyDeviceSettings()
        toggleDFUAvailableNotification()
        checkFirstStartUp()
        onView(OnConnectedAction)
    }

    private fun onDisconnected() = onView(OnDisconnectedAction)

    override fun getNewsItem(newsId: Int) {
        // The callback is posted to the main looper, so the view action runs on the main thread
        // whatever thread the repository calls back on.
        newsRepository.getNewsWithId(newsId) { newsItem ->
            Handler(Looper.getMainLooper()).post {
                onView(ShowFullScreenNewsAction(this@MainPresenter, newsItem))
            }
        }
    }

    private fun handleError(message: String) {
        onView {
            view.onError(message)
        }
    }

    override fun onViewDestroyed() {
        // Only the subscriptions held in disposable are cleared here.
        disposable.clear()
    }

    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Below Android 12 stateChecker keeps its previous value, and onResume's grant check
            // is guarded by the same version test.
            stateChecker = permissionController.isMissingPermissions(permissionProvider.bluetoothPermissions)
        }
    }

    override fun onViewResumed() {
        // State value 3 routes to onConnected and any other value to onDisconnected, so the view
        // gets one of the two actions on every resume.
        if (cyriniaDeviceStateProvider.state == 3) {
            onConnected()
        } else {
            onDisconnected()
        }

        if (hasLocationPermission()) {
            onView(HideLocationPermissionDialogAction)
        } else {
            // Logging also refreshes the cached permission fields, not only the analytics event.
            logPermissionStates()
            onView(ShowLocationPermissionDialogAction)
        }

        if (!hasNotificationPermission()) {
            logPermissionStates()
        }
        handleInternetConnectionStatus(networkConnectionStateTracker.isConnected())

        // News results are republished as NewsUpdated events, which initEventHandling turns into
        // the small news dialog; the feature manifest callback does nothing with its result here.
        canGetNews {
            newsRepository.getNews { newsResponse ->
                eventProvider.register(WarningEvent.NewsUpdated(newsResponse))
            }
        }
        getFeatureManifestDebounce {
            settingsRepository.fetchAppFeatureManifest {
            }
        }

        // onResume runs last so it sees isLocationEnabled as refreshed by any logging above.
        eventPermissionChanged.checkPermissionsChanged()
        onResume()
    }

    private fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Example: permissions missing at pause, granted in system settings, then resume gives
            // stateChecker true and hasPermissions true, so a Shutdown event is registered.
            if (stateChecker && permissionController.hasPermissions(permissionProvider.bluetoothPermissions)) {
                eventProvider.register(WarningEvent.Shutdown)
            }
        }

        // This check reads the cached permission field; the check below with context reads the
        // system location setting.
        if (!isLocationEnabled) {
            logPermissionStates()
        }

        if (isLocationEnabled(context)) {
            onView(HideGlobalLocationPermissionDialogAction)
        } else {
            onView(ShowGlobalLocationPermissionDialogAction)
        }
        shouldShowBluetoothDialog()
    }

    private fun checkFirstStartUp() {
        if (!hasLocationPermission())
            showRationale()
    }

    @SuppressLint("MissingPermission", "CheckResult")
    override fun onCyriniaV2Connected() {
        // The request runs on the IO dispatcher inside a main-dispatcher coroutine in GlobalScope,
        // so it is not cancelled when the view is destroyed.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                ConnectedLocationRequest(this@MainPresenter).run()
            }
        }
    }

    override fun requestLocationPermission() {
        // Android 10 and above shows the app settings screen and requests the background location
        // set with code 2; older versions request with code 1. onFinished acts only on code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onView(ShowAppSettingsScreenAction)
            permissionController.requestPermissions(
                permissionProvider.backgroundLocationPermissions,
                2,
                this
            )
        } else {
            permissionController.requestPermissions(
                permissionProvider.locationPermission, 1, this
            )
        }
    }

    /**
     * Request location services activation globally
     */
    override fun requestGlobalLocation() {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; with
        // it set, the call works whatever kind of context was injected.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun onRationaleRequest(permission: String) {
        super.onRationaleRequest(permission)
        // A BLUETOOTH_CONNECT rationale only sets the flag, so the view's generic rationale is not
        // shown for it.
        if(permission == Manifest.permission.BLUETOOTH_CONNECT){
            showBluetoothConnectRational = true
            return
        }
        onView { view.showRationale() }
    }

    override fun onFinished(
        permission: Boolean,
        rational: Boolean,
        requestCode: Int
    ) {

        if (permission) {

            // Only request code 1 is handled: a grant chains into the Bluetooth request, and a
            // denial shows OnFinishedAction only when rational is true. Codes 2 and 3 fall through
            // with no action.
            when (requestCode) {

                1 -> {
                    requestBluetoothPermission()
                }
            }

        } else {
            when (requestCode) {
                1 -> {
                    if (rational)
                        onView(OnFinishedAction)
                }
            }
        }
    }

    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)

        if(permission == Manifest.permission.BLUETOOTH_CONNECT) {
            // A granted BLUETOOTH_CONNECT registers Shutdown instead of notifying the view; every
            // other granted permission calls view.permissionGranted.
            eventProvider.register(WarningEvent.Shutdown)
        } else {
            onView { view.permissionGranted() }
        }
    }

    private fun showRationale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The Boolean result is not used; this only calls the controller with the same
            // permission set that hasLocationPermission checks on this Android version.
            permissionController.shouldShowRationale(permissionProvider.backgroundLocationPermissions)
        } else {
            permissionController.shouldShowRationale(permissionProvider.locationPermission)
        }
    }

    private fun hasLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionController.hasPermissions(permissionProvider.backgroundLocationPermissions)
        } else {
            permissionController.hasPermissions(permissionProvider.locationPermission)
        }
    }

    private fun hasNotificationPermission() : Boolean  {
        Timber.d("qqq notifications 1")
        // Uses the system NotificationManager and checks only the app-level switch, unlike
        // notificationsEnabled, which also rejects channels with importance none.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.areNotificationsEnabled()
    }

    override fun requestBluetoothPermission() {
        // Below Android 12 the view is told Bluetooth is unsupported. On 12 and above missing
        // permissions are requested with code 3; otherwise the adapter state picks between the
        // enable-Bluetooth dialog and hiding the disabled popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!permissionController.hasPermissions(permissionProvider.bluetoothPermissions)) {
                permissionController.requestPermissions(
                    permissionProvider.bluetoothPermissions, 3, this
                )
            } else {
                if (!checkBluetoothEnabled())
                    onView(RequestBluetoothFromDialogAction)
                else
                    onView(HideBluetoothDisabledPopupAction)
            }
        } else {
            onView { view.bluetoothNotSupported() }
        }
    }


    private fun checkBluetoothEnabled(): Boolean {
            // A null adapter makes isEnabled null, so a device without an adapter counts as
            // enabled and no Bluetooth-off prompt is shown.
            if(bluetoothAdapter?.isEnabled != null){
                return bluetoothAdapter.isEnabled
            } else {
                return true
            }
    }

    override fun isAddNewDeviceEnabled(): Boolean {
        // Reads the cached location field, so the result reflects the last logPermissionStates run
        // rather than a live check.
        return isLocationEnabled && isBluetoothEnabled()
    }

    override fun isNotificationsEnabled(): Boolean {
        return notificationsEnabled(notificationManager)
    }

    private fun notificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        // Example: notifications on with one default channel and one channel at importance none
        // gives false; with notifications on and no channels at all the result is true.
        return notificationManager.notificationChannels
            .firstOrNull { it.importance == NotificationManager.IMPORTANCE_NONE } == null
    }

    override fun batteryOptimizationNotWhitelisted() {
        analytics.trackEvent(AnalyticsEvent.BatteryOptimizationEvent())
        onView(ShowBatteryOptimizationDialogAction)
    }

    override fun autorevokeNotWhitelisted() {
        analytics.trackEvent(AnalyticsEvent.AutorevokeNotWhitelistedEvent())
    }

    override fun showFullScreenNewsFragment(newsData: NewsResponse.News) {
        onView {
            view.showFullScreenNewsDialog(gson.toJson(newsData))
        }
    }

    override fun postNewsData(newsData: PostNewsData) {
        newsRepository.postNewsSeenOrRead(newsData)
    }

    override fun patchTerms(id: Int, acceptState: Boolean) {
        val tc = TermsAcceptance(versionId = id, accepted = acceptState)
        termsRepository.patchTermsData(tc)
        if (acceptState) termsRepository.setTermsDialogShown(false)
    }

    override fun checkConnectedStatus() {
        if (cyriniaDeviceStateProvider.state == 3) {
            onView(ShowFirmwareUpdateAction)
        }
    }

    /**
     * Disconnects the connected device and reports the disconnection.
     */
    override fun disconnectDevice() {
        if (cyriniaDeviceStateProvider.connection.isConnected) {
            cyriniaDeviceStateProvider.connection.disconnect()
            eventProvider.register(WarningEvent.Reset())
        }
    }

    private fun getSettings() {
        settingsRepository.fetchSettings {
            // These run only in the fetchSettings callback, after settings arrive. Example:
            // marketing off and product news off gives Unsubscribed true; either one on gives
            // false.
            analytics.setProperty(AnalyticsProperty.AcceptsMarketingProperty(privacySettingsRepository.isMarketingEnabled()))
            analytics.setProperty(AnalyticsProperty.AcceptsProductNewsProperty(privacySettingsRepository.isProductNewsEnabled()))
            analytics.setProperty(AnalyticsProperty.AppVersionProperty("4.1.3"))
            analytics.setProperty(AnalyticsProperty.UnsubscribedProperty(!privacySettingsRepository.isMarketingEnabled() && !privacySettingsRepository.isProductNewsEnabled()))
        }
    }

    private fun isBluetoothEnabled(): Boolean {
        // On Android 12 and above both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted and
        // the adapter enabled; below that only the adapter state counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (ContextCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED) && checkBluetoothEnabled()
        } else {
            checkBluetoothEnabled()
        }
    }

    private fun shouldShowBluetoothDialog() {
        // A pending BLUETOOTH_CONNECT rationale suppresses every dialog on this call, and the flag
        // is reset so the next call proceeds normally.
        if (showBluetoothConnectRational) {
            showBluetoothConnectRational = false
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Missing permissions without a rationale lead to RequestBluetoothAction, with a
            // rationale to the rationale dialog; with permissions granted RequestBluetoothAction
            // is sent anyway, then the disabled-adapter popup check runs.
            if (permissionController.isMissingPermissions(permissionProvider.bluetoothPermissions)) {
                if (!permissionController.shouldShowRationale(permissionProvider.bluetoothPermissions)) {
                    onView(RequestBluetoothAction)
                } else {
                    onView(ShowBluetoothConnectRationalDialogFalseAction)
                }
            } else {
                onView(RequestBluetoothAction)
                if(!checkBluetoothEnabled())
                    checkBLE()
            }
        } else {
            checkBLE()
        }
    }

    private fun checkBLE() {
        if (!checkBluetoothEnabled()) onView(ShowBluetoothDisabledPopupAltAction)
    }

    private fun handleInternetConnectionStatus(isConnected: Boolean) {
        if (!isConnected) {
            onView(ShowCheckConnectionAction)
        } else {
            onView(HideCheckConnectionAction)
        }
    }

    private fun handleLowBattery() {

        val soundLevel = soundLevelRepository.getSoundLevel()
        // The stored value is an elapsedRealtime reading, which restarts at boot. Example: stored
        // 1,000,000 and now 1,300,000 gives 300,000, inside the 600,000 window, so it returns; now
        // 1,700,000 gives 700,000 and the notice is posted. A stored value larger than now gives a
        // negative difference, outside the range, so it also posts.
        val lastBatteryLowNotification: Long = preferenceManager.getLong("last_battery_low_notification")

        //Check if feature manifest setting turned on
        if (!featureManifestRepository.isBatteryLowSoundChangedEnabled) return

        //Skip if the sound level is already the lowest
        if (soundLevel <= 1) {
            return
        }

        //Check if at least 10 min passed since the last low battery notification
        if (SystemClock.elapsedRealtime() - lastBatteryLowNotification in 0L until REVERT_SOUND_LEVEL_TIMER) {
            return
        }

        // The CYRINIA2 title is chosen from the last connected device name, not from the live
        // connection.
        val codriverType = if (deviceWhitelistRepository.getLastConnectedName() == "CYRINIA2") {
            context.getString(AppResourceIds.cyrinia2BatteryLevelLowTitle)
        } else {
            context.getString(AppResourceIds.batteryLevelLowTitle)
        }

        // Posted with id 421; the timestamp is saved only after posting, so every early return
        // above leaves it unchanged.
        notificationManager.notify(
            421, lowBatteryNotificationFactory.create(
                codriverType,
                context.getString(AppResourceIds.batteryLevelLowDescription)
            )
        )

        preferenceManager.putLong("last_battery_low_notification", SystemClock.elapsedRealtime())
    }

    override fun getMacAddress() {
    }

    // A live connection decides by its device name "codriver2". Without one, the last connected
    // name "CYRINIA2" is used instead.
    override fun shouldShowCoDriver2Image() : Boolean {
        return if (cyriniaDeviceStateProvider.connection.isConnected) {
            (cyriniaDeviceStateProvider.deviceName == "codriver2")
        } else {
            deviceWhitelistRepository.getLastConnectedName() == "CYRINIA2"
        }
    }

    override fun applyDeviceSettings() {
        Timber.d("qqq apply settings")

        // Called at creation, on every connect and from the view; the preference is pushed to the
        // current connection object without checking isConnected, and the completion callback only
        // logs.
        val greenBlinkStatusPreference: Boolean =
            advanceSettingsRepository.getGreenBlinkStatusPreference()
        val connection = cyriniaDeviceStateProvider.connection
        Timber.d("qqq connection: ${connection.macAddress}, ${connection.isConnected} , ${connection.batteryLevel} , ${connection.firmwareVersion} , ${connection.deviceName}")
        connection.setLightsEnabled(
            greenBlinkStatusPreference
        ) {
            Timber.d("qqq green blink status applied: $greenBlinkStatusPreference")
        }
    }

    private fun logPermissionStates() {
        // States other than DISABLED and ENABLED leave btState at its previous value, which starts
        // as BT_DISABLED. Example: Bluetooth state 2, location granted and notifications off give
        // locState ok, btState ok, notiState denied and status not ok.
        when (bluetoothStateProvider.state) {
            DISABLED -> btState = BT_DISABLED
            ENABLED -> btState = BT_ENABLED
        }

        isLocationEnabled = hasLocationPermission()
        isNotificationsEnabled = hasNotificationPermission()

        status = if (btState == BT_ENABLED && isLocationEnabled && isNotificationsEnabled)
            IDEAL_SETTINGS else NOT_IDEAL_SETTINGS

        if (isLocationEnabled) locState = LOC_GRANTED else locState = LOC_DENIED
        if (isNotificationsEnabled) notiState = NOTI_GRANTED else notiState = NOTI_DENIED

        analytics.trackEvent(
            AnalyticsEvent.PermissionStateEvent(
                locState,
                btState,
                notiState,
                status
            )
        )
    }

    private fun toggleDFUAvailableNotification() {

        val connection = cyriniaDeviceStateProvider.connection

        // The DFU notice is shown when the updater reports the connected firmware as not up to
        // date and hidden otherwise.
        val enabled = !firmwareUpdater.isFirmwareUpToDate(connection)
        onView(ToggleDfuNotificationAction(enabled))
    }

    companion object {
        /**
         * Grant values share the string ok and denials share denied, so in the analytics event
         * they are told apart only by their position.
         */
        const val NOT_IDEAL_SETTINGS = "not ok"
        const val NOTI_DENIED = "denied"
        const val LOC_DENIED = "denied"
        const val BT_DISABLED = "poweredOff"
        const val IDEAL_SETTINGS = "ok"
        const val NOTI_GRANTED = "ok"
        const val LOC_GRANTED = "ok"
        const val BT_ENABLED = "ok"
        private const val LOW_SOUND_LEVEL_KEY = 1
        /**
         * Compared against bluetoothStateProvider.state in logPermissionStates.
         */
        const val DISABLED = 1
        const val ENABLED = 2
        /**
         * Milliseconds: 600000 is ten minutes, 300000 five minutes and 60000 one minute.
         */
        const val REVERT_SOUND_LEVEL_TIMER = 600000L
        const val GET_NEWS_CD = 300000L
        const val FEATURE_MANIFEST_CD = 60000L
    }
}
