/*
 * Robolectric tests that start the parking screens against a local BackendServer. Before each test
 * the server's URL is put in the BackendHost system property, and after each test it is removed.
 * search builds ParkingAreaSearchActivity, with or without coordinate extras, and awaitAnswer
 * pumps the main looper until one of two outcomes shows. The first outcome is that the activity
 * finishes after starting a VIEW intent. The second is that it shows its no-areas state, which
 * assertNoAreasShown checks. The dropped-connection test points the property at its own HttpServer
 * instead, and the last test checks the timed close of ParkingStartedActivity.
 */
package com.cyrinia.app.parking

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.R
import com.cyrinia.app.ViewIds
import com.cyrinia.app.service.notification.parking.ParkingAreaSearchActivity
import com.cyrinia.app.utils.network.BackendHost
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The parking screens as the manifest and the app's graph start them, against the backend
 * replacement in stubs/backend.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingScreensTest {
    /**
     * Each test gets a new server, and its url() is used both for the property and for the URL
     * assertion in the first test.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free port, and the server's log goes to an in-memory
        // stream that is never read.
        server = BackendServer.start(0, PrintStream(ByteArrayOutputStream(), true))
        // The property is set before any activity is built, so the backend URL the screens resolve
        // points at this server.
        System.setProperty(BackendHost.PROPERTY, server.url())
    }

    @After
    fun stopBackend() {
        // The property is cleared before the server stops, so a later test never sees the URL of a
        // stopped server.
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    /**
     * A null coordinate adds no extra, so search() with no arguments sends neither key. setup()
     * takes the activity through create, start and resume before it is returned.
     */
    private fun search(latitude: Double? = null, longitude: Double? = null): ParkingAreaSearchActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ParkingAreaSearchActivity::class.java)
        latitude?.let { intent.putExtra("ParkingAreaSearchActivity::latitude", it) }
        longitude?.let { intent.putExtra("ParkingAreaSearchActivity::longitude", it) }
        return Robolectric.buildActivity(ParkingAreaSearchActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until the screen finishes or its error state shows. */
    private fun awaitAnswer(activity: ParkingAreaSearchActivity) {
        val button = activity.findViewById<Button>(ViewIds.parkingAreaSearchButton)
        // The loop ends quietly after 30 seconds, and the caller's assertions then report what did
        // not happen.
        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && button.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            // idle() runs the tasks already queued on the main thread, and the sleep gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The headline must be INVISIBLE, not GONE. The body text must equal the no-areas string, and
     * the retry button must be visible.
     */
    private fun assertNoAreasShown(activity: ParkingAreaSearchActivity) {
        assertEquals(View.INVISIBLE, activity.findViewById<TextView>(ViewIds.parkingAreaSearchHeadline).visibility)
        assertEquals(
            activity.getString(R.string.parking_error_no_parking_areas_app_screen_headline),
            activity.findViewById<TextView>(ViewIds.parkingAreaSearchText).text.toString()
        )
        assertEquals(View.VISIBLE, activity.findViewById<Button>(ViewIds.parkingAreaSearchButton).visibility)
    }

    @Test
    fun searchWithCoordinatesInAnAreaOpensTheStartedParkingsUrl() {
        // commit() writes synchronously, so the plate number is stored before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("plate_numbers", "AB12345").commit()

        // The test expects these coordinates to fall inside an area known to the stub backend.
        val activity = search(latitude = 55.6761, longitude = 12.5683)
        awaitAnswer(activity)

        // nextStartedActivity takes the first intent the activity started, or null if none was
        // started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!, started.dataString!!.startsWith(server.url() + "/parkings/"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchWithoutCoordinatesOrOutsideEveryAreaShowsNoAreas() {
        // There is no awaitAnswer here, so the screen must reach its no-areas state during setup()
        // when no coordinates are given.
        assertNoAreasShown(search())

        // The test expects these coordinates to lie outside every area, so here the answer comes
        // from the backend and must be awaited.
        val outside = search(latitude = 48.0, longitude = 2.0)
        awaitAnswer(outside)
        assertNoAreasShown(outside)
    }

    @Test
    fun aStartParkingRequestWhoseConnectionDropsShowsNoAreas() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("plate_numbers", "AB12345").commit()
        // A backlog of 0 leaves the queue length to the system default.
        val dropping = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The same handler serves every path. A parking-areas request gets a one-area list, and
        // every other request is closed without any response headers, so the app sees its
        // connection drop.
        dropping.createContext("/") { exchange ->
            if (exchange.requestURI.path.endsWith("parking-areas")) {
                val areas = """[{"areaNumber":"101","countryCode":"DK"}]""".toByteArray()
                exchange.sendResponseHeaders(200, areas.size.toLong())
                exchange.responseBody.use { it.write(areas) }
            }
            exchange.close()
        }
        dropping.start()
        // This replaces the URL set in startBackend, and stopBackend still clears it afterwards.
        System.setProperty(BackendHost.PROPERTY, "http://127.0.0.1:${dropping.address.port}")
        try {
            val activity = search(latitude = 55.6761, longitude = 12.5683)
            awaitAnswer(activity)
            assertNoAreasShown(activity)
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            dropping.stop(0)
        }
    }

    @Test
    fun parkingStartedScreenClosesItselfAfterTenSeconds() {
        val activity = Robolectric.buildActivity(ParkingStartedActivity::class.java).setup().get()

        // idleFor advances the main looper's clock and runs the delayed tasks that fall due.
        // Splitting the wait into 9 s and 1 s shows that the screen finishes at the ten-second
        // mark and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
    }
}
