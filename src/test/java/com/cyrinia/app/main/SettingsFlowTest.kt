/*
 * Drives the settings screens and their presenters against a backend server started on a free port
 * for each test, reached through Retrofit services built from NetworkModule's providers. One
 * SharedPreferencesManager backs every repository and the session store, so what setUp's sign-up
 * and login write is what the presenters and the app's screens read. Presenters are built
 * directly, with real repositories where a test's path needs them and dynamic proxies elsewhere.
 * Results are checked by reading the stored settings back through the same services. tearDown
 * closes the activities opened with open() before the server stops.
 */
package com.cyrinia.app.main

import android.content.Context
import android.content.Intent
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.analytics.LoggingAnalyticsListener
import app.colorscheme.ColorSchemeStoreImpl
import app.feature.SettingsStoreImpl
import app.pins.PinRequest
import app.preferences.SharedPreferencesManager
import app.zendesk.ZendeskSupportUrlProvider
import com.cyrinia.app.add_device.AddDeviceActivity
import com.cyrinia.app.add_device.ConnectionSuccessFragment
import app.warnings.preventive.PreventiveWarningsSettingsImpl
import battery.BatteryRepository
import clock.SystemClock2
import com.cyrinia.app.app.initializers.GlobalLocationStateProvider
import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl
import com.cyrinia.app.change_name.ChangeNamePresenter
import com.cyrinia.app.change_name.ChangeNameView
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.more.MoreContract
import com.cyrinia.app.main.more.MorePresenter
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl
import com.cyrinia.app.main.settings.SettingsModel
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment
import com.cyrinia.app.main.settings.warning_types.WarningTypesFragment
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.main.settings.map_settings.MapSettingsPresenter
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsPresenter
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsFragment
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsPresenter
import com.cyrinia.app.main.user_settings.UserSettingsContract
import com.cyrinia.app.main.user_settings.UserSettingsPresenter
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.service.warnings.VersionStoreImpl
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.bluetooth.BluetoothModule
import com.cyrinia.app.utils.bluetooth.cyrinia.InMemoryDeviceBlacklistCache
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier
import com.cyrinia.app.utils.location.offsetLocation
import com.cyrinia.app.utils.device.DeviceIdProviderImpl
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl
import com.cyrinia.app.utils.location.LanguageProviderImpl
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.app.utils.network.NetworkModule
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore
import com.cyrinia.app.utils.network.settings.SettingsRepositoryImpl
import com.cyrinia.app.utils.theme.AppTheme
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPackageManager
import registration.UserDataStore
import retrofit2.HttpException
import stubs.backend.BackendServer
import stubs.device.StandInDevice
import userinfo.UserInfoRepositoryImpl

