/*
 * Starts the backend replacement with its console output captured and points the app at it through
 * the BackendHost system property. It then marks the active network as Wi-Fi with Robolectric
 * shadows. Next it signs up and logs in: the login code is read from the server's printed output,
 * exchanged for a session, and the token and user id are stored in the app's authManager.
 * mainFromSplash runs the launcher splash and returns the MainActivity intent it started. stop()
 * clears the property and shuts the server down.
 */
package com.cyrinia.app

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.app.utils.network.NetworkModule
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * The backend replacement the app is pointed at, online on Wi-Fi, with [email] signed up and in
 * through its HTTP API; the session is kept where the app keeps it. [output] is what the server printed.
 */
class SignedInBackend(private val app: BaseApplication, email: String) {
    val output = ByteArrayOutputStream()
    /**
     * The PrintStream flushes on each println, so the login code is already in output when the
     * regex below searches it.
     */
    private val server = BackendServer.start(0, PrintStream(output, true))

    init {
        // Set before any request is made, so lookups of BackendHost.PROPERTY reach this server.
        System.setProperty(BackendHost.PROPERTY, server.url())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        call("POST", "auth/login", """{"credentials":{"email":"$email"},"firstName":"Ada"}""")
        // The !! fails setup if the server printed no code for this email; the digits in the first
        // group are the code.
        val code = Regex("login code for $email: (\\d+)").find(output.toString())!!.groupValues[1]
        val session = call("PATCH", "auth/login", """{"email":"$email","token":"$code"}""")
        // The token and the numeric userId are pulled from the PATCH response by regex, without
        // parsing the JSON.
        app.authManager.setAuthToken(Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(session)!!.groupValues[1])
        app.authManager.userId = Regex("\"userId\"\\s*:\\s*(\\d+)").find(session)!!.groupValues[1]
    }

    private fun call(method: String, path: String, body: String): String =
        OkHttpClient().newCall(
            Request.Builder().url("${server.url()}/v2/$path")
                .method(method, body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use {
            assertEquals(200, it.code)
            it.body!!.string()
        }

    /** The MainActivity intent that the launcher's splash, given [link] and [itemId], starts for this user onboarded. */
    fun mainFromSplash(link: String? = null, itemId: Int = 0): Intent {
        // Stories onboarding is marked as done in the default preferences first, so the splash
        // treats the user as onboarded.
        StoryRepositoryImpl(SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(app), NetworkModule.provideGson()))
            .putIsStoriesOnboarded(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setData(link?.let(Uri::parse)).putExtra("itemId", itemId)
        val splash = Robolectric.buildActivity(SignupSplashActivity::class.java, launch).setup()
        // Idling runs the splash's posted work before the splash is torn down.
        shadowOf(Looper.getMainLooper()).idle()
        splash.pause().stop().destroy()
        // Pulls started activities in order until one targets MainActivity, consuming any that
        // come before it. When the queue runs out, the sequence ends and first() throws.
        return generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name }
    }

    fun stop() {
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }
}
