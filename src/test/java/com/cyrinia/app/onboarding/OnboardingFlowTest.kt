/*
 * Runs onboarding end to end under Robolectric on the app's BaseApplication, against a
 * BackendServer started for each test with its URL set in a system property. setUp signs a user up
 * and logs in with the code the server prints, so a session is stored before any screen opens.
 * Tests start SignupSplashActivity or OnboardingActivity, answer Compose screens by their text,
 * and check the top fragment, stored preferences, activity results and started intents. Polling
 * loops idle the main looper between short sleeps, and tearDown stops the service, destroys the
 * activities newest first and shuts down the server.
 */
package com.cyrinia.app.onboarding

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.feature.SettingsStoreImpl
import app.preferences.SharedPreferencesManager
import clock.SystemClock2
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.appupdate.AppUpdateFragment
import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl
import com.cyrinia.app.main.stories.story.StoryFragment
import com.cyrinia.app.models.app_update.AppUpdateResponse
import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment
import com.cyrinia.app.onboarding.permissions.PermissionsFragment
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.service.ServiceLauncherImpl
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment
import com.cyrinia.app.utils.location.LanguageProviderImpl
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.app.utils.network.NetworkModule
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import registration.UserDataStore
import stubs.backend.BackendServer
import stubs.device.StandInDevice
import userinfo.UserInfoRepositoryImpl

