/*
 * Exercises PinWarningTracker's evaluateWarning one camera at a time, for a user at a fixed
 * position. The tracker is built on preference-backed repositories over a single SharedPreferences
 * file, so a preference written during a test changes its answers. Each camera is placed by moving
 * the user's position by a bearing and a distance, and it may carry a last-warned time. Results
 * are compared as PinResult, SecondaryResult or a CodeResult with a given number.
 */
package com.cyrinia.app.service.warnings.trackers

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.feature.SettingsStoreImpl
import app.preferences.SharedPreferencesManager
import clock.SystemClock2
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.WarningPreferencesImpl
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.offsetLocation
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The legacy rules: at 10 m/s northbound the warning distance is 20 s, i.e. 200 m. */
@RunWith(AndroidJUnit4::class)
class PinWarningTrackerTest {
    /**
     * Stories onboarding is marked as done in the same preferences the tracker's
     * StoryRepositoryImpl reads.
     */
    private val prefs = SharedPreferencesManager(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("t", Context.MODE_PRIVATE), Gson()
    ).also { StoryRepositoryImpl(it).putIsStoriesOnboarded(true) }

    // not navigating: every answer of the navigation helper is its type's default (false, null)
    private val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationHelper::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as NavigationHelper

    private val country = object : CountryCodeValidator {
        override fun isUsOrGb() = false
        override fun isGb() = false
        override fun isUs() = false
    }

    /**
     * Each repository is a new instance over the same prefs. A value written straight into prefs,
     * as the last test does, is therefore read by the tracker.
     */
    private val tracker = PinWarningTracker(
        SystemClock2(), WarningPreferencesImpl(prefs), SpeedCameraNotificationRepository(prefs),
        RoadHazardNotificationRepository(prefs), country, navigation, SettingsStoreImpl(prefs), StoryRepositoryImpl(prefs)
    )

    /**
     * One test changes this fix's bearing. The change does not carry over, because JUnit 4 makes a
     * new instance of the class for each test.
     */
    private val user = Location("gps").apply { latitude = 48.0; longitude = 16.0; bearing = 0f; speed = 10f }

    /**
     * warnedSecondsAgo becomes a Date that many seconds before now (62 gives now minus 62 000 ms),
     * and null means never warned. The camera's coordinates are then replaced by the user's
     * position moved metresAhead along the given bearing, so a bearing of 180 puts it behind the
     * northbound user.
     */
    private fun camera(subtype: Int, metresAhead: Int, bearing: Float = 0f, warnedSecondsAgo: Int? = null) = SpeedCamera(
        1, null, 0.0, 0.0, null, null, null, 1, subtype, false, null,
        warnedSecondsAgo?.let { Date(System.currentTimeMillis() - it * 1000L) }, null
    ).let { c -> user.offsetLocation(bearing, metresAhead).let { c.copy(latitude = it.latitude, longitude = it.longitude) } }

    /**
     * The connection flag defaults to true, so only the gate test sees the disconnected case.
     */
    private fun evaluate(c: SpeedCamera, connected: Boolean = true) = tracker.evaluateWarning(c, user, connected)

    private fun assertCode(code: Int, result: WarnResult) = assertEquals(WarnResult.CodeResult(code), result)

    @Test
    fun redLightWarnsWithin266mAndRepeatsAfterAMinute() {
        // Subtype 12 warns at 264 m and does not at 268 m (code 6), which brackets 266 m. At 100
        // m, a warning 58 s ago blocks a repeat (code 7), while one 62 s ago lets the pin result
        // through, which brackets one minute.
        assertTrue(evaluate(camera(12, 264)) is WarnResult.PinResult)
        assertCode(6, evaluate(camera(12, 268)))
        assertCode(7, evaluate(camera(110, 100, warnedSecondsAgo = 58)))
        assertTrue(evaluate(camera(111, 100, warnedSecondsAgo = 62)) is WarnResult.PinResult)
    }

    @Test
    fun primaryCameraWaitsThreeMinutesAndWarnsInsideTheWarningDistance() {
        // A warning 178 s ago still blocks (code 4) and one 182 s ago does not, which brackets
        // three minutes. 190 m is inside the 200 m warning distance and 210 m lies just outside it
        // (code 5).
        assertCode(4, evaluate(camera(0, 100, warnedSecondsAgo = 178)))
        assertTrue(evaluate(camera(11, 190, warnedSecondsAgo = 182)) is WarnResult.PinResult)
        assertCode(5, evaluate(camera(0, 210)))
        // Subtype 191 is answered with code 2 even well inside the warning distance.
        assertCode(2, evaluate(camera(191, 100)))
    }

    @Test
    fun sectionStartGivesOneSecondaryWarningPer30Seconds() {
        // The same call repeated at once first gives a secondary warning and then a pin result, so
        // the tracker keeps state between calls. The next camera, at 40 m, is answered with code 9
        // within the 30 s window.
        assertTrue(evaluate(camera(19, 20)) is WarnResult.SecondaryResult)
        assertTrue(evaluate(camera(19, 20)) is WarnResult.PinResult)
        assertCode(9, evaluate(camera(192, 40)))
    }

    @Test
    fun aCameraFacingJustWestOfNorthWarnsADriverHeadingJustEastOfNorth() {
        user.bearing = 5f
        // The user heads 5 degrees and the camera faces 355 degrees. The raw difference is 350,
        // but across north the gap is 360 - 350 = 10 degrees, and the camera still warns.
        assertTrue(evaluate(camera(12, 100, bearing = 5f).copy(direction = 355)) is WarnResult.PinResult)
    }

    @Test
    fun gatesComeFirstAndACameraBehindIsNotWarned() {
        // These gates are checked before any distance warning. Disconnected gives code 13, a
        // camera 3010 m away gives code 0, and a camera 100 m directly behind gives code 1.
        assertCode(13, evaluate(camera(12, 100), connected = false))
        assertCode(0, evaluate(camera(12, 3010)))
        assertCode(1, evaluate(camera(12, 100, bearing = 180f)))
        // With speed_control_notifications switched off, the same 100 m camera that warned above
        // is answered with code 10.
        prefs.putBoolean("speed_control_notifications", false)
        assertCode(10, evaluate(camera(12, 100)))
    }
}
