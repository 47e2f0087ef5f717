/*
 * Drives the user settings screen through its Compose UI under Robolectric, with a SignedInBackend
 * created before each test and stopped after it. Each test opens the screen through
 * openUserSettings, which first creates CyriniaService. It then clicks by visible text, idles the
 * main looper and checks either the session in app.authManager or the intents the activities
 * started. tearDown closes every activity, removes any window still attached, destroys the service
 * and idles once more before the backend stops.
 */
package com.cyrinia.app.main.user_settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.SignedInBackend
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.appanalytics_android.app_analytics.AppLogger
import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import java.io.File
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
    private lateinit var backend: SignedInBackend
    /**
     * Set only when a test opens a screen; tearDown skips whichever are still null.
     */
    private var controller: ActivityController<UserSettingsActivity>? = null
    private var main: ActivityController<MainActivity>? = null
    private var service: ServiceController<*>? = null

    @Before
    fun setUp() {
        backend = SignedInBackend(app, "ada@example.org")
    }

    @After
    fun tearDown() {
        // The decor view is taken before close, so a window still attached afterwards can be
        // removed from the window manager and does not carry over into the next test.
        listOfNotNull(controller, main).forEach {
            val decor = it.get().window.decorView
            it.close()
            if (decor.isAttachedToWindow) it.get().windowManager.removeViewImmediate(decor)
        }
        service?.destroy()
        // Runs whatever the closing activities and service posted while the backend still answers;
        // the backend is stopped only after this.
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    /** The screen as MainActivity opens it, with the service MainActivity starts on its resume. */
    private fun openUserSettings(): UserSettingsActivity {
        // Only created, never sent a start command.
        service = Robolectric.buildService(CyriniaService::class.java).create()
        // setup takes the activity through create, start, resume and visible, then the looper is
        // idled so posted work has run before the screen is used.
        controller = Robolectric.buildActivity(
            UserSettingsActivity::class.java, UserSettingsActivity.createUserSettingsIntent(app)
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    private fun text(id: Int) = app.getString(id)

    @Test
    fun logoutClearsTheSessionAndReturnsToTheSplash() {
        // MainActivity is set up first, so it sits under the settings screen and can react to the
        // logout.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        openUserSettings()
        compose.onNodeWithText(text(AppResourceIds.user_logout)).performScrollTo().performClick()
        // The confirming button shows the same string in upper case.
        compose.onNodeWithText(text(AppResourceIds.user_logout).uppercase()).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(app.authManager.authToken.isNullOrEmpty())
        assertNull(app.authManager.userId)
        // The main screen below closes the task and starts the sign-up splash.
        assertTrue(main!!.get().isFinishing)
        assertEquals(SignupSplashActivity::class.java.name, shadowOf(main!!.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun exportLogsHandsAShareIntentCarryingTheLogFile() {
        AppLogger.log("exported line", LogCategory.general)
        val logs = File(app.cacheDir, "logs")
        // Waits at most 30 s, polling every 20 ms; singleOrNull yields null for zero or several
        // files, so the loop ends only once exactly one non-empty log file exists.
        val end = System.currentTimeMillis() + 30_000
        // The logger writes on its own thread: wait until the line is in the file.
        while ((logs.listFiles()?.singleOrNull()?.length() ?: 0L) == 0L) {
            check(System.currentTimeMillis() < end) { "no log file" }
            Thread.sleep(20)
        }
        // The exported stream must name this file.
        val file = logs.listFiles()!!.single()
        val screen = openUserSettings()
        compose.onNodeWithText(text(AppResourceIds.personal_settings_export_logs_title)).performScrollTo().performClick()

        // Export starts a chooser that wraps the actual share intent.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // The receiving app is granted read access to the shared URIs.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals(file.name, uri.lastPathSegment)
        // Reading the URI through the app's own ContentResolver must return the logged line, so
        // the URI must be one that resolver can open.
        assertTrue(app.contentResolver.openInputStream(uri)!!.bufferedReader().readText().contains("exported line"))
    }
}