/**
 * The user's own settings and the settings screens' choices through their presenters and the
 * settings manager (the device screen's test button tapped), signed in against the backend
 * replacement, the network layer built with NetworkModule's providers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsFlowTest {
    /**
     * Kotlin runs this block before the property initializers below it, so the feature is set
     * before the context lookup further down first loads the lazily created application.
     */
    init {
        // The phone has Bluetooth LE (Robolectric lists no such feature) when the application starts,
        // on first use: the feature list is one for every package manager.
        ShadowPackageManager().setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    }

    /**
     * An empty rule sets no content itself; it reaches the Compose hierarchies of activities
     * opened with open(), as the slider and device tests do.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Collects the server's printed log; setUp reads the login code from it.
     */
    private val serverOutput = ByteArrayOutputStream()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same Gson instance serves the preferences manager and every Retrofit builder in setUp.
     */
    private val gson = NetworkModule.provideGson()
    // The graph's own store, so that the session signed in here is the one the app's screens and service use.
    private val preferences = SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(context), gson)
    /**
     * The one event provider handed to the tracker, the client providers, the settings repository
     * and the presenters built in this file.
     */
    private val events = EventProviderImpl()
    /**
     * Filled in by the login in setUp and read by the authentication interceptor, the user
     * settings presenter and the support link test, through sessionStore.userId.
     */
    private val sessionStore = PreferenceAuthSessionStore(preferences)
    private val userInfo = UserInfoRepositoryImpl(preferences)
    private lateinit var server: BackendServer
    /**
     * Two Retrofit instances over the same authenticated client: v2 serves login, user info and
     * deletion, v3 serves settings and pins.
     */
    private lateinit var apiV2: retrofit2.Retrofit
    private lateinit var apiV3: retrofit2.Retrofit
    private val colorSchemes = ColorSchemeStoreImpl(preferences)
    private val navigation = NavigationSettingsRepositoryImpl(preferences)
    private val preventive = PreventiveWarningsSettingsImpl(preferences)
    /**
     * Built only when a test reads it: the map settings and preventive warnings presenters. Its
     * positional unused() arguments throw if those paths call them.
     */
    private val model by lazy {
        SettingsModel(
            SpeedCameraNotificationRepository(preferences), RoadHazardNotificationRepository(preferences),
            unused(), unused(), unused(), unused(), unused(), navigation, unused(), unused(), preventive
        )
    }
    /**
     * Assigned in setUp because it needs services that point at the server's URL.
     */
    private lateinit var settings: SettingsRepositoryImpl

    /** Collaborators the tested paths never reach: any call fails the test. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T

    /** Reporting collaborators (analytics, identify-user): their calls are not looked at. */
    private inline fun <reified T> ignored(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, _, _ -> null } as T

    /**
     * A lifecycle owner held at RESUMED from the start. Every fake view below delegates to it, so
     * each presenter sees its view as active. createUnsafe skips the main-thread check.
     */
    private val resumed = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port. Its URL is then published through the
        // property the backend host reads, which has to happen before any Retrofit is built.
        server = BackendServer.start(0, PrintStream(serverOutput, true))
        System.setProperty(BackendHost.PROPERTY, server.url())
        // The shadowed connectivity manager reports Wi-Fi on the active network, so the tracker
        // built next sees a network.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val tracker = NetworkConnectionStateTracker(context, events)
        val language = LanguageProviderImpl()
        val userData = UserDataStore(preferences, sessionStore, SystemClock2(), language)
        // The base client gets the user data store and the tracker. The next line wraps it with an
        // interceptor that reads sessionStore.
        val base = NetworkModule.provideAuthenticatedOkHttpClient(gson, userData, events, tracker)
        val client = NetworkModule.provideAuthenticatedClient(base, AuthenticationInterceptor(sessionStore, events), tracker)
        // Both builders get Schedulers.trampoline() as their scheduler. The same authenticated
        // client sits under both versions.
        apiV2 = NetworkModule.provideApiV2Retrofit(client, Schedulers.trampoline(), gson)
        apiV3 = NetworkModule.provideApiV3RetrofitAlias(client, Schedulers.trampoline(), gson)
        // The arguments are positional and must match the constructor's order. unused() slots
        // throw on any call, and ignored() slots answer null to every call.
        settings = SettingsRepositoryImpl(
            navigation, SpeedCameraNotificationRepository(preferences), RoadHazardNotificationRepository(preferences),
            unused(), unused(), unused(), language, NetworkModule.provideSettingsService(apiV3), unused(), unused(),
            unused(), userInfo, unused(), events, NetworkModule.provideUserInfoService(apiV2),
            NetworkModule.provideDeleteUserService(apiV2), ignored(), unused(), unused(), colorSchemes, unused(),
            ignored(), preventive, ignored()
        )
        // The handler writes the login it completes into the same userInfo, sessionStore and
        // preferences the settings repository uses.
        val handler = AuthenticationHandlerImpl(
            NetworkModule.provideLoginService(apiV2), NetworkModule.provideAuthApiService(apiV2),
            userInfo, unused(), sessionStore, userData, unused(), unused(),
            preferences, unused(), context, language, unused(), events
        )
        // blockingAwait makes setUp wait for sign-up and login, so each test starts signed in.
        handler.signup("ada@example.org", "Ada", "Lovelace").blockingAwait()
        // Sign-up makes the server print a numeric code for the address. The last match in the
        // output is taken, and group 1 holds just the digits.
        val code = Regex("login code for ada@example.org: (\\d+)").findAll(serverOutput.toString()).last().groupValues[1]
        handler.loginWithToken("ada@example.org", code).blockingAwait()
    }

    /**
     * Every activity opened in a test, so tearDown can close it even when the test fails.
     */
    private val activities = mutableListOf<ActivityController<*>>()

    /** A settings screen opened as SettingsFragment opens it: UtilityActivity with the screen's intent. */
    private inline fun <reified F> open(intent: Intent): F {
        // The controller is recorded before the fragment lookup, so a failing single() still
        // leaves it closed at teardown. setup() runs the activity through create, start and
        // resume.
        val controller = Robolectric.buildActivity(UtilityActivity::class.java, intent).setup().also { activities += it }
        // single() fails when the intent yields no fragment of type F, or more than one.
        return (controller.get() as UtilityActivity).supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** The application's event bus, as its graph hands it out. */
    private fun bus() = GlobalLocationStateProvider().apply {
        // The providers-changed broadcast is delivered by hand before eventProvider is read. Each
        // call to bus() builds a new provider.
        onReceive(context, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
    }.eventProvider

    @After
    fun tearDown() {
        // The decor view is taken before close(), because after close the activity is destroyed.
        activities.forEach { controller ->
            val decor = controller.get().window.decorView
            controller.close()
            // A decor view still attached after close is removed from the window manager directly.
            if (decor.isAttachedToWindow) controller.get().windowManager.removeViewImmediate(decor)
        }
        // Runs whatever the closing activities posted before the server goes away.
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(BackendHost.PROPERTY)
        // The theme live data is global to the process, and the colour-scheme test sets it to 2.
        // It is put back to 1 here.
        AppTheme.liveData().value = 1
        // The server stops last, after nothing left on the main looper can still call it.
        server.stop()
    }

    /**
     * Builds the user settings presenter with a view that only forwards applyUserName to
     * shownName. Its other view calls do nothing.
     */
    private fun userSettingsPresenter(shownName: (String) -> Unit) =
        UserSettingsPresenter(events, ignored(), unused(), settings, userInfo, unused(), sessionStore, unused()).apply {
            // The view takes its lifecycle from resumed by delegation, so the presenter treats it
            // as active from takeView on.
            takeView(object : UserSettingsContract.View, LifecycleOwner by resumed {
                override fun destroyView() {}
                override fun onSuccess() {}
                override fun showDeleteUserDialog() {}
                override fun applyUserStatistics(firstStatistic: String, secondStatistic: String) {}
                override fun applyUserId(userId: String) {}
                override fun applyUserName(userName: String) = shownName(userName)
            })
        }

    @Test
    fun aChangedNameIsStoredOnTheBackendAndShownOnTheUserSettingsScreen() {
        var failure: String? = null
        // Shares settings and userInfo with the rest of the test, so the name saved here is the
        // one the user settings presenter later finds.
        val changeName = ChangeNamePresenter(context, events, LanguageProviderImpl(), ignored(), userInfo, settings, ignored())
        changeName.takeView(object : ChangeNameView, LifecycleOwner by resumed {
            override fun onCancel() {}
            override fun populateFields(firstName: String, lastName: String, pronouns: Int) {}
            // Only failures are recorded; a null failure after saving means the save was accepted.
            override fun showFailure(msg: String) { failure = msg }
            override fun onLoadingStopped() {}
            override fun showLoadingIndicator() {}
            override fun finishActivity() {}
        })
        // Saves the new first and last name with pronoun value 2.
        changeName.onChangeNameSaveButtonPressed("Grace", "Hopper", 2)
        // The save finishes through the main looper, so it is drained before the backend is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, failure)
        // Reads the profile straight from the backend through the v2 user info service, not from
        // local storage.
        assertEquals("Grace", NetworkModule.provideUserInfoService(apiV2).getInfo().blockingGet().data.firstName)

        // Another device with no local profile shows the name the backend gives.
        userInfo.firstName = ""
        var shown = ""
        // onResume makes the presenter load the name, and the idle on the next line lets the
        // answer reach shownName.
        userSettingsPresenter { shown = it }.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Grace", shown)

        // Sending the stored name again is refused before it reaches the backend.
        changeName.onChangeNameSaveButtonPressed("Grace", "Hopper", 2)
        // No idle is needed here: the failure is set during the call itself.
        assertEquals(context.getString(com.cyrinia.app.AppResourceIds.changeNameDuplicateError), failure)
    }

    @Test
    fun deletingTheAccountRemovesTheUserOnTheBackendThenLogsOut() {
        // Subscribes before the deletion, so the single Reload event it should emit is caught.
        val reload = events.observeEvents(WarningEvent.Reload::class, BackpressureStrategy.LATEST).test()
        userSettingsPresenter {}.onDeleteUserConfirmed()
        shadowOf(Looper.getMainLooper()).idle()
        reload.assertValueCount(1)
        // The session from setUp is still sent, and the backend refuses it with an HttpException
        // of code 401 once the user is gone.
        val error = NetworkModule.provideUserInfoService(apiV2).getInfo().test().errors().single()
        assertEquals(401, (error as HttpException).code())
    }

    @Test
    fun theChosenColourSchemeChangesTheThemeAndReachesTheBackend() {
        // Only settings, colorSchemes and the ignored reporters are real, so any other
        // collaborator this path reached would throw.
        PhoneAlarmsPresenter(unused(), ignored(), settings, unused(), colorSchemes, unused(), ignored())
            .onColorSchemeSelected(2)
        shadowOf(Looper.getMainLooper()).idle()
        // AppTheme holds this globally, which is why tearDown resets it.
        assertEquals(2, AppTheme.themeMode.value)
        // Read back through the v3 settings service. The safe call means a missing map section
        // compares as null and fails.
        assertEquals(2, NetworkModule.provideSettingsService(apiV3).getSettings().blockingGet().data.map?.colorTheme)
    }

    @Test
    fun avoidTollsAndTheExceedValueFromTheSliderReachTheBackend() {
        // The toll switch goes through the map settings presenter, and its view is then destroyed.
        MapSettingsPresenter(model, ignored(), events, settings, unused()).apply {
            onAvoidTollsNavigationSwitchChecked(true)
            onViewDestroyed()
        }
        // The slider's position is kept without its fraction.
        PreventiveWarningsPresenter(model, settings, ignored(), events).selectedSliderValue = 12.7f
        // 12.7f is stored as 12f, not 13f: the fraction is dropped, not rounded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12f, preventive.preventiveWarningsExceedValue)
        // Both values are read from one settings answer from the backend.
        val stored = NetworkModule.provideSettingsService(apiV3).getSettings().blockingGet().data
        assertEquals(true, stored.navigation?.avoidTolls)
        assertEquals(12f, stored.preventiveWarnings?.exceedValue)
    }

    /**
     * Runs under a Danish locale and region.
     */
    @Test
    @Config(qualifiers = "da-rDK")
    fun twelveKilometresChosenOnTheExceedSliderAreStoredAsTwelve() {
        preventive.setPreventiveWarningsEnabled(true)
        open<PreventiveWarningsFragment>(UtilityActivity.createPreventiveWarningsIntent(context))
        // onNode requires exactly one node with a SetProgress action on the opened screen. The
        // action sets the slider to 12.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(12f) }
        shadowOf(Looper.getMainLooper()).idle()
        // Compared with the preventive settings held in preferences, not with the backend.
        assertEquals(12f, preventive.preventiveWarningsExceedValue)
    }

    @Test
    fun contactSupportOpensTheSupportLinkWithTheUsersDetails() {
        var opened = ""
        // The support link is built from ZendeskSupportUrlProvider, the signed-in user id in
        // sessionStore and the locally kept user info.
        MorePresenter(
            ignored(), sessionStore, unused(), ZendeskSupportUrlProvider(context), userInfo,
            DeviceWhitelistRepositoryImpl(preferences, gson), unused(), events, VersionStoreImpl(preferences)
        ).apply {
            takeView(object : MoreContract.View, LifecycleOwner by resumed {
                override fun createCardList(list: List<Int>) {}
                override fun showSupportLink(link: String) { opened = link }
            })
            // The presenter hands the finished link to showSupportLink, which stores it in opened.
            onSupportHelpPressed()
        }
        // Everything before the first '&' must be the support URL plus the user id parameter.
        // Later parameters are checked below.
        assertEquals(
            context.getString(com.cyrinia.app.R.string.zendesk_support_url) + "?hdn_user_id=${sessionStore.userId}",
            opened.substringBefore("&")
        )
        // No name is kept locally after signing in: the link says so rather than sending a blank.
        assertEquals(true, opened.contains("&hdn_name=No name&hdn_email=ada@example.org&"))
    }

    @Test
    fun theTestButtonOnTheDeviceScreenWritesTheHazardPayloadAtTheChosenLevelOnceBluetoothIsOn() {
        // The test fails here if the module gives no Bluetooth adapter.
        val adapter = BluetoothModule.provideBluetoothAdapter(context)!!
        // Bluetooth turns on, and the system says so.
        adapter.enable()
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        // A device at this address, of the legacy layout, answering on the given service UUID and
        // recording every write made to it.
        val device = StandInDevice(
            adapter, "00:11:22:33:44:77", "cyrinia", UUID.fromString("00001523-1212-efde-1523-785feabcd123"),
            StandInDevice.Layout.LEGACY
        )
        // The controller is built from the module's providers with real repositories. create()
        // connects to the device's address with ignored callbacks.
        val connection = BluetoothModule.provideBluetoothController(
            BluetoothModule.provideGattFactory(context), BluetoothModule.provideGattWriter(),
            Handler(Looper.getMainLooper()), InMemoryDeviceBlacklistCache(), events, LoggingAnalyticsListener(),
            DeviceIdProviderImpl(context), AppUpdateRepositoryImpl(preferences), preferences, BatteryRepository(),
            DeviceWhitelistRepositoryImpl(preferences, gson)
        ).create(device.address, ignored(), ignored())
        // Two simulated seconds on the main looper let the connection complete before it is
        // announced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Announcing the connection on the bus is what the device screen listens for.
        bus().register(WarningEvent.CyriniaDeviceConnected(connection))
        val screen = open<DeviceVolumeFragment>(UtilityActivity.createDeviceVolumeIntent(context))

        // Each pair is a sound level and the bytes the first test write must carry at that level.
        for ((level, sound) in listOf(
            0 to byteArrayOf(1),
            2 to byteArrayOf(150.toByte(), 4, 85, 1, 150.toByte(), 4, 85, 11, 150.toByte(), 4, 85, 1, 150.toByte(), 4, 85, 31, 1)
        )) {
            // Level 0 runs first, then level 2.
            screen.presenter.onSoundLevelSelected(level)
            // The level also goes to the backend, whose answer is stored back off the main thread:
            // it has to land before the next level is chosen.
            val end = System.currentTimeMillis() + 30_000
            // Polls the backend every 20 ms, for at most 30 s, until it holds the chosen level.
            while (NetworkModule.provideSettingsService(apiV3).getSettings().blockingGet().data.device?.soundLevel != level) {
                assertEquals(true, System.currentTimeMillis() < end)
                Thread.sleep(20)
            }
            // The backend holding the level does not yet mean the app has stored its answer. The
            // pause and the idle give that answer time to land.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            // Cleared so that only the writes made by the test button are checked.
            device.writes.clear()
            // Picks the second node with the test label, scrolling it into view before clicking.
            compose.onAllNodesWithText(context.getString(com.cyrinia.app.AppResourceIds.soundAndLightActionTest))[1]
                .performScrollTo().performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Characters 4 to 7 of each characteristic UUID's text, in write order: exactly three
            // writes, in this order.
            assertEquals(listOf("1526", "1525", "1527"), device.writes.map { it.characteristic.toString().substring(4, 8) })
            // Only the first write's bytes are compared with the expected sound.
            assertArrayEquals(sound, device.writes[0].value)
        }
    }

    @Test
    fun theAddDeviceScreenTurnedStaysOpenAndShowsTheDeviceThatConnects() {
        // Recorded in activities so tearDown closes it as well.
        val controller = Robolectric.buildActivity(AddDeviceActivity::class.java).setup().also { activities += it }
        // recreate() tears the activity down and builds it again, as a configuration change does.
        controller.recreate()
        // The connected event carries an ignored() connection, so the screen reacts to the event
        // alone.
        bus().register(WarningEvent.CyriniaDeviceConnected(ignored()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(controller.get().isFinishing)
        // single() also requires that no other fragment is present.
        assertTrue(controller.get().supportFragmentManager.fragments.single() is ConnectionSuccessFragment)
    }

    @Test
    fun aCameraWarningTypeTurnedOffIsNoLongerWarnedByTheRunningService() {
        // Every payload the service writes to the fake connection is collected here.
        val payloads = mutableListOf<LightAndSoundPayload>()
        val device = object : CyriniaConnection {
            override val isAvailable = true
            override val macAddress = "00:11:22:33:44:55"
            override val address2: String? = null
            override val deviceName = "2"
            override val firmwareVersion = "1.0"
            override val serialNumber = "cyrinia"
            override val isConnected = true
            override val batteryLevel = 90
            // Records the payload without invoking callback.
            override fun writePayload(payload: LightAndSoundPayload, callback: () -> Unit) { payloads += payload }
            override fun setLightsEnabled(enabled: Boolean, callback: () -> Unit) = Unit
            override fun setVolume(volume: Int, callback: () -> Unit) = Unit
            override fun applySoundLevelModifier(soundLevelModifier: SoundLevelModifier, callback: () -> Unit) = Unit
        }
        // Heading north at 20 m/s with 5 m accuracy. The wall-clock time is current, so the fix is
        // recent.
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.67; longitude = 12.5; bearing = 0f; speed = 20f; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = 1_000_000_000_000
        }
        // Reports a pin through the v3 pins service at the point offsetLocation gives for 0f and
        // 300 from here. blockingGet waits until the backend accepts it.
        here.offsetLocation(0f, 300).let {
            NetworkModule.providePinsServiceV3(apiV3).reportPin(PinRequest(longitude = "${it.longitude}", latitude = "${it.latitude}",
                type = "1", subType = "0", speed = "50", direction = "0", reportedFrom = "app")).blockingGet()
        }
        // Fine location is granted before the service starts, as is the onboarding flag and the
        // pins v3 switch below.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        StoryRepositoryImpl(preferences).putIsStoriesOnboarded(true)
        SettingsStoreImpl(preferences).isPinsV3Enabled = true

        // Speed control is switched off through the warning types screen's presenter before the
        // service is created.
        open<WarningTypesFragment>(UtilityActivity.createWarningsIntent(context)).presenter.onSpeedControlSwitchChecked(false)
        val service = Robolectric.buildService(CyriniaService::class.java).create()
        try {
            // The subscriber is attached before any event is sent, so the first pins update is not
            // missed.
            val synced = bus().observeEvents(WarningEvent.PinsV3Updated::class, BackpressureStrategy.LATEST).test()
            bus().register(WarningEvent.CyriniaDeviceConnected(device))
            // Tells the service the app is not in focus.
            bus().register(WarningEvent.AppFocusChanged(false))
            shadowOf(Looper.getMainLooper()).idle()
            // Delivers the fix through the shadowed location manager. The idle after it runs the
            // resulting main-thread work.
            shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(here)
            shadowOf(Looper.getMainLooper()).idle()
            // awaitCount blocks this thread until one PinsV3Updated arrives, so the pins are
            // synced before the wait for warnings.
            synced.awaitCount(1)
            val end = System.currentTimeMillis() + 3000
            // Three seconds of idling the main looper every 20 ms give any warning time to be
            // written or posted.
            while (System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(0, payloads.size)
            // Notifications are counted only on the channel with id "warning".
            assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.count { it.channelId == "warning" })
        } finally {
            // The destroy action is sent as a start command before destroy(), in finally, so the
            // service is stopped even when an assertion fails.
            service.withIntent(Intent().setAction("destroy")).startCommand(0, 2).destroy()
        }
    }
}
