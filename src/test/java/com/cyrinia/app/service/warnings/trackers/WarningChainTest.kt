/*
 * Joins the warning trackers on one event provider against a local backend server. The server's
 * URL is published through a system property, an account is signed up and logged in, and pins are
 * reported through the v3 pins API. Each test starts the trackers, announces a device that records
 * written payloads, and feeds a fix through the shadow location manager. It then checks the
 * payloads, the posted notifications, the warning events or the media players. Storage and parts
 * of the evaluation run on other threads, so the tests wait on event counts or poll against a
 * deadline.
 */
package com.cyrinia.app.service.warnings.trackers

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.command.SilenceCommand
import app.di.AppModule
import app.pins.PinRequest
import app.settings2.SudoSettings
import app.feature.SettingsStoreImpl
import app.location.factories.TtsVoiceAnnouncer
import app.preferences.SharedPreferencesManager
import app.sound.SoundPlayerImpl
import app.tracking.LocationCollectorImpl
import app.warnings.notify.SpeedCameraWarningFormatter
import app.warnings.notify.WarningFormatter
import app.warnings.notify.WarningNotifier
import app.warnings.preventive.PreventiveWarningsSettingsImpl
import battery.BatteryRepository
import clock.SystemClock2
import com.cyrinia.app.models.database.TransactionalRxRunner
import com.cyrinia.app.service.warnings.BoundsFactoryImpl
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizer
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl
import com.cyrinia.app.service.warnings.pinsv3.PinV3RepositoryImpl
import com.cyrinia.app.utils.location.LanguageProviderImpl
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.app.utils.network.NetworkModule
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore
import localpins.LocalPinsHandler
import registration.UserDataStore
import stubs.backend.BackendServer
import userinfo.UserInfoRepositoryImpl
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl
import com.cyrinia.app.main.warning.EnabledPinTypeProvider
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.pins.PinRepository
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImpl
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.WarnResult
import warnitems.WarnItems
import warnitems.WarningItem
import com.cyrinia.app.service.warnings.WarningPreferencesImpl
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl
import com.cyrinia.app.service.warnings.pinsv3.PinWarningEvaluator
import com.cyrinia.app.utils.analytics.events.DataUpdateReporter
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundPattern
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.DistanceFormatter
import com.cyrinia.app.utils.location.LocationManagerImpl
import com.cyrinia.app.utils.location.offsetLocation
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import com.cyrinia.cdp.CdpClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import speed.AverageSpeed

/**
 * The warning trackers joined as the service joins them, against the backend replacement: a fix fed
 * to Android's location manager makes the area sync fetch the pins around it, and a camera ahead ends
 * in a payload on the connected device and a warning notification.
 */
