/*
 * Hosts the app's main screen: a three-tab bottom navigation that swaps a map fragment, a devices
 * fragment and a "more" fragment, plus Compose overlays drawn above the map. It implements
 * MainContract.View, so the injected presenter drives most of its callbacks, and it feeds state
 * back into Compose through mutableStateOf flags that the popup and dialog composables read. A
 * small connection-popup state machine lives in notificationState, moved by presenter callbacks
 * (onConnecting, onConnected, onDisconnected), button clicks and delayed runnables on a
 * main-looper Handler. Incoming intents are routed by their data string to tabs or settings
 * screens, and WarningEvent streams subscribed in onCreate also switch tabs or toggle a popup
 * until onDestroy disposes them.
 */
package com.cyrinia.app.main

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.mapbox.mapboxsdk.Mapbox
import com.cyrinia.app.R
import com.cyrinia.app.activity.FontScaleActivity
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment
import com.cyrinia.app.main.more.MoreFragment
import com.cyrinia.app.main.user_settings.UserSettingsActivity
import com.cyrinia.app.onboarding.OnboardingActivity
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.app.signup.SplashScreenViewModel
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment
import com.cyrinia.app.utils.location.LocationTag
import com.cyrinia.app.utils.permission.ActivityPermissionHandler
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeContent
import com.cyrinia.app.utils.threading.CountDownTimer
import com.cyrinia.app.utils.view.ContentPaddingProvider
import com.cyrinia.app.utils.view.IconTitle
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.NewsDialog
import com.cyrinia.app.utils.view.compose.StandardDialog
import app.battery.BatteryOptimizations
import com.cyrinia.app.databinding.ActivityMainBinding
import app.news.NewsResponse
import app.news.PostNewsData
import dialog.DialogFactory
import dialog2.DialogContent
import app.preferences.PreferenceManager
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Activity that is both the presenter's view and a content-padding source for child fragments; it
 * also receives the Maps SDK renderer callback because onCreate passes itself to
 * MapsInitializer.initialize.
 */
