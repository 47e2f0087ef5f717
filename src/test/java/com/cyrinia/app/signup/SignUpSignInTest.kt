/*
 * Drives sign-up and sign-in through the real screens under Robolectric, starting from the
 * launcher intent and then, at each step, building the activity from the intent the current screen
 * started for a result. A BackendServer on a free port stands in for the backend, and its printed
 * output is captured so the tests can read the login code it issued. Every activity controller is
 * kept in a map keyed by its activity: next stops the covered screen, returnTo delivers a result
 * and restarts it, and tearDown closes them all. setUp has to run first, because it publishes the
 * server URL under BackendHost.PROPERTY and reports a Wi-Fi network.
 */
package com.cyrinia.app.signup

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.R
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.create_account.CreateAccountActivity
import com.cyrinia.app.create_account.whatsyourname.WhatsYourNameFragment
import com.cyrinia.app.onboarding.OnboardingActivity
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.network.BackendHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * Sign-up and sign-in through the app from its launcher, each screen started from the intent the
 * one before it sent, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignUpSignInTest {
    /**
     * An empty rule starts no activity of its own, so the compose finders search whichever screens
     * the test has started itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * Holds everything the stub server prints: codeFor scans it for login codes, and the tests
     * count request lines in it or expect it to be empty.
     */
    private val serverOutput = ByteArrayOutputStream()
    private lateinit var server: BackendServer
    /**
     * Maps each started activity to its controller, so the helpers can drive the lifecycle of any
     * screen the test still holds.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port, and the auto-flushing stream puts each
        // printed line in the buffer at once, where codeFor can find it.
        server = BackendServer.start(0, PrintStream(serverOutput, true))
        // The server URL is published under BackendHost.PROPERTY and cleared again in tearDown.
        System.setProperty(BackendHost.PROPERTY, server.url())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // The shadow capabilities get a Wi-Fi transport, and the next line attaches them to the
        // active network, so network checks in the app see a connected network.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        // The screens go first, windows and all, so no composition of them (a spinner still
        // turning) stays behind for the next test.
        controllers.values.forEach { controller ->
            val decor = controller.get().window.decorView
            controller.close()
            // A closed activity's decor view can still be attached, and removing it immediately
            // ends any composition it holds.
            if (decor.isAttachedToWindow) controller.get().windowManager.removeViewImmediate(decor)
        }
        // Runs what closing posted to the main looper before the property is cleared and the
        // server stops.
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    private fun codeFor(email: String): String? =
        Regex("login code for ${Regex.escape(email)}: (\\d+)").findAll(serverOutput.toString()).lastOrNull()?.groupValues?.get(1)

    /**
     * Checks the condition before the first sleep, then every 20 ms, and idles the main looper in
     * between so posted UI work and network callbacks can run; it fails with "timed out" after 30
     * s.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun launcher(): Activity {
        // Uses the activity the manifest declares as launcher, so the test begins where a user
        // does.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        return start(type, launch)
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        // setup() takes the activity through create, start and resume before it is recorded.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** The screen the given one started for a result, started in its turn; the older one stops. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): Pair<IntentForResult, T> {
        // The start for a result can come after asynchronous work, such as a server reply, so this
        // polls for it rather than reading it once.
        waitUntil { shadowOf(from).peekNextStartedActivityForResult() != null }
        val request = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component?.className)
        // The covered screen is paused and stopped, as it would be under the new one, and returnTo
        // restarts it later.
        controllers.getValue(from).pause().stop()
        return request to start(type, request.intent)
    }

    /** The screen on top finished with the result: the one below gets it and comes back. */
    private fun returnTo(activity: Activity, request: IntentForResult, result: Int) {
        (activity as ComponentActivity).activityResultRegistry.dispatchResult(request.requestCode, result, null)
        // The result, with no data intent, reaches the launcher registered for that request code
        // first; only then does the screen come back to resumed, and idling runs what the result
        // posted.
        controllers.getValue(activity).restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = app.getString(id)

    /** Types the code the server issued, or for a wrong one another of the same length. */
    private fun enterCode(from: Activity, email: String, wrong: Boolean = false): Pair<IntentForResult, UtilityActivity> {
        // The code screen is whichever UtilityActivity `from` starts, which is the create-account
        // screen on sign-up and the login screen on sign-in.
        val (intent, screen) = next(from, UtilityActivity::class.java)
        // The code is printed only once the request reaches the server, so the helper waits for
        // it.
        waitUntil { codeFor(email) != null }
        val code = codeFor(email)!!
        compose.onNode(hasSetTextAction())
            .performTextInput(if (wrong) "%06d".format((code.toInt() + 1) % 1_000_000) else code)
        return intent to screen
    }

    private fun createAccount(splash: Activity, firstName: String, lastName: String): Pair<IntentForResult, CreateAccountActivity> {
        // The button is matched by its label upper-cased, as it is shown.
        compose.onNodeWithText(text(AppResourceIds.signUpLabel).uppercase()).performClick()
        val screen = next(splash, CreateAccountActivity::class.java)
        // Fields are taken in tree order: the first holds the first name and the second the last
        // name.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(firstName)
        fields[1].performTextInput(lastName)
        // Opens the title picker and picks its first option.
        compose.onNodeWithText(text(R.string.title_default)).performClick()
        compose.onNodeWithText(text(R.string.title_first_option)).performClick()
        // The IME action on the last-name field submits the name step, and waitForIdle lets the
        // next step compose.
        fields[1].performImeAction()
        compose.waitForIdle()
        return screen
    }

    private fun signUp(splash: Activity, email: String, wrong: Boolean = false): Triple<Pair<IntentForResult, CreateAccountActivity>, IntentForResult, UtilityActivity> {
        val screen = createAccount(splash, "Ada", "Lovelace")
        // onNode expects a single match, so only the email field may be on screen at this point.
        compose.onNode(hasSetTextAction()).performTextInput(email)
        compose.onNode(hasSetTextAction()).performImeAction()
        // The code screen is started by the create-account screen, not by the splash.
        val (tokenRequest, token) = enterCode(screen.second, email, wrong)
        return Triple(screen, tokenRequest, token)
    }

    @Test
    fun aNewUserSignsUpWithTheIssuedCodeAndArrivesAtOnboardingWithASession() {
        val splash = launcher()
        val (createRequest, tokenRequest, token) = signUp(splash, "ada@example.org")
        val screen = createRequest.second
        // The code screen finishes itself once the code is accepted.
        waitUntil { token.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(token).resultCode)

        returnTo(screen, tokenRequest, Activity.RESULT_OK)
        // The create-account screen answers with 102, and the splash is then handed that same
        // value.
        assertEquals(102, shadowOf(screen).resultCode)
        returnTo(splash, createRequest.first, 102)
        // The splash's response to the result chain is to start onboarding.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(splash).nextStartedActivityForResult.intent.component?.className)
        assertTrue(!app.authManager.authToken.isNullOrEmpty())
    }

    @Test
    fun aKnownUserSignsInWithTheCode() {
        val email = "bob@example.org"
        (URL("${server.url()}/v2/auth/login").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"credentials":{"email":"$email"},"firstName":"Bob"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val splash = launcher()
        compose.onNodeWithText(text(AppResourceIds.signInLabel).uppercase()).performClick()
        val (loginRequest, login) = next(splash, UtilityActivity::class.java)
        compose.onNode(hasSetTextAction()).performTextInput(email)
        compose.onNode(hasSetTextAction()).performImeAction()
        // Clears the log, so only requests from here on are counted and codeFor sees only the new
        // code.
        serverOutput.reset()
        val (tokenRequest, token) = enterCode(login, email)
        waitUntil { token.isFinishing }
        // The cursor moved in the accepted code sends nothing: one log-in, one login request.
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetSelection) { it(0, 0, false) }
        // Waits until no indeterminate progress indicator is left, meaning any request the
        // selection change started has finished.
        waitUntil { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        assertEquals(1, Regex("PATCH /v2/auth/login").findAll(serverOutput.toString()).count())

        returnTo(login, tokenRequest, Activity.RESULT_OK)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        returnTo(splash, loginRequest, Activity.RESULT_OK)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(splash).nextStartedActivityForResult.intent.component?.className)
        assertTrue(!app.authManager.authToken.isNullOrEmpty())
    }

    @Test
    fun aWrongCodeShowsTheErrorAndGivesNoSession() {
        val token = signUp(launcher(), "cy@example.org", wrong = true).third
        // The error text has to appear, while the code screen stays open and no token is stored.
        waitUntil { compose.onAllNodes(hasText(text(R.string.error_default))).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(token.isFinishing)
        assertNull(app.authManager.authToken)
    }

    @Test
    fun aNameWithAnEmojiOrOfOneLetterIsRefusedBeforeAnythingIsSent() {
        // A one-letter first name is refused on submit.
        val screen = createAccount(launcher(), "A", "Lovelace").second
        compose.onNodeWithText(text(R.string.error_name_is_not_allowed_too_short)).assertExists()

        // Types "da" and a surrogate pair after "A", making the first name three letters followed
        // by an emoji.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("da\uD83D\uDE00")
        compose.onAllNodes(hasSetTextAction())[1].performImeAction()
        compose.onNodeWithText(text(R.string.error_textfield_input_emijos)).assertExists()

        // The flow is still on the name step: nothing was started and the server printed nothing.
        assertTrue(screen.supportFragmentManager.fragments.last() is WhatsYourNameFragment)
        assertNull(shadowOf(screen).peekNextStartedActivityForResult())
        assertEquals("", serverOutput.toString())
    }
}
