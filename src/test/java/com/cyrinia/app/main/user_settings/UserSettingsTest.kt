package com.cyrinia.app.main.user_settings

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.appanalytics_android.app_analytics.AppLogger
import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * The user settings screen's logout and log export, opened as MainActivity opens it, signed in
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UserSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val serverOutput = ByteArrayOutputStream()
    private lateinit var server: BackendServer
    private var controller: ActivityController<UserSettingsActivity>? = null
    private var service: ServiceController<*>? = null

    @Before
    fun setUp() {
        server = BackendServer.start(0, PrintStream(serverOutput, true))
        System.setProperty(BackendHost.PROPERTY, server.url())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        signIn("ada@example.org")
    }

    @After
    fun tearDown() {
        controller?.let {
            val decor = it.get().window.decorView
            it.close()
            if (decor.isAttachedToWindow) it.get().windowManager.removeViewImmediate(decor)
        }
        service?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    private fun call(method: String, path: String, body: String): String =
        OkHttpClient().newCall(
            Request.Builder().url("${server.url()}/v2/$path")
                .method(method, body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use {
            assertEquals(200, it.code)
            it.body!!.string()
        }

    /** Signs up and in with the issued code; the session is kept where the app keeps it. */
    private fun signIn(email: String) {
        call("POST", "auth/login", """{"credentials":{"email":"$email"},"firstName":"Ada"}""")
        val code = Regex("login code for $email: (\\d+)").find(serverOutput.toString())!!.groupValues[1]
        val session = call("PATCH", "auth/login", """{"email":"$email","token":"$code"}""")
        app.authManager.setAuthToken(Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(session)!!.groupValues[1])
        app.authManager.userId = Regex("\"userId\"\\s*:\\s*(\\d+)").find(session)!!.groupValues[1]
    }

    /** The screen as MainActivity opens it, with the service MainActivity starts on its resume. */
    private fun openUserSettings(): UserSettingsActivity {
        service = Robolectric.buildService(CyriniaService::class.java).create()
        controller = Robolectric.buildActivity(
            UserSettingsActivity::class.java, UserSettingsActivity.createUserSettingsIntent(app)
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    private fun text(id: Int) = app.getString(id)

    @Test
    fun logoutClearsTheSessionAndReturnsToTheSplash() {
        val screen = openUserSettings()
        compose.onNodeWithText(text(AppResourceIds.user_logout)).performScrollTo().performClick()
        compose.onNodeWithText(text(AppResourceIds.user_logout).uppercase()).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(app.authManager.authToken.isNullOrEmpty())
        assertNull(app.authManager.userId)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(SignupSplashActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun exportLogsHandsAShareIntentCarryingTheLogFile() {
        AppLogger.log("exported line", LogCategory.general)
        val logs = File(app.cacheDir, "logs")
        val end = System.currentTimeMillis() + 30_000
        // The logger writes on its own thread: wait until the line is in the file.
        while ((logs.listFiles()?.singleOrNull()?.length() ?: 0L) == 0L) {
            check(System.currentTimeMillis() < end) { "no log file" }
            Thread.sleep(20)
        }
        val file = logs.listFiles()!!.single()
        val screen = openUserSettings()
        compose.onNodeWithText(text(AppResourceIds.personal_settings_export_logs_title)).performScrollTo().performClick()

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals(file.name, uri.lastPathSegment)
        assertTrue(app.contentResolver.openInputStream(uri)!!.bufferedReader().readText().contains("exported line"))
    }
}