class MainActivity : FontScaleActivity(), MainContract.View, LocationTag, ContentPaddingProvider,
    OnMapsSdkInitializedCallback {

    /**
     * Bound with takeView in onCreate and released with dropView in onDestroy; most override
     * methods below are callbacks this presenter invokes.
     */
    @Inject
    lateinit var presenter: MainContract.Presenter

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var batteryOptimizations: BatteryOptimizations

    @Inject
    lateinit var permissionController: PermissionController

    @Inject
    lateinit var handler: Handler

    /**
     * Source of the WarningEvent streams subscribed in onCreate; each subscription is held in
     * disposables.
     */
    @Inject
    lateinit var eventProvider: WarningEventProvider

    /**
     * These lateinit contents are assigned in createDialogContents during onCreate; any dialog
     * composed before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var bluetoothDialogContent: DialogContent
    private lateinit var rationalBluetoothDialogContent: DialogContent
    private lateinit var locationDialogContent: DialogContent
    private lateinit var autoRevokeDialogContent: DialogContent
    private lateinit var batteryDialogContent: DialogContent
    private lateinit var checkConnectionDialogContent: DialogContent
    private lateinit var newsDialogContent: DialogContent
    /**
     * Holds the WarningEvent subscriptions; cleared before they are added in onCreate and disposed
     * in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: ActivityMainBinding

    /**
     * Set to true only by sudoEnableMap.
     */
    private var sudoMapEnabled = false

    /**
     * Remembered from the last showBluetoothConnectRationalDialog call; on confirm, the rational
     * Bluetooth dialog opens app settings when true and asks for the permission again when false.
     */
    private var denied: Boolean = false

    /**
     * Tab currently highlighted in the bottom bar; starts on Second, which handleNavigation maps
     * to the map fragment, and is written on every navigation call.
     */
    internal var selectedNavigationItem: MutableState<IconTitle?> = mutableStateOf(IconTitle.Second)

    companion object {

        // Values compared against the "map_mode" preference in applyTheme; an unknown value leaves
        // the theme state untouched but still yields id 2 in the second mapping.
        private const val MAP_MODE_LIGHT = "light"
        private const val MAP_MODE_DARK = "dark"
        private const val MAP_MODE_AUTO = "auto"

        // Request code passed to startResolutionForResult for location settings resolution.
        private const val REQUEST_CODE_LOCATION_SETTINGS = 12

        // Values of notificationState for the connection popup; GONE hides it, and the remaining
        // values pick its icon, text and trailing control.
        private const val NOTIFICATION_STATE_DISCONNECTED = 1
        private const val NOTIFICATION_STATE_CONNECTED = 2
        private const val NOTIFICATION_STATE_GONE = 4
        private const val NOTIFICATION_STATE_SEARCHING = 5
        private const val NOTIFICATION_STATE_TRY_AGAIN = 6
        private const val NOTIFICATION_STATE_CONNECTING = 7
        // Delays in milliseconds: 20 s before a search falls back to try-again, 5 s of visibility
        // for the connected popup, 5 s before connecting becomes try-again, and 3 s for a report
        // pin notice.
        private const val SEARCHING_TIME = 20000L
        private const val CONNECTED_POPUP_VISIBLE_TIME = 5000L
        private const val CONNECTING_FAILED_TIMEOUT = 5000L
        private const val REPORT_PIN_NOTIFICATION_TIMEOUT = 3000L

        // Plain explicit intent for this activity with no extras or flags.
        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }

    /**
     * Set by applyTheme to 2 for light and 1 for dark, also when auto mode resolves from the
     * system night flag.
     */
    private var theme: MutableState<Int> = mutableStateOf(1)
    /**
     * Read by the bottom bar composables; fragments toggle it through setBottomNavVisibility.
     */
    internal var showBottomNav: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Tag of the fragment last shown by showFragment; used to forward permission results with
     * request code 3 to that fragment.
     */
    private var selectedFragment = ""

    /**
     * Compose-backed flag; true renders the location dialog in showDialogs, and both its buttons
     * reset it.
     */
    private var showLocationDialog by mutableStateOf(false)
    private var showAutoRevokeDialog by mutableStateOf(false)
    /**
     * Supplies the visible flag that keeps the system splash screen up in onCreate.
     */
    private val viewmodel: SplashScreenViewModel by viewModels()

    /**
     * Maps a tab to its fragment, tagged by the fragment's simple class name so showFragment can
     * reuse an earlier instance; for example First shows MyDevicesFragment and turns the screen-on
     * flag off.
     */
    internal fun handleNavigation(c1: IconTitle) {
        selectedNavigationItem.value = c1
        when(c1) {
            IconTitle.Second -> {
                // Only the map tab keeps the screen awake, and only it sets isOnMapFragment, which
                // gates every popup in MapPopupStateList.
                keepScreenOn(true)
                isOnMapFragment = true
                showFragment(MapLibreFragment::class.java.simpleName, MapLibreFragment.newInstance())
            }
            IconTitle.First -> {
                keepScreenOn(false)
                isOnMapFragment = false
                showFragment(MyDevicesFragment::class.java.simpleName, MyDevicesFragment.newInstance())
            }
            IconTitle.Third -> {
                keepScreenOn(false)
                isOnMapFragment = false
                showFragment(MoreFragment::class.java.simpleName, MoreFragment.newInstance())
            }
        }
    }

    /**
     * Lets child fragments hide or restore the bottom bar through showBottomNav.
     */
    fun setBottomNavVisibility(shouldShow: Boolean) {
        showBottomNav.value = shouldShow
    }
    private var showNewsDialog by mutableStateOf(false)

    /**
     * Passes every permission result to the permission controller first, then forwards code 3 to
     * the selected fragment, and finally calls super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionController.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
        // Only results with code 3 reach the fragment tagged selectedFragment; if no fragment has
        // that tag the safe call skips it.
        if (requestCode == 3) {
            supportFragmentManager.findFragmentByTag(selectedFragment)
                ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs only on API 30 (R) or later, where isAutoRevokeWhitelisted exists; if the app is not
     * exempt it tells the presenter and raises the auto-revoke popup.
     */
    private fun checkIfAutoRevokePermissionEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!packageManager.isAutoRevokeWhitelisted) {
                presenter.autorevokeNotWhitelisted()
                showAutoRevokeDialog()
            }
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the window; a null window does nothing.
     */
    private fun keepScreenOn(shouldKeepScreenOn: Boolean) {
        val window: Window? = this.window
        if (shouldKeepScreenOn) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Starts the system dialog that can fix location settings; the outcome returns with
     * REQUEST_CODE_LOCATION_SETTINGS.
     */
    override fun onLocationResolutionRequired(exception: ApiException) {
        try {
            // An ApiException that is not resolvable fails this cast, and the ClassCastException
            // is caught, so nothing is shown in that case.
            val resolvable = exception as ResolvableApiException
            resolvable.startResolutionForResult(this, REQUEST_CODE_LOCATION_SETTINGS)
        } catch (sie: IntentSender.SendIntentException) {
            // Ignore the error.
        } catch (cae: ClassCastException) {
            // Ignore the error.
        }
    }

    /**
     * finishAffinity closes this task's activities before the signup splash starts, so Back cannot
     * return to the main screen.
     */
    override fun onSignOut() {
        finishAffinity()
        finish()
        startActivity(Intent(this, SignupSplashActivity::class.java))
    }

    private fun intentFromNotification() {
        toggleDfuLoadingDialog(1, true)
    }

    override fun toggleDfuLoadingDialog(type: Int, visible: Boolean) {
    }

    override fun onError(msg: String?) {
        Timber.d("qqq message: $msg")
    }

    override fun toggleNotification(enabled: Boolean) {
    }

    /**
     * Setup order matters: the permission handler and dialog contents must exist before the
     * presenter is bound and Compose reads them, and the default tab is shown before the
     * presenter's onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the system splash screen visible for as long as viewmodel.visible holds true.
        installSplashScreen().setKeepOnScreenCondition { viewmodel.visible.value }
        super.onCreate(savedInstanceState)
        Mapbox.getInstance(this)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // Permission requests from the controller are routed through this activity, matching the
        // forwarding in onRequestPermissionsResult.
        permissionController.setPermissionHandler(ActivityPermissionHandler(this))

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setContent below, since the composed dialogs read these lateinit
        // contents.
        createDialogContents()
        presenter.takeView(this)

        // Every launch starts on the map tab; handleIntent at the end may switch tabs for a deep
        // link.
        handleNavigation(IconTitle.Second)
        presenter.onViewCreated(application)
        // Asks for the latest Maps renderer and reports the chosen one to onMapsSdkInitialized.
        MapsInitializer.initialize(
            applicationContext, MapsInitializer.Renderer.LATEST, this
        )
        presenter.onCyriniaV2Connected()
        // Copies the "showP" extra into preferences; a launch intent without that key but with
        // other extras stores false.
        if (intent.extras != null) {
            preferenceManager.putBoolean("showP", intent.extras!!.getBoolean("showP"))
        }

        // Clears any earlier subscriptions before adding the five WarningEvent subscriptions; each
        // error handler logs through onError.
        disposables.clear()
        disposables.addAll(
            eventProvider.observeEvents(
                WarningEvent.NavigationStarted::class, BackpressureStrategy.LATEST
            ).subscribe({
                // Navigation start switches to the Third tab, and navigation stop switches to the
                // First tab.
                handleNavigation(IconTitle.Third)
            }, { e ->
                onError(e?.message)
            }), eventProvider.observeEvents(
                WarningEvent.NavigationStopped::class, BackpressureStrategy.LATEST
            ).subscribe({
                handleNavigation(IconTitle.First)
            }, { e ->
                onError(e?.message)
            }), eventProvider.observeEvents(
                WarningEvent.SyncRequested::class, BackpressureStrategy.LATEST
            ).subscribe({
                // A SyncRequested event runs the full sign-out path in onSignOut.
                onSignOut()
            }, { e ->
                onError(e?.message)
            }), eventProvider.observeEvents(
                WarningEvent.ClearCache::class, BackpressureStrategy.LATEST
            ).subscribe({
                // ClearCache raises the global location popup and Dismiss lowers it, using the
                // same flag as show/hideGlobalLocationPermissionDialog.
                showMapStatePopupGlobalLocation = true
            }, { e ->
                onError(e?.message)
            }), eventProvider.observeEvents(
                WarningEvent.Dismiss::class, BackpressureStrategy.LATEST
            ).subscribe({
                showMapStatePopupGlobalLocation = false
            }, { e ->
                onError(e?.message)
            })
        )
        // Falls back to auto when no "map_mode" is stored, so the theme then follows the system
        // night mode.
        val mapMode = preferenceManager.getStringOrDefault(
            "map_mode", MAP_MODE_AUTO
        )
        checkIfAutoRevokePermissionEnabled()
        applyTheme(mapMode)
        // Compose content for the bottom bar is built by OnCreateBottomBarContent and invoked
        // inside the app theme.
        binding.dialogsComposeView.setContent {
            AppThemeContent {
                OnCreateBottomBarContent(this@MainActivity)()
            }
        }
        binding.popupsComposeView.setContent {
            AppThemeContent {
                MapPopupStateList()
            }
            // The terms layout is added after the popups, outside AppThemeContent, when the
            // presenter reports that the terms dialog should show.
            if (presenter.showTermsDialog())
                presenter.getTermsScreen().TermsAndConditionsLayout()
        }
        // Runs after the UI is set up, so a deep link in the launch intent can override the
        // default map tab.
        handleIntent(intent)
    }

    /**
     * Shows exactly one fragment: every fragment is hidden first, then the tagged one is shown or
     * added, all in one transaction.
     */
    private fun showFragment(selectedFragment: String, fragment: Fragment) {
        this.selectedFragment = selectedFragment

        val transaction = supportFragmentManager.beginTransaction()
        val fragments: List<Fragment> = supportFragmentManager.fragments
        // Hiding rather than removing keeps each fragment's instance and view alive between tab
        // switches.
        for (f in fragments) transaction.hide(f)

        val existingFragment = supportFragmentManager.findFragmentByTag(selectedFragment)

        // The passed fragment is added only when none has this tag yet; otherwise the existing
        // instance is shown and the new one is left unattached.
        if (existingFragment == null) {
            transaction.add(R.id.fragment_container, fragment, selectedFragment)
        } else {
            transaction.show(existingFragment)
            existingFragment.onResume()
        }

        transaction.commit()
    }

    /**
     * Renders each dialog whose flag is true; every confirm and dismiss handler clears its own
     * flag so the dialog leaves on the next recomposition.
     */
    @Composable
    fun showDialogs(){

        if (showLocationDialog) {
            StandardDialog(content = locationDialogContent, onConfirm = {
                showLocationDialog = false
                presenter.requestLocationPermission()
            }, onDismiss = {
                showLocationDialog = false
            })
        }

        if (showAutoRevokeDialog) {
            StandardDialog(content = autoRevokeDialogContent, onConfirm = {
                showAutoRevokeDialog = false
                showAppSettingsScreen()
            }, onDismiss = {
                showAutoRevokeDialog = false
            })
        }

        if(showNewsDialog){
            showNewsDialog()
        }
        if(showBluetoothDialog){
            StandardDialog(content = bluetoothDialogContent, onConfirm = {
                presenter.requestBluetoothPermission()
                showBluetoothDialog = false
            }, onDismiss = {
                showBluetoothDialog = false
            })
        }
        // After a denial recorded in denied, confirming sends the user to app settings instead of
        // asking again.
        if(showRationalBluetoothDialog){
            StandardDialog(content = rationalBluetoothDialogContent, onConfirm = {
                if (denied) {
                    DialogFactory.openAppSettings(this@MainActivity)
                } else {
                    presenter.requestBluetoothPermission()
                }
                showRationalBluetoothDialog = false
            }, onDismiss = {
                showRationalBluetoothDialog = false
            })
        }
        if(showBatteryDialog){
            StandardDialog(content = batteryDialogContent, onConfirm = {
                startActivity(batteryOptimizations.createSettingsIntent(false))
                showBatteryDialog = false
            }, onDismiss = {
                showBatteryDialog = false
            })
        }
        if(showCheckConnectionDialog){
            StandardDialog(content = checkConnectionDialogContent, onConfirm = {
                showCheckConnectionDialog = false
            }, onDismiss = {
                showCheckConnectionDialog = false
            })
        }
    }

    private fun getMacAdress() {
        presenter.getMacAddress()
    }

    /**
     * Builds each static dialog's content once from DialogFactory with the numeric type passed;
     * the news dialog content is built later per item.
     */
    private fun createDialogContents() {
        val dialogFactory = DialogFactory
        locationDialogContent = dialogFactory.buildDialog(this, 6)
        autoRevokeDialogContent = dialogFactory.buildDialog(this, 7)
        bluetoothDialogContent = dialogFactory.buildDialog(this, 0)
        rationalBluetoothDialogContent =
            dialogFactory.buildDialog(this, 1)
        batteryDialogContent =
            dialogFactory.buildDialog(this, 2)
        checkConnectionDialogContent =
            dialogFactory.buildDialog(this, 4)
    }

    /**
     * Sets the local theme value from the map mode and then publishes a color scheme id to
     * AppTheme.themeState; for "dark", theme becomes 1 and id becomes 2.
     */
    override fun applyTheme(mapMode: String?) {
        when (mapMode) {
            MAP_MODE_LIGHT -> theme.value = 2
            MAP_MODE_DARK -> theme.value = 1
            MAP_MODE_AUTO -> {
                // Auto mode reads the system night flag; undefined counts as light, so theme
                // becomes 2.
                val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> theme.value = 2
                    Configuration.UI_MODE_NIGHT_YES -> theme.value = 1
                }
            }
        }
        // Stored "color_scheme" preference with a default of 1, compared against the id derived
        // from the map mode.
        val pref = preferenceManager.getInt("color_scheme", 1)
        val id = when(mapMode){
            MAP_MODE_LIGHT -> 0
            MAP_MODE_AUTO -> 1
            else -> 2
        }

        // Both branches leave themeState equal to id, because the else branch runs only when pref
        // already equals id.
        if(pref!=id){
            AppTheme.themeState.value = id
        }else{
            AppTheme.themeState.value = pref
        }
    }

    /**
     * Each resume re-syncs the popups with current system state, so changes made in system
     * settings while away show up on return.
     */
    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
        presenter.showTermsScreen()
        // Raises the auto-revoke popup when not exempt and then lowers it when exempt, so after
        // the user grants the exemption in settings the popup clears on return.
        checkIfAutoRevokePermissionEnabled()
        dismissAutoRevokeDialog()
        // When not exempt from battery optimizations, the presenter decides whether to call
        // showBatteryOptimizationsDialog; when exempt, the battery popup is cleared here.
        if (!isIgnoringBatteryOptimization()) {
            presenter.batteryOptimizationNotWhitelisted()
        } else {
            showMapStatePopupBatterySettings = false
        }
        // Shows the notifications-off popup whenever the presenter reports notifications disabled.
        showMapStatePopupNotificationOff = !presenter.isNotificationsEnabled()
    }

    /**
     * Routes the current intent again through handleIntent.
     */
    override fun goToDeeplink() = handleIntent(intent)

    /**
     * Stores the intent as the activity's current one, then matches its data string against fixed
     * screen keys; unknown strings change nothing.
     */
    private fun handleIntent(intent: Intent?) {
        setIntent(intent)
        // A null intent or null data turns into the string "null", which matches no case.
        val link = intent?.data.toString()

        when (link) {
            "maps_screen" -> handleNavigation(IconTitle.Second)
            "firmware_update" -> {
                handleNavigation(IconTitle.First)
                presenter.checkConnectedStatus()
            }
            "user_settings_screen" -> {
                handleNavigation(IconTitle.Third)
                startActivity(UserSettingsActivity.createUserSettingsIntent(this))
            }
            "settings_screen" -> openGlobalSettings()
            "settings_warnings_screen" -> {
                openGlobalSettings()
                startActivity(UtilityActivity.createWarningsIntent(this))
            }
            "settings_map_screen" -> {
                openGlobalSettings()
                startActivity(UtilityActivity.createMapSettingsIntent(this))
            }
            "settings_codriver_screen" -> {
                openGlobalSettings()
                startActivity(UtilityActivity.createDeviceVolumeIntent(this))
            }
            "settings_phone_screen" -> {
                openGlobalSettings()
                startActivity(UtilityActivity.createPhoneAlarmsIntent(this))
            }
            "news_screen" -> {
                // The news item id comes from the "itemId" extra; without extras, or with id 0, no
                // news item is requested.
                val newsId: Int = when {
                    intent?.extras != null -> intent.extras!!.getInt("itemId")
                    else -> 0
                }
                if (newsId != 0) {
                    presenter.getNewsItem(newsId)
                }
            }
            "more_screen" -> {
                handleNavigation(IconTitle.Third)
            }
            "my_devices_screen" -> handleNavigation(IconTitle.First)
        }
        (intent?.action)?.contains("https://go.example")?.let { isDeeplink ->
            if (isDeeplink) {
                // Reached only when the intent's action contains the deep-link host prefix; a null
                // action skips the check entirely.
                presenter.goToDeeplink()
            }
        }
    }

    /**
     * Switches to the Third tab before launching settings, so returning from settings lands on
     * that tab.
     */
    private fun openGlobalSettings() {
        handleNavigation(IconTitle.Third)
        startActivity(UtilityActivity.createSettingsIntent(this))
    }

    /**
     * Only extras are handled here; deep-link routing for new intents goes through
     * onNewIntentListener.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without extras leave "showP" and the firmware update path untouched.
        val extras = intent?.extras ?: return
        preferenceManager.putBoolean(
            "showP", intent.extras!!.getBoolean("showP")
        )
        // The "dfu_available" extra from a notification calls toggleDfuLoadingDialog with type 1
        // and visible true.
        if (extras.getBoolean("dfu_available")) {
            intentFromNotification()
        }
    }

    override fun requestBluetooth() {
        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    /**
     * Shows the compact news dialog only after the map fragment has been added at least once,
     * since the lookup is by its tag.
     */
    override fun showSmallNewsDialog(newsData: NewsResponse.News) {
        val fragment =
            supportFragmentManager.findFragmentByTag(MapLibreFragment::class.java.simpleName)

        // The item is kept in mNewsData for the confirm handler, the dialog content is rebuilt for
        // it, and the presenter receives its id and read flag with true.
        fragment?.let {
            mNewsData = newsData
            newsDialogContent = DialogFactory.buildDialog(
                this,
                type = 9,
                newsData = newsData
            )
            showNewsDialog = true
            presenter.postNewsData(PostNewsData(newsData.id, newsData.isRead, true))
        }
    }

    /**
     * Confirm asks the presenter for the full-screen view of mNewsData; only dismiss clears
     * showNewsDialog.
     */
    @Composable
    private fun showNewsDialog(){
        NewsDialog(
            content = newsDialogContent,
            properties = DialogProperties(usePlatformDefaultWidth = false),
            onConfirm = {
                presenter.showFullScreenNewsFragment(mNewsData)
            },
            onDismiss = {
                showNewsDialog = false
            })
    }

    /**
     * Set in showSmallNewsDialog before the dialog is shown, so the confirm handler always reads
     * an initialized value.
     */
    lateinit var mNewsData: NewsResponse.News

    /**
     * Wraps the full-screen news intent and attaches the news payload string under
     * "fullscreen_news_data".
     */
    override fun showFullScreenNewsDialog(newsData: String) {
        val intent = Intent(UtilityActivity.createFullScreenNewsIntent(this))
        intent.putExtra("fullscreen_news_data", newsData)
        startActivity(intent)
    }

    /**
     * Long snackbar anchored to the fragment container; its OK action dismisses it early.
     */
    override fun showSnackbar(msg: String) {
        val snackBar = Snackbar.make(binding.fragmentContainer, msg, Snackbar.LENGTH_LONG)
        snackBar.setAction("OK") { view: View? -> snackBar.dismiss() }
        snackBar.show()
    }

    /**
     * Each connect notifies the presenter and requests the MAC address, but the connected popup
     * appears only on the first connect since the last disconnect.
     */
    override fun onConnected() {
        Timber.d("qqq Device connected onConnected")
        presenter.onCyriniaV2Connected()
        getMacAdress()
        // removeCallbacks before postDelayed keeps a single pending hide, so the connected popup
        // stays for 5 s counted from this call.
        if (!hasBeenConnected) {
            notificationState = NOTIFICATION_STATE_CONNECTED
            popupHandler.removeCallbacks(connectedTimeout)
            popupHandler.postDelayed(connectedTimeout, CONNECTED_POPUP_VISIBLE_TIME)
            hasBeenConnected = true
        }
    }

    /**
     * A repeated call restarts the 5 s window; for example calls at 0 s and 3 s move the try-again
     * switch to 8 s.
     */
    override fun onConnecting() {
        notificationState = NOTIFICATION_STATE_CONNECTING
        popupHandler.removeCallbacks(connectingTimeout)
        popupHandler.postDelayed(connectingTimeout, CONNECTING_FAILED_TIMEOUT)
    }

    override fun sudoEnableMap() {
        sudoMapEnabled = true
    }

    override fun onSignIn() {
        Timber.d("qqq login onSignIn")
    }

    /**
     * Shows the disconnected popup and resets hasBeenConnected so the next connect shows the
     * connected popup again.
     */
    override fun onDisconnected() {
        Timber.d("qqq Device disconnected")
        presenter.onCyriniaV2Connected()
        notificationState = NOTIFICATION_STATE_DISCONNECTED
        hasBeenConnected = false
    }

    /**
     * Only logs which renderer the Maps SDK selected.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Timber.d("qqq MapsDemo The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Timber.d("qqq MapsDemo The legacy version of the renderer is used.")
        }
    }

    override fun showOnboardingScreen() {
        Timber.d("qqq start onBoarding()")
        startActivity(OnboardingActivity.createIntent(this))
    }

    /**
     * Routes intents delivered through the base class listener into handleIntent after the base
     * class has handled them.
     */
    override fun onNewIntentListener(intent: Intent?) {
        super.onNewIntentListener(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * Presenter teardown runs before disposing the subscriptions; a disposed CompositeDisposable
     * disposes anything added to it afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewDestroyed()
        presenter.dropView()
        Timber.d("qqq onDestroy()")
        disposables.dispose()
    }

    /**
     * Builds a new Rect from the content container's current padding on every read; valid only
     * after onCreate has inflated binding.
     */
    override val contentPadding: Rect get() {
        return Rect(binding.contentContainer.paddingLeft, binding.contentContainer.paddingTop,
            binding.contentContainer.paddingRight, binding.contentContainer.paddingBottom)
    }

    /**
     * Copies this activity's intent data to the settings intent, both as the data URI and as its
     * string form in action; null data gives the action "null".
     */
    override fun goToUserSettings() {
        handleNavigation(IconTitle.Third)
        val intent = UserSettingsActivity.createUserSettingsIntent(this)
        intent.action = this.intent.data.toString()
        intent.data = this.intent.data
        startActivity(intent)
    }

    override fun showFirmwareUpdateActivity() {
        startActivity(FirmwareUpdateActivity.createIntent(this))
    }

    override fun showCheckConnectionDialog() {
        showMapStatePopupNoConnection = true
    }

    override fun hideCheckConnectionDialog() {
        showMapStatePopupNoConnection = false
    }

    override fun showBatteryOptimizationsDialog() {
        showMapStatePopupBatterySettings = true
    }

    /**
     * Clears the auto-revoke popup only on API 30 or later and only once the app is exempt.
     */
    private fun dismissAutoRevokeDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && packageManager.isAutoRevokeWhitelisted) {
            showMapStatePopupAutoRevokePermission = false
        }
    }

    /**
     * Opens this app's details page in system settings through a "package" scheme URI.
     */
    override fun showAppSettingsScreen() {
        val uri = Uri.fromParts("package", packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
        startActivity(intent)
    }

    override fun hideLocationPermissionDialog() {
        showMapStatePopupLocationPermission = false
    }

    override fun showLocationPermissionDialog() {
        showMapStatePopupLocationPermission = true
    }

    override fun hideGlobalLocationPermissionDialog() {
        showMapStatePopupGlobalLocation = false
    }

    override fun showGlobalLocationPermissionDialog() {
        showMapStatePopupGlobalLocation = true
    }

    /**
     * The denied flag set here decides what the rational Bluetooth dialog's confirm button does.
     */
    override fun showBluetoothConnectRationalDialog(denied: Boolean) {
        this.denied = denied
        showMapStatePopupRationalBluetooth = true
    }

    override fun hideBluetoothConnectRationalDialog() {
        showMapStatePopupRationalBluetooth = false
    }

    override fun showBluetoothDisabledPopup() {
        showMapStatePopupBluetooth = true
    }

    override fun hideBluetoothDisabledPopup() {
        showMapStatePopupBluetooth = false
    }

    /**
     * Full dialog flags read by showDialogs; popup cards in MapPopupStateList set them on click.
     */
    private var showBluetoothDialog by mutableStateOf(false)
    private var showRationalBluetoothDialog by mutableStateOf(false)
    private var showBatteryDialog by mutableStateOf(false)
    private var showCheckConnectionDialog by mutableStateOf(false)

    /**
     * Popup card flags read by MapPopupStateList; presenter callbacks set them, and each card's
     * close icon clears its own flag.
     */
    private var showMapStatePopupBluetooth by mutableStateOf(false)
    private var showMapStatePopupRationalBluetooth by mutableStateOf(false)
    private var showMapStatePopupNoConnection by mutableStateOf(false)
    private var showMapStatePopupBatterySettings by mutableStateOf(false)
    private var showMapStatePopupLocationPermission by mutableStateOf(false)
    private var showMapStatePopupGlobalLocation by mutableStateOf(false)
    private var showMapStatePopupAutoRevokePermission by mutableStateOf(false)
    private var showMapStatePopupNotificationOff by mutableStateOf(false)

    /**
     * True only while the map tab is shown; every popup depends on it.
     */
    private var isOnMapFragment by mutableStateOf(false)
    /**
     * Written from outside this activity, these flags hide or shift popups while map overlays,
     * previews or navigation are active.
     */
    var isNeareastWarningShown by mutableStateOf(false)
    var isSearchDestinationShown by mutableStateOf(false)
    var isManeuverListShown by mutableStateOf(false)
    var isNavigating by mutableStateOf(false)
    var isPreview by mutableStateOf(false)

    /**
     * Stacks the connection popup, the report notice and the status cards in a fixed order, each
     * followed by an 8 dp gap.
     */
    @Composable
    fun MapPopupStateList() {
        // Nothing renders off the map tab or while the nearest-warning or search-destination panel
        // is open.
        if (isOnMapFragment && !isNeareastWarningShown && !isSearchDestinationShown) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Navigation adds a 100 dp top gap before the popups.
                if (isNavigating) {
                    Spacer(modifier = Modifier.height(100.dp))
                }
                ConnectionPopup()
                MapStateSeparator()
                ReportNotification()
                MapStateSeparator()
                // Status cards are skipped in preview and during navigation; connection and report
                // popups still show.
                if (!isPreview && !isNavigating) {
                    if (showMapStatePopupBluetooth) {
                        MapStateNotification(
                            imageRes = R.drawable.ic_bluetooth,
                            text = getString(R.string.top_box_bluetooth_title),
                            onDismiss = { showMapStatePopupBluetooth = false },
                            onClick = { presenter.requestBluetoothPermission() }
                        )
                        MapStateSeparator()
                    }
                    if (showMapStatePopupRationalBluetooth) {
                        MapStateNotification(
                            imageRes = R.drawable.ic_bluetooth,
                            text = getString(R.string.top_box_bluetooth_permission_off_title),
                            onDismiss = { showMapStatePopupRationalBluetooth = false },
                            onClick = { showRationalBluetoothDialog = true }
                        )
                        MapStateSeparator()
                    }
                    // Local permission and global location share one card; when both are set, the
                    // first close clears only the permission flag, so the card stays for the
                    // global flag until a second close.
                    if (showMapStatePopupLocationPermission || showMapStatePopupGlobalLocation) {
                        MapStateNotification(
                            imageRes = R.drawable.ic_location,
                            text = getString(R.string.top_box_location_title),
                            onDismiss = {
                                when {
                                    showMapStatePopupLocationPermission -> {
                                        showMapStatePopupLocationPermission = false
                                    }
                                    showMapStatePopupGlobalLocation && !showMapStatePopupLocationPermission -> {
                                        showMapStatePopupGlobalLocation = false
                                    }
                                }
                            },
                            onClick = {
                                when {
                                    // The local permission case wins: its click opens the in-app
                                    // location dialog, and only otherwise does it ask the
                                    // presenter for global location.
                                    showMapStatePopupLocationPermission -> {
                                        showLocationDialog = true
                                    }
                                    showMapStatePopupGlobalLocation && !showMapStatePopupLocationPermission -> {
                                        presenter.requestGlobalLocation()
                                    }
                                }
                            }
                        )
                        MapStateSeparator()
                    }

                    if (showMapStatePopupBatterySettings) {
                        MapStateNotification(
                            imageRes = R.drawable.ic_battery,
                            text = getString(R.string.top_box_battery_title),
                            shouldTint = true,
                            onDismiss = { showMapStatePopupBatterySettings = false },
                            onClick = { showBatteryDialog = true }
                        )
                        MapStateSeparator()
                    }

                    if (showMapStatePopupNoConnection) {
                        MapStateNotification(
                            imageRes = R.drawable.ic_no_connection,
                            text = getString(R.string.top_box_no_connection_title),
                            onDismiss = { showMapStatePopupNoConnection = false },
                            onClick = { showCheckConnectionDialog = true }
                        )
                        MapStateSeparator()
                    }

                    if (showMapStatePopupAutoRevokePermission) {
                        MapStateNotification(
                            imageRes = R.drawable.ic_auto_revoke,
                            text = getString(R.string.top_box_auto_revoke_perm_title),
                            onDismiss = { showMapStatePopupAutoRevokePermission = false },
                            onClick = { showAutoRevokeDialog = true }
                        )
                        MapStateSeparator()
                    }
                    if (showMapStatePopupNotificationOff) {
                        MapStateNotification(
                            imageRes = R.drawable.ic_notifications_off,
                            text = getString(R.string.top_box_notification_title),
                            shouldTint = true,
                            onDismiss = { showMapStatePopupNotificationOff = false },
                            onClick = { openNotificationsSettings() }
                        )
                        MapStateSeparator()
                    }
                }
            }

        }
    }

    /**
     * One status card: tapping the whole row runs onClick, while the close icon has its own click
     * that runs onDismiss.
     */
    @Composable
    fun MapStateNotification(
        imageRes: Int,
        text: String,
        backgroundColor: Color = AppTheme.colors.notificationBackground,
        textColor: Int = R.color.map_state_text,
        shouldTint: Boolean = false,
        onDismiss: () -> Unit,
        onClick: () -> Unit) {
        Surface(
            shape = RoundedCornerShape(4.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .clickable {
                        onClick()
                    }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = imageRes,
                    ),
                    contentDescription = null,
                    colorFilter = if (shouldTint) {
                        // With shouldTint, the icon takes the same resolved color as the text;
                        // otherwise it keeps its own colors.
                        ColorFilter.tint(Color(ContextCompat.getColor(this@MainActivity, textColor)))
                    } else {
                        null
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The weighted text fills the free width, pushing the close icon to the end of the
                // row.
                Text(
                    modifier = Modifier.weight(1f),
                    style = ViewUtils.textStyleDefault(
                        15,
                        FontWeight.Bold,
                        Color(ContextCompat.getColor(this@MainActivity, textColor))),
                    text = text,
                )
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_close,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            onDismiss()
                        }
                )
            }
        }
    }

    /**
     * Connection status card; its trailing control depends on notificationState: a spinner while
     * searching, a close icon when connected, and a button for the other states.
     */
    @Composable
    fun ConnectionPopup() {
        // Hidden when the state is GONE or the maneuver list is open.
        if (notificationState != NOTIFICATION_STATE_GONE && !isManeuverListShown) {
            Surface(
                shape = RoundedCornerShape(4.dp),
                elevation = 4.dp,
            ) {
                Row(
                    modifier = Modifier
                        .background(AppTheme.colors.surface)
                        .defaultMinSize(minHeight = 64.dp)
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    ConnectionPopupImage()
                    Spacer(
                        modifier = Modifier.width(12.dp)
                    )
                    ConnectionPopupText()
                    // While searching, the spinner shows and searchingTimeout is posted with the
                    // 20 s delay.
                    if (notificationState == NOTIFICATION_STATE_SEARCHING) {
                        CircularProgressIndicator(
                            modifier = Modifier.wrapContentWidth(),
                            color = AppTheme.colors.primary,
                            strokeCap = StrokeCap.Round
                        )
                        popupHandler.postDelayed(searchingTimeout, SEARCHING_TIME)
                    } else {
                        // Disconnected, try-again and connecting all reach the button branch.
                        if (notificationState == NOTIFICATION_STATE_CONNECTED) {
                            ConnectionPopupCloseImage()
                            Spacer(
                                modifier = Modifier.width(8.dp)
                            )
                        } else {
                            ConnectionPopupButton()
                        }
                    }
                }
            }
        }
    }

    /**
     * Device image with a round status badge: connected gets a green badge with a half-transparent
     * white icon, and every other state gets a red badge with a close icon.
     */
    @Composable
    fun ConnectionPopupImage(){
        val drawableImage  = when(notificationState){
            NOTIFICATION_STATE_DISCONNECTED -> R.drawable.ic_close
            NOTIFICATION_STATE_CONNECTED -> R.drawable.ic_connected
            else -> R.drawable.ic_close
        }
        val backgroundColor = when(notificationState){
            NOTIFICATION_STATE_DISCONNECTED -> R.color.status_red
            NOTIFICATION_STATE_CONNECTED -> R.color.status_green
            else -> R.color.status_red
        }
        val imageTint = when(notificationState){
            NOTIFICATION_STATE_CONNECTED -> ViewUtils.getColorFromRes(this, R.color.white).copy(alpha = 0.5f)
            else -> Color.White
        }
        Box(modifier = Modifier.padding(top = 0.dp, end = 0.dp, bottom = 0.dp)) {
            // The presenter picks between the two device images.
            Image(
                painter = painterResource(
                    id = if (presenter.shouldShowCoDriver2Image()) {
                        R.drawable.ic_codriver_2
                    } else {
                        R.drawable.ic_codriver
                    }
                ),
                contentDescription = null,
                modifier = Modifier.width(32.dp),
                contentScale = ContentScale.FillWidth
            )
            Box(
                modifier = Modifier
                    .padding(0.dp)
                    .background(
                        Color(ContextCompat.getColor(this@MainActivity, backgroundColor)),
                        RoundedCornerShape(50.dp)
                    )
                    .align(Alignment.BottomEnd)
                    .border(1.dp, Color.White, RoundedCornerShape(50.dp))
            ) {
                Image(
                    painter = painterResource(id = drawableImage),
                    contentDescription = null,
                    modifier = Modifier
                        .width(15.dp)
                        .padding(5.dp),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(imageTint)
                )
            }
        }
    }

    /**
     * Tapping the close icon hides the connection popup by setting GONE, and the pending
     * connectedTimeout then finds no CONNECTED state and does nothing.
     */
    @Composable
    fun ConnectionPopupCloseImage(){
        Image(
            painter = painterResource(
                id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(9.dp)
                .clickable {
                    notificationState = NOTIFICATION_STATE_GONE
                },
            colorFilter = ColorFilter.tint(
                AppTheme.colors.onSurface
            )
        )
    }

    /**
     * Picks the popup text per state; states without a case, including GONE, reuse the
     * disconnected text.
     */
    @Composable
    fun RowScope.ConnectionPopupText(){
        val text = when (notificationState) {
            NOTIFICATION_STATE_DISCONNECTED -> R.string.alert_disconnected_subtext
            NOTIFICATION_STATE_CONNECTED -> R.string.connection_popup_connected
            NOTIFICATION_STATE_SEARCHING -> R.string.connection_dialog_searching
            NOTIFICATION_STATE_TRY_AGAIN -> R.string.alert_disconnected_subtext_button
            NOTIFICATION_STATE_CONNECTING -> R.string.popup_connecting
            else -> R.string.alert_disconnected_subtext
        }
        Text(
            modifier = Modifier.weight(1f),
            text = getString(text),
            style = ViewUtils.textStyleDefault(
                15,
                FontWeight.Bold,
                AppTheme.colors.onSurface)
        )
    }

    @Composable
    fun MapStateSeparator() {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Plain field, not Compose state; it is written before showReportNotification flips, so the
     * recomposition triggered by the flag reads the new text.
     */
    private var reportNotificationText = ""
    private var showReportNotification by mutableStateOf(false)

    /**
     * Timer built with the 3000 ms report timeout, started in showReportPinNotification.
     */
    private val countDownTimer = CountDownTimer(REPORT_PIN_NOTIFICATION_TIMEOUT)

    @Composable
    fun ReportNotification() {
        if (showReportNotification)
            MapStateNotification(imageRes = R.drawable.ic_report,
                text = reportNotificationText,
                backgroundColor = AppTheme.colors.reportNotificationBackground,
                onDismiss = { showReportNotification = false },
                onClick = { })
    }

    /**
     * Shows the report notice with the given text and starts the timer with a callback that hides
     * it.
     */
    override fun showReportPinNotification(text: String) {
        reportNotificationText = text
        showReportNotification = true
        countDownTimer.start{
            showReportNotification = false
        }
    }
    /**
     * Label reads connect only when disconnected; try-again and connecting both show the try-again
     * text, in upper case.
     */
    @Composable
    fun ConnectionPopupButton(){
        // Writes the label into notificationTextState during composition, and the Text below reads
        // that value.
        notificationTextState.value = if (notificationState == NOTIFICATION_STATE_DISCONNECTED) {
            getString(R.string.common_connect)
        } else {
            getString(R.string.user_credentials_try_again_button)
        }
        Button(
            onClick = {
                handleNotificationButtonClick()
            },
            enabled = presenter.isAddNewDeviceEnabled(),
            shape = RoundedCornerShape(size = 32.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.onSurface)
        ) {
            Text(
                text = notificationTextState.value.uppercase(),
                style = ViewUtils.textStyleDefault(
                    13,
                    FontWeight.Bold,
                    AppTheme.colors.surface
                )
            )
        }
    }

    /**
     * Disconnected and try-again both start a new device search; a click while connecting matches
     * no case and does nothing.
     */
    private fun handleNotificationButtonClick() {
        when (notificationState) {
            NOTIFICATION_STATE_DISCONNECTED ->
                addNewDevice()
            NOTIFICATION_STATE_CONNECTED ->
                notificationState = NOTIFICATION_STATE_GONE
            NOTIFICATION_STATE_TRY_AGAIN ->
                addNewDevice()
        }
    }

    /**
     * Drops any pending search timeout before entering SEARCHING, then disconnects the current
     * device and opens the add-device screen.
     */
    private fun addNewDevice(){
        popupHandler.removeCallbacks(searchingTimeout)
        notificationState = NOTIFICATION_STATE_SEARCHING
        presenter.disconnectDevice()
        startActivity(UtilityActivity.createAddDeviceIntent(this))
    }

    /**
     * Starts as GONE, so no connection popup shows until a presenter callback sets a state.
     */
    private var notificationState by mutableStateOf(NOTIFICATION_STATE_GONE)
    private var notificationTextState: MutableState<String> = mutableStateOf("")

    /**
     * Runs on the main looper, so the timeout runnables change Compose state on the main thread.
     */
    private val popupHandler = Handler(Looper.getMainLooper())
    /**
     * Each timeout acts only if the state is still the one it was posted for; for example
     * connecting at 0 s then connected at 2 s leaves the 5 s connecting timeout with nothing to
     * change.
     */
    private val connectingTimeout = Runnable {
        if (notificationState == NOTIFICATION_STATE_CONNECTING) {
            notificationState = NOTIFICATION_STATE_TRY_AGAIN
        }
    }
    /**
     * Ends the connected popup's 5 s display by moving it to GONE.
     */
    private val connectedTimeout = Runnable {
        if (notificationState == NOTIFICATION_STATE_CONNECTED) {
            notificationState = NOTIFICATION_STATE_GONE
        }
    }
    /**
     * A search still running after 20 s becomes try-again, which shows the button again.
     */
    private val searchingTimeout = Runnable {
        if (notificationState == NOTIFICATION_STATE_SEARCHING) {
            notificationState = NOTIFICATION_STATE_TRY_AGAIN
        }
    }

    /**
     * True from the first connect until the next disconnect; gates the connected popup in
     * onConnected.
     */
    private var hasBeenConnected by mutableStateOf(false)


    /**
     * Asks PowerManager whether this package is exempt from battery optimizations.
     */
    private fun isIgnoringBatteryOptimization(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    /**
     * Opens the system notification settings page for this package through EXTRA_APP_PACKAGE.
     */
    private fun openNotificationsSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        startActivity(intent)
    }

    /**
     * Raises only the map popup card; the full auto-revoke dialog opens when that card is tapped.
     */
    private fun showAutoRevokeDialog() {
        showMapStatePopupAutoRevokePermission = true
    }
}