/**
 * Onboarding as the app's graph joins it, for a user signed up and logged in with the e-mailed code
 * against the backend replacement: from the launcher, or OnboardingActivity started as the splash
 * starts it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * The same default preferences and Gson setup the app reads, so values written here are what
     * the screens see.
     */
    private val preferences = SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(app), NetworkModule.provideGson())
    /**
     * Collects what the server prints; setUp reads the login code from it.
     */
    private val serverOutput = ByteArrayOutputStream()
    private lateinit var server: BackendServer
    /** Every screen started here, destroyed after each test so no composition outlives it. */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * A proxy for any interface that fails the test on its first call, used for dependencies the
     * signup and login path must not touch.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T

    @Before
    fun setUp() {
        // The stream autoflushes, so each printed line reaches serverOutput as soon as it is
        // written.
        server = BackendServer.start(0, PrintStream(serverOutput, true))
        // Cleared again in tearDown, so a later test does not inherit this server's URL.
        System.setProperty(BackendHost.PROPERTY, server.url())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Reports Wi-Fi capabilities for the active network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Signed up and logged in with the code, into the preferences the graph reads.
        val gson = NetworkModule.provideGson()
        val events = EventProviderImpl()
        val tracker = NetworkConnectionStateTracker(app, events)
        val sessionStore = PreferenceAuthSessionStore(preferences)
        val userData = UserDataStore(preferences, sessionStore, SystemClock2(), LanguageProviderImpl())
        // The auth chain is built from the same NetworkModule providers, with one event provider,
        // tracker and session store shared across it.
        val client = NetworkModule.provideAuthenticatedClient(
            NetworkModule.provideAuthenticatedOkHttpClient(gson, userData, events, tracker),
            AuthenticationInterceptor(sessionStore, events), tracker
        )
        // The trampoline scheduler runs work on the calling thread, so each blockingAwait below
        // returns once its call has finished.
        val api = NetworkModule.provideApiV2Retrofit(client, Schedulers.trampoline(), gson)
        // Only the login and auth services, user info, session store, user data, preferences,
        // context, language provider and events are real; the other five dependencies are unused
        // proxies.
        val handler = AuthenticationHandlerImpl(
            NetworkModule.provideLoginService(api), NetworkModule.provideAuthApiService(api),
            UserInfoRepositoryImpl(preferences), unused(), sessionStore, userData, unused(), unused(),
            preferences, unused(), app, LanguageProviderImpl(), unused(), events
        )
        handler.signup("ada@example.org", "Ada", "Lovelace").blockingAwait()
        // The server prints a line carrying the code for the signed-up address; the last match is
        // used, and no matching line makes last() throw.
        val code = Regex("login code for ada@example.org: (\\d+)").findAll(serverOutput.toString()).last().groupValues[1]
        handler.loginWithToken("ada@example.org", code).blockingAwait()
    }

    /** The device service once started, stopped after each test by its own "destroy" action. */
    private var service: ServiceController<CyriniaService>? = null

    @After
    fun tearDown() {
        // The "destroy" action is delivered as a start command with flags 0 and start id 2, then
        // the service is destroyed; this does nothing when no test built it.
        service?.withIntent(Intent().setAction("destroy"))?.startCommand(0, 2)?.destroy()
        // Newest first, so screens started later are torn down before the ones that started them.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    /** Bluetooth on with scan and connect, location on with fine and background; [missing] is left out. */
    private fun grantPermissions(missing: String? = null) {
        val permissions = listOf(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        // Subtracting a null missing leaves the list whole; with missing set to background
        // location, only the other three are granted.
        shadowOf(app).grantPermissions(*(permissions - missing).filterNotNull().toTypedArray())
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setState(BluetoothAdapter.STATE_ON)
    }

    /**
     * setup runs create, start, resume and visible, and the controller is kept so tearDown can
     * destroy it.
     */
    private fun start(intent: Intent = OnboardingActivity.createIntent(app)): OnboardingActivity {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup()
        controllers += onboarding
        shadowOf(Looper.getMainLooper()).idle()
        return onboarding.get()
    }

    /** The launcher, and the onboarding intent it started for its result. */
    private fun launcher(): Pair<SignupSplashActivity, Intent> {
        // The package's launch intent is handed to SignupSplashActivity, which must then start
        // OnboardingActivity for a result.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SignupSplashActivity::class.java, launch).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(splash).nextStartedActivityForResult.intent
        assertEquals(OnboardingActivity::class.java.name, started.component?.className)
        return splash to started
    }

    /**
     * The fragment added last is taken as the one on screen.
     */
    private fun OnboardingActivity.shown() = supportFragmentManager.fragments.last()

    /** The terms loaded (their version is kept), so the text stands in place of the spinner. */
    private fun awaitTerms() {
        val stored = PreferenceManager.getDefaultSharedPreferences(app)
        // At most 400 tries, 25 ms apart, idling the main looper each time; after that it returns
        // without failing, and the next step reports the problem.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (stored.contains("terms_id")) return
            Thread.sleep(25)
        }
    }

    /** The terms are read to their end, which enables Accept. */
    private fun readTerms() {
        awaitTerms()
        // Scrolls the first scrollable node by a distance far beyond the text, so the scroll stops
        // at its end.
        compose.onAllNodes(hasScrollAction()).onFirst()
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 100_000f) }
        compose.waitForIdle()
    }

    /**
     * Always matched with case ignored.
     */
    private val continueText = "Alert action continue"

    @Test
    fun aNewUserGoesFromTheLauncherThroughEveryStepToTheMainScreen() {
        SettingsStoreImpl(preferences).isCoDriver2Enabled = true
        // All permissions are granted and Bluetooth and location are on, so the permission step
        // lets Continue through.
        grantPermissions()
        val (splash, started) = launcher()
        val activity = start(started)
        assertTrue(activity.shown() is TermsAndConditionsFragment)

        readTerms()
        // Accept is pressed only after the terms have loaded and been scrolled to their end.
        compose.onNodeWithText("Accept", ignoreCase = true).performClick()
        compose.waitForIdle()
        assertTrue(activity.shown() is PermissionsFragment)

        compose.onNodeWithText(continueText, ignoreCase = true).performClick()
        compose.waitForIdle()
        assertTrue(activity.shown() is DevicePickerFragment)

        // Choosing the device type leads straight on to the stories.
        compose.onNodeWithText("Device type 1").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shown() is StoryFragment)
        // No exercise card before an exercise: the stored step is the stories' first one.
        assertEquals(2, preferences.getIntOrMinusOne("current_onboard_state"))

        // The stories with the stand-in Pro in range: Connect starts the device service through the
        // launcher, whose binding is answered as ServiceGraphTest does; the service's scan finds it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Every media file reports a 500 ms duration with no preparation delay, so exercise videos
        // reach their loop quickly.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // Built on the shadowed Bluetooth adapter with a fixed address, name, UUID and the PRO
        // layout.
        val device = StandInDevice(
            app.getSystemService(BluetoothManager::class.java).adapter, "00:11:22:33:44:99", "CYRINIA2",
            UUID.fromString("72e81523-d54b-48ea-a00c-5ea3973cebc7"), StandInDevice.Layout.PRO
        )
        device.advertise()
        tap("Onboarding button connect")
        // Kept in the field so tearDown sends it the destroy action.
        val service = Robolectric.buildService(CyriniaService::class.java).also { service = it }
        // Exactly one bound connection must belong to a class nested in ServiceLauncherImpl; it
        // receives the binder from the service's onBind, which runs before create.
        shadowOf(app).boundServiceConnections.single { it.javaClass.enclosingClass == ServiceLauncherImpl::class.java }
            .onServiceConnected(ComponentName(app, CyriniaService::class.java), service.get().onBind(Intent()))
        service.create()

        // Connected: each exercise counts its press once its video has looped.
        tap("Onboarding button success")
        // Three exercises in turn: one press, two presses, then the second button, each only after
        // its video has been awaited.
        awaitExercise(activity)
        device.pressButton()
        tap("Onboarding button success")
        awaitExercise(activity)
        device.pressButton(times = 2)
        tap("Onboarding button road hazard success")
        awaitExercise(activity)
        device.pressSecondButton()
        tap("Onboarding button dismiss pro success")

        // The stories end for the splash to run onboarding again, which now ends at the main screen.
        assertTrue(StoryRepositoryImpl(preferences).isStoriesOnboarded())
        assertEquals(101, shadowOf(activity).resultCode)
        shadowOf(splash).receiveResult(started, 101, null)
        // A second OnboardingActivity from the splash's next request; its result is already 100
        // right after setup.
        val again = start(shadowOf(splash).nextStartedActivityForResult.intent)
        assertEquals(100, shadowOf(again).resultCode)
        // Both results are delivered against the first onboarding intent, started.
        shadowOf(splash).receiveResult(started, 100, null)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    /** Taps [text] once it shows: the device service, the link and the button's grouping run meanwhile. */
    private fun tap(text: String) {
        // Up to 60 s: each round advances the main looper clock by 200 ms and sleeps 50 ms of real
        // time for background threads, failing with "no" plus the text on timeout.
        val end = System.currentTimeMillis() + 60_000
        while (compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isEmpty()) {
            assertTrue("no $text", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        // onNodeWithText needs exactly one match, so the text must be unique once it shows.
        compose.onNodeWithText(text, ignoreCase = true).performClick()
        compose.waitForIdle()
    }

    /** Plays the exercise's video until it loops, from when a press counts. */
    private fun awaitExercise(activity: OnboardingActivity) {
        // The top fragment must be a StoryFragment; its exerciseReady flag is polled the same way
        // tap polls for text.
        val story = activity.shown() as StoryFragment
        val end = System.currentTimeMillis() + 60_000
        while (!story.exerciseReady) {
            assertTrue("the exercise video never looped", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    @Test
    fun decliningTheTermsLogsOutToTheSignUpSplash() {
        // No permissions are granted and no terms flag is set, and onboarding must open on the
        // terms.
        val activity = start()
        assertTrue(activity.shown() is TermsAndConditionsFragment)
        // The session from setUp is present before declining.
        assertFalse(app.authManager.authToken.isNullOrEmpty())
        awaitTerms()

        compose.onNodeWithText("Decline", ignoreCase = true).performClick()
        compose.waitForIdle()
        // Declining asks for confirmation, which is answered with Logout.
        compose.onNodeWithText("Logout", ignoreCase = true).performClick()
        compose.waitForIdle()

        assertTrue(app.authManager.authToken.isNullOrEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(SignupSplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun continueStaysDisabledWhileAPermissionIsMissing() {
        // Terms are marked accepted, so onboarding opens on the permissions step.
        preferences.putBoolean("terms_accepted", true)
        grantPermissions(missing = Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val activity = start()
        assertTrue(activity.shown() is PermissionsFragment)

        // With background location withheld, Continue does not leave the permissions step.
        compose.onNodeWithText(continueText, ignoreCase = true).performClick()
        compose.waitForIdle()

        assertTrue(activity.shown() is PermissionsFragment)
    }

    @Test
    fun aMandatoryUpdateStopsOnboardingAtTheUpdateStep() {
        // A stored mandatory update result, which onboarding must act on as soon as it starts.
        AppUpdateRepositoryImpl(preferences).setUpdateResult(AppUpdateResponse.Result.MANDATORY)
        preferences.putBoolean("terms_accepted", true)
        grantPermissions()
        val activity = start()

        assertTrue(activity.shown() is AppUpdateFragment)
        // A mandatory update offers no later action, and no other fragment sits under the update
        // step.
        compose.onNodeWithText(app.getString(AppResourceIds.appUpdateOptionalActionLater)).assertDoesNotExist()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun withTheBypassFlagOnboardingEndsAtTheMainScreen() {
        SettingsStoreImpl(preferences).isBypassOnboardingVideos = true
        preferences.putBoolean("terms_accepted", true)
        // Terms and permissions are marked done in preferences instead of being granted; with the
        // bypass flag, onboarding finishes during setup with result 100.
        preferences.putBoolean("app_permissions", true)
        val (splash, started) = launcher()
        val activity = start(started)

        assertTrue(activity.isFinishing)
        assertEquals(100, shadowOf(activity).resultCode)
        shadowOf(splash).receiveResult(started, 100, null)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
