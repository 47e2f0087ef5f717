package com.cyrinia.app.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.news.PostNewsData
import app.pins.PinRequest
import app.preferences.SharedPreferencesManager
import app.userdata.UserAlertModel
import clock.SystemClock2
import com.cyrinia.app.onboarding.terms.TermsRepositoryImpl
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.utils.location.LanguageProviderImpl
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore
import com.cyrinia.app.utils.network.news.NewsRepositoryImpl
import com.cyrinia.app.utils.network.statistics.UserStatisticsRepositoryImpl
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.util.TimeZone
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import registration.UserDataStore
import retrofit2.HttpException
import tos.TermsAcceptance
import tos.TosResponse
import stubs.backend.BackendServer
import userinfo.UserInfoRepositoryImpl

/**
 * The app's network layer, built with NetworkModule's providers as the program joins them,
 * against the backend replacement in stubs/backend.
 */
@RunWith(RobolectricTestRunner::class)
class BackendFlowTest {
    private val serverOutput = ByteArrayOutputStream()
    private lateinit var server: BackendServer
    private lateinit var sessionStore: PreferenceAuthSessionStore
    private lateinit var handler: AuthenticationHandlerImpl
    private lateinit var client: OkHttpClient
    private lateinit var apiV2: retrofit2.Retrofit
    private lateinit var apiV3: retrofit2.Retrofit
    private lateinit var preferences: SharedPreferencesManager
    private lateinit var events: EventProviderImpl

    /** Collaborators the tested calls never reach: any call fails the test. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port, and auto-flush puts printed codes in the
        // buffer at once.
        server = BackendServer.start(0, PrintStream(serverOutput, true))
        System.setProperty(BackendHost.PROPERTY, server.url())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The Wi-Fi capabilities are set before the tracker below is created.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val gson = NetworkModule.provideGson()
        preferences = SharedPreferencesManager(context.getSharedPreferences("test", Context.MODE_PRIVATE), gson)
        events = EventProviderImpl()
        val tracker = NetworkConnectionStateTracker(context, events)
        // The session store is shared by the interceptor and the handler, and the tests read the
        // token from it.
        sessionStore = PreferenceAuthSessionStore(preferences)
        val language = LanguageProviderImpl()
        val userData = UserDataStore(preferences, sessionStore, SystemClock2(), language)
        val base = NetworkModule.provideAuthenticatedOkHttpClient(gson, userData, events, tracker)
        // The interceptor shares `events`, which lets aRefusedSessionLogsOut observe the Reload
        // event on the same provider.
        client = NetworkModule.provideAuthenticatedClient(base, AuthenticationInterceptor(sessionStore, events), tracker)
        // With the trampoline scheduler, calls run on the test thread.
        apiV2 = NetworkModule.provideApiV2Retrofit(client, Schedulers.trampoline(), gson)
        apiV3 = NetworkModule.provideApiV3RetrofitAlias(client, Schedulers.trampoline(), gson)
        // Every unused() collaborator fails the test if the handler touches it.
        handler = AuthenticationHandlerImpl(
            NetworkModule.provideLoginService(apiV2), NetworkModule.provideAuthApiService(apiV2),
            UserInfoRepositoryImpl(preferences), unused(), sessionStore, userData, unused(), unused(),
            preferences, unused(), context, language, unused(), events
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
        // Setting null restores the system default, undoing the UTC set by the statistics test.
        TimeZone.setDefault(null)
    }

    /**
     * Takes the last code printed for the address, and throws if none has been printed.
     */
    private fun codeFor(email: String): String =
        Regex("login code for ${Regex.escape(email)}: (\\d+)").findAll(serverOutput.toString()).last().groupValues[1]

    private fun logIn(email: String) {
        // Waiting for sign-up to complete means its code has been printed before codeFor reads it.
        handler.signup(email, "Ada", "Lovelace").blockingAwait()
        handler.loginWithToken(email, codeFor(email)).blockingAwait()
    }