@RunWith(AndroidJUnit4::class)
class WarningChainTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = SharedPreferencesManager(context.getSharedPreferences("chain", Context.MODE_PRIVATE), Gson())
    /**
     * The trackers, the location manager and the device state provider all share this one
     * provider.
     */
    private val bus = EventProviderImpl()
    /**
     * It is initialized with the application context and passed as device state to the location
     * manager, the evaluator, the trackers and the marker synchronizer.
     */
    private val state = CyriniaDeviceStateProviderInitializer(bus).also { it.initialize(context) }
    /**
     * The app is reported as in the background to every collaborator that asks.
     */
    private val foreground = object : ForegroundStateProvider { override val isForeground = false }
    private val country = object : CountryCodeValidator {
        override fun isUsOrGb() = false
        override fun isGb() = false
        override fun isUs() = false
    }
    /**
     * Pins v3 is switched on in the one settings store that the evaluator, the legacy tracker and
     * the release and notification trackers all receive.
     */
    private val settings = SettingsStoreImpl(prefs).apply { isPinsV3Enabled = true }
    private val sounds = WarningSoundSettingsImpl(prefs)
    /**
     * Filled only by the device's writePayload, in the order the payloads are written.
     */
    private val payloads = mutableListOf<LightAndSoundPayload>()
    /**
     * After CyriniaDeviceConnected, the trackers see this device. It reports itself connected and
     * available, and its other commands do nothing.
     */
    private val device = object : CyriniaConnection {
        override val isAvailable = true
        override val macAddress = "00:11:22:33:44:55"
        override val address2: String? = null
        override val deviceName = "2"
        override val firmwareVersion = "1.0"
        override val serialNumber = "cyrinia"
        override val isConnected = true
        override val batteryLevel = 90
        override fun writePayload(payload: LightAndSoundPayload, callback: () -> Unit) { payloads += payload }
        override fun setLightsEnabled(enabled: Boolean, callback: () -> Unit) = Unit
        override fun setVolume(volume: Int, callback: () -> Unit) = Unit
        override fun applySoundLevelModifier(soundLevelModifier: SoundLevelModifier, callback: () -> Unit) = Unit
    }

    /** Outside collaborators the chain calls but this test does not look at: each call does nothing. */
    private inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    /**
     * The location manager publishes to the shared bus, and Schedulers.trampoline() keeps its
     * scheduled work on the calling thread. The bounds, nearby-pin and notification trackers all
     * receive this same instance.
     */
    private val location = LocationManagerImpl(
        LocationServices.getFusedLocationProviderClient(context), Schedulers.trampoline(), bus, prefs, foreground,
        NavigationSettingsRepositoryImpl(prefs), LocationCollectorImpl(), EventDriveReportImpl(CdpClient(), foreground, context),
        PreventiveWarningsSettingsImpl(prefs), state
    )

    /**
     * The backend writes its log here, and the login code is later read from this output.
     */
    private val serverOutput = ByteArrayOutputStream()
    /**
     * Port 0 lets the server pick a free port. Its URL goes into the BackendHost property before
     * the clients in pinsApi are created, because property initializers run in declaration order.
     */
    private val server = BackendServer.start(0, PrintStream(serverOutput, true)).also { System.setProperty(BackendHost.PROPERTY, it.url()) }
    private val gson = NetworkModule.provideGson()
    private val sessionStore = PreferenceAuthSessionStore(prefs)
    private val network = NetworkConnectionStateTracker(context, bus)
    /**
     * Robolectric's connectivity is set up first, and then an authenticated client is assembled
     * from the network module. An account is signed up and logged in, and the result is the v3
     * pins service on that client.
     */
    private val pinsApi = run {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The active network is reported with a Wi-Fi transport, and NetworkConnectionStateTracker
        // and the authenticated client receive that network state.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val userData = UserDataStore(prefs, sessionStore, SystemClock2(), LanguageProviderImpl())
        val client = NetworkModule.provideAuthenticatedClient(
            NetworkModule.provideAuthenticatedOkHttpClient(gson, userData, bus, network), AuthenticationInterceptor(sessionStore, bus), network
        )
        val apiV2 = NetworkModule.provideApiV2Retrofit(client, Schedulers.trampoline(), gson)
        val login = AuthenticationHandlerImpl(
            NetworkModule.provideLoginService(apiV2), NetworkModule.provideAuthApiService(apiV2), UserInfoRepositoryImpl(prefs), inert(),
            sessionStore, userData, inert(), inert(), prefs, inert(), context, LanguageProviderImpl(), inert(), bus
        )
        login.signup("ada@example.org", "Ada", "Lovelace").blockingAwait()
        // Signup makes the backend print a login code to its log. The last match is taken, which
        // is the code printed for this signup.
        val code = Regex("login code for ada@example.org: (\\d+)").findAll(serverOutput.toString()).last().groupValues[1]
        // sessionStore is shared by the user data store, the login handler and the authentication
        // interceptor, so the pins calls run on the client that carries this login.
        login.loginWithToken("ada@example.org", code).blockingAwait()
        NetworkModule.providePinsServiceV3(NetworkModule.provideApiV3RetrofitAlias(client, Schedulers.trampoline(), gson))
    }

    @After
    fun stopBackend() {
        // The property is cleared and the server stopped, so the next test starts its own server
        // on a new port.
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    /**
     * Both sound builders yield a SoundPattern of the given pairs with 1 as the last argument, and
     * the third builder argument returns its input.
     */
    private fun payload(vararg pairs: Pair<Int, Int>) = LightAndSoundPayload.PayloadBuilder(
        { SoundPattern(arrayOf(*pairs), 1) }, { SoundPattern(arrayOf(*pairs), 1) }, { it }
    )

    /**
     * Grants fine location, marks stories as onboarded, then builds the five trackers on the
     * shared bus and starts each one. Only after that are the device and the app focus announced,
     * and idling the main looper delivers whatever those events posted.
     */
    private fun start() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        StoryRepositoryImpl(prefs).putIsStoriesOnboarded(true)
        // NearbyPinTracker gets both this v3 evaluator and the legacy PinWarningTracker below.
        // Both are built on separate instances of the same preference-backed repositories.
        val evaluator = PinWarningEvaluator(
            SystemClock2(), WarningPreferencesImpl(prefs), SpeedCameraNotificationRepository(prefs),
            RoadHazardNotificationRepository(prefs), country, inert<NavigationHelper>(), settings, state, StoryRepositoryImpl(prefs)
        )
        val legacy = PinWarningTracker(
            SystemClock2(), WarningPreferencesImpl(prefs), SpeedCameraNotificationRepository(prefs),
            RoadHazardNotificationRepository(prefs), country, inert<NavigationHelper>(), settings, StoryRepositoryImpl(prefs)
        )
        // The enabled types include 1, the type every camera in these tests is reported with.
        val types = object : EnabledPinTypeProvider { override fun getAllEnabledTypes() = listOf(1, 2, 3, 4, 6, 7) }
        // Builds a plain notification titled with the warning's title on the "warning" channel.
        // WarnEventNotificationTracker decides whether it is posted.
        val notifier = object : WarningNotifier {
            override fun buildNotification(data: app.notification.model.WarnEventNotificationData) =
                NotificationCompat.Builder(context, "warning").setContentTitle(data.title).build()
        }
        val distances = DistanceFormatter(country)
        // The same handler is given to LocalPinsTracker and NearbyPinTracker. Its repository runs
        // database work on the io scheduler.
        val pinHandler = PinHandlerImpl(
            pinsApi, PinV3RepositoryImpl(TransactionalRxRunner(AppModule().provideDatabase(context), Schedulers.io())),
            inert<StatisticsRepository>(), inert()
        )
        val sudo = inert<SudoSettings>()
        // Every SudoSettings call returns the proxy's defaults except sudoLowerAreaForPins, which
        // is set to 1 through delegation. The bounds factory and the marker synchronizer both read
        // this object.
        val area = object : SudoSettings by sudo { override val sudoLowerAreaForPins = 1 }
        listOf(
            LocalBoundsTracker(bus, location, BoundsFactoryImpl(area), Schedulers.trampoline(), SystemClock2(), state, foreground, sessionStore, settings),
            LocalPinsTracker(bus, inert<PinRepository>(), inert<SpeedCameraRepository>(),
                MarkerSynchronizer(inert(), inert(), inert(), inert(), prefs, state, bus, inert(), area, inert(), foreground, BatteryRepository()),
                pinHandler, LocalPinsHandler(), network),
            NearbyPinTracker(bus, location, legacy, state, types, evaluator, pinHandler, Schedulers.trampoline(), inert<StatisticsRepository>()),
            ReleasableEventTracker(bus, payload(1 to 2), payload(3 to 4), DefaultWarningFilter(), IgnoredPinsRepositoryImpl(prefs, Gson()),
                settings, SilenceCommand(), SilenceCommand()),
            WarnEventNotificationTracker(bus, notifier, NotificationManagerCompat.from(context),
                SpeedCameraWarningFormatter(distances, context, WarningFormatter(distances, context)), location, Schedulers.trampoline(),
                IgnoredPinsRepositoryImpl(prefs, Gson()), TtsVoiceAnnouncer(distances, context, SoundPlayerImpl(context, sounds), inert(),
                NavigationSettingsRepositoryImpl(prefs)), SoundPlayerImpl(context, sounds), settings, sounds, inert<DataUpdateReporter>(), state,
                EventDriveReportImpl(CdpClient(), foreground, context))
        ).forEach { it.start() }
        // The device is announced only after every tracker has subscribed.
        bus.register(WarningEvent.CyriniaDeviceConnected(device))
        bus.register(WarningEvent.AppFocusChanged(false))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The fix shared by all tests: 20 m/s due north, with 5 m accuracy, the current wall time and
     * an elapsed realtime of 1000 s. Camera positions and the second fix are derived from it with
     * offsetLocation.
     */
    private val here = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 55.67; longitude = 12.5; bearing = 0f; speed = 20f; accuracy = 5f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = 1_000_000_000_000
    }

    /**
     * Reports a type 1, subtype 0 camera straight to the backend at the given bearing and distance
     * from here. blockingGet waits for the backend's reply, so the pin exists before drive syncs
     * the area.
     */
    private fun reportCameraAt(bearing: Float, metres: Int) = here.offsetLocation(bearing, metres).let {
        pinsApi.reportPin(PinRequest(longitude = "${it.longitude}", latitude = "${it.latitude}", type = "1", subType = "0",
            speed = "50", direction = "0", reportedFrom = "app")).blockingGet()
    }

    /** One fix, with no location known before it: it syncs the area (pins stored off the main thread) and is evaluated. */
    private fun drive() {
        start()
        // This subscription is made before the fix, so the PinsV3Updated event from this sync is
        // caught.
        val synced = bus.observeEvents(WarningEvent.PinsV3Updated::class, BackpressureStrategy.LATEST).test()
        // The first idle delivers the fix on the main looper. awaitCount then blocks until the
        // sync reports from its own thread, and the second idle runs what the sync posted back to
        // the main looper.
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(here)
        shadowOf(Looper.getMainLooper()).idle()
        synced.awaitCount(1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * allNotifications lists every notification ever posted, not only the active ones.
     */
    private fun notifications() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aCameraAheadWarnsOnTheDeviceAndInTheNotificationBar() {
        reportCameraAt(0f, 300)
        drive()
        // The evaluation may still be finishing on another thread after the sync event.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms, idling the main looper each time, until both a payload and a
        // notification exist or 5 s pass. The asserts below also fail if either one arrived twice.
        while ((payloads.isEmpty() || notifications().isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1, payloads.size)
        // The bytes 1, 2, 1 contain the pair of the first payload builder given to
        // ReleasableEventTracker, not the 3 to 4 one.
        assertEquals(listOf<Byte>(1, 2, 1), payloads.single().sound.toList())
        assertEquals(1, notifications().size)
    }

    @Test
    fun aWarningStillOnHoldsBackTheNextCameraAhead() {
        // Two cameras lie straight ahead, at 300 m and 340 m.
        reportCameraAt(0f, 300)
        reportCameraAt(0f, 340)
        val warnings = bus.observeEvents(WarningEvent.ReleasableWarningEvent::class, BackpressureStrategy.BUFFER).test()
        drive()
        warnings.awaitCount(1)

        // The next fix, 60 metres on, while the first warning is still on.
        bus.register(WarningEvent.LocationObtained(here.offsetLocation(0f, 60).apply { speed = 20f }, AverageSpeed(20f, 20f), true))
        shadowOf(Looper.getMainLooper()).idle()
        // A single warning event arrives and it is not released. After moving 60 m, the second
        // camera is 340 - 60 = 280 m ahead and still gives no second event.
        assertEquals(listOf(false), warnings.values().map { it.released })
    }

    @Test
    fun aWarningWithThePhoneSoundLevelAtZeroReleasesItsUnplayedBeep() {
        // The phone sound level is set to 0 before the chain starts. Every MediaPlayer created is
        // recorded and set to assert on calls made in an invalid state, with media lasting 500 ms
        // and no preparation delay.
        sounds.putPhoneSoundLevel(0)
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { _, player ->
            player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
            players += player
        }
        reportCameraAt(0f, 300)
        drive()
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s for any player to reach END, the state that release leaves it in.
        while (players.none { it.state == ShadowMediaPlayer.State.END } && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(1, notifications().size)
        // Exactly one player was created, and it ended.
        assertEquals(listOf(ShadowMediaPlayer.State.END), players.map { it.state })
    }

    @Test
    fun aCameraMissingFromTheDatabaseDoesNotSilenceTheNextCameraApproached() {
        // Only PinEventTracker is wired here, on a real camera repository using
        // Schedulers.single(). start() is never called, so no other tracker runs.
        val cameras = SpeedCameraRepositoryImpl(TransactionalRxRunner(AppModule().provideDatabase(context), Schedulers.single()))
        // The one stored camera has id 2. Camera id 1 is not in the database.
        val stored = SpeedCamera(2, null, 55.67, 12.5, null, null, null, 1, 0, false, null, null, null)
        cameras.insertCameras(listOf(stored)).blockingGet()
        PinEventTracker(bus, inert<PinRepository>(), cameras, inert<StatisticsRepository>(), Schedulers.trampoline()).start()
        val warned = bus.observeEvents(WarningEvent.ReleasableItemEvent::class, BackpressureStrategy.BUFFER).test()
        // Publishes a NearbyWarnItemsApproached event holding only this camera, with a PinResult.
        fun approach(camera: SpeedCamera) = bus.register(WarningEvent.NearbyWarnItemsApproached(
            WarnItems(emptyList(), listOf(WarningItem(camera, WarnResult.PinResult(20f, 200f))))
        ))

        approach(stored.copy(id = 1))
        // A query is run on the repository's single-thread scheduler between the two approaches.
        cameras.getIds().blockingGet()
        approach(stored)
        warned.awaitCount(1)

        // Only the stored camera, id 2, leads to a ReleasableItemEvent, even though the missing
        // camera was approached first.
        assertEquals(listOf(2L), warned.values().map { it.item.id })
    }

    @Test
    fun aCameraBehindGivesNoWarning() {
        // The camera is 300 m directly behind the northbound fix (bearing 180).
        reportCameraAt(180f, 300)
        drive()

        // No payload and no notification appear after the same drive as in the other tests.
        assertEquals(0, payloads.size)
        assertEquals(0, notifications().size)
    }
}