    @Test
    fun signUpThenLogInWithTheCodeGivesASessionThatLaterCallsCarry() {
        val info = NetworkModule.provideUserInfoService(apiV2)
        try {
            // Without a session the call fails with 401.
            info.getInfo().blockingGet()
            fail("user info without a session")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        logIn("ada@example.org")
        assertTrue(!sessionStore.authToken.isNullOrEmpty())
        // The same service now carries the session token.
        val user = info.getInfo().blockingGet().data
        assertEquals("ada@example.org", user.email)
        assertEquals("Ada", user.firstName)
        assertTrue(user.emailVerified)
    }

    @Test
    fun aRefusedSessionLogsOut() {
        logIn("eve@example.org")
        // Subscribing before the calls means any Reload is recorded.
        val logOut = events.observeEvents(WarningEvent.Reload::class, BackpressureStrategy.LATEST).test()
        NetworkModule.provideUserInfoService(apiV2).getInfo().blockingGet()
        logOut.assertNoValues()
        // A token the server refuses.
        sessionStore.setAuthToken("expired")
        val error = NetworkModule.provideUserInfoService(apiV2).getInfo().test().errors().single()
        assertEquals(401, (error as HttpException).code())
        // The single 401 produces exactly one Reload.
        logOut.assertValueCount(1)
    }

    @Test
    fun readNewsAndAcceptedTermsAreKept() {
        logIn("fay@example.org")
        val news = NewsRepositoryImpl(NetworkModule.provideNewsService(apiV3), preferences, NetworkModule.provideGson())
        news.postNewsSeenOrRead(PostNewsData(newsId = 1, isRead = true, isSeen = true))
        // The second post clears both flags, yet the read state has to stay true.
        news.postNewsSeenOrRead(PostNewsData(newsId = 1, isRead = false, isSeen = false))
        var read: Boolean? = null
        news.getNewsWithId(1) { read = it.isRead }
        assertEquals(true, read)

        val terms = TermsRepositoryImpl(preferences, NetworkModule.provideTermsService(apiV2))
        terms.patchTermsData(TermsAcceptance(versionId = 1, accepted = true))
        var response: TosResponse? = null
        terms.getTerms({ response = it }, { fail("terms not fetched") })
        // The terms callback is posted to the main looper, so idling delivers it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, response?.data?.accepted)
    }

    @Test
    fun anAlertAddedWhileTheStatisticsUploadIsUnderwayIsStillCountedAfterIt() {
        // The backend's days are UTC days; so are the app's here, so today's upload is in today's totals.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        logIn("gil@example.org")
        // The TestScheduler keeps the upload pending until triggerActions, so the third alert is
        // added while the upload is underway.
        val network = TestScheduler()
        val statistics = UserStatisticsRepositoryImpl(
            NetworkModule.provideUserStatisticsService(NetworkModule.provideApiV2Retrofit(client, network, NetworkModule.provideGson())),
            preferences, events
        )
        val alert = UserAlertModel("cam", "2026-01-05T10:00:00Z", 1, 0)
        repeat(2) { statistics.addAlert(alert) }
        statistics.synchronize()
        statistics.addAlert(alert)
        network.triggerActions()
        // Two alerts before the sync and one during it give 3.
        assertEquals(3, statistics.getCounts().first)
    }

    @Test
    fun aWrongCodeIsRefused() {
        handler.signup("bob@example.org").blockingAwait()
        // Completable.blockingGet returns the error instead of throwing it.
        val error = handler.loginWithToken("bob@example.org", "wrong").blockingGet()
        assertEquals(401, (error as HttpException).code())
        assertNull(sessionStore.authToken)
    }

    @Test
    fun aReportedPinComesBackInTheAreaQueryOnly() {
        logIn("cy@example.org")
        val pins = NetworkModule.providePinsServiceV3(apiV3)
        val reported = pins.reportPin(
            PinRequest(longitude = "12.57", latitude = "55.68", type = "1", speed = "50", direction = "90", reportedFrom = "app")
        ).blockingGet().data
        // Only the area query near the reported point returns the pin.
        assertEquals(listOf(reported.pinId), pins.fetchPins("55.67", "12.56").blockingFirst().data.map { it.pinId })
        assertTrue(pins.fetchPins("57.05", "9.92").blockingFirst().data.isEmpty())
        // Reporting again with the same pinId marks the pin confirmed.
        val confirmed = pins.reportPin(
            PinRequest(pinId = reported.pinId, longitude = "12.57", latitude = "55.68", type = "1", speed = "40", direction = "90", reportedFrom = "app")
        ).blockingGet().data
        assertTrue(confirmed.confirmedAt != null)
    }

    @Test
    fun patchedSettingsAreReadBack() {
        logIn("dee@example.org")
        val settings = NetworkModule.provideSettingsService(apiV3)
        settings.updateSettings(mapOf("map" to mapOf("speedTraps" to true), "soundOnPhone" to false)).blockingGet()
        // This patch sets only roadHazards, so reading back checks that the values from the first
        // patch are kept.
        settings.updateSettings(mapOf("map" to mapOf("roadHazards" to false))).blockingGet()
        val read = settings.getSettings().blockingGet().data
        assertEquals(true, read.map?.speedTraps)
        assertEquals(false, read.map?.roadHazards)
        assertEquals(false, read.soundOnPhone)
    }
}
