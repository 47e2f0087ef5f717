package com.cyrinia.preventive_warning.manager

import android.location.Location
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.location.DefaultLocationFilter
import app.mapmatching.MapMatcherImpl
import app.mapmatching.MathServiceImpl
import com.cyrinia.preventive_warning.data_tracking.JsonLocationParser
import com.cyrinia.preventive_warning.data_tracking.PreventiveWarningsDataTrackerImpl
import com.cyrinia.preventive_warning.models.AlarmState
import com.cyrinia.preventive_warning.models.PreventiveWarningsManagerConfig
import com.cyrinia.preventive_warning.models.RoadTree
import com.cyrinia.preventive_warning.models.WarningSettings
import com.cyrinia.preventive_warning.models.WarningType
import com.cyrinia.preventive_warning.models.WayDetails
import java.util.Timer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PreventiveWarningManagerTest {

    // Two ways along the meridian 13.4 E: w1 (50 km/h) from 52.500 to 52.505 N, w2 (80 km/h) on to
    // 52.510 N. 0.005 degrees of latitude are 555.975 m on the 6371 km sphere.
    private var network = mapOf(
        "w1" to WayDetails(listOf(listOf(13.4, 52.500), listOf(13.4, 52.505)), listOf(555.975), 50, listOf("w2"), 1, 0.0),
        "w2" to WayDetails(listOf(listOf(13.4, 52.505), listOf(13.4, 52.510)), listOf(555.975), 80, listOf("w1"), 1, 0.0),
    )
    private val timer = Timer(true)
    private val alerts = mutableListOf<Boolean>()
    private val logged = mutableListOf<String?>()
    private var roadRequests = 0

    private val manager = PreventiveWarningManagerImpl(
        MapMatcherImpl(MathServiceImpl()),
        WarningStateImpl(PreventiveWarningsManagerConfig()),
        DefaultLocationFilter(),
        timer,
        AlertPolicyImpl(AlarmState(), speed.SpeedService()),
        PreventiveWarningsDataTrackerImpl(JsonLocationParser()),
    )

    init {
        // Answers road data requests the way the service does with the repository's result.
        manager.register(object : WarningListener {
            override fun onTopLevelWay(wayId: String) = answer()
            override fun onUnmatchedLocation(location: Location) = answer()
            override fun logWarning(message: String) {}
            override fun logInfo(message: String) {}
            override fun logEvent(message: String?) { logged += message }
            override fun onAlertStateChanged(alerting: Boolean) { alerts += alerting }
            override fun trackEvent(eventName: String, map: Map<String, Any>) {}
        }, WarningSettings(WarningType.Absolute(0.0)))
    }

    private fun answer() {
        roadRequests++
        manager.updateRoadTree(RoadTree(network))
    }

    @After
    fun stopTimer() = timer.cancel()

    private fun fix(latitude: Double, kmh: Double, longitude: Double = 13.4, accuracy: Float = 5f) =
        Location("gps").apply {
            this.latitude = latitude
            this.longitude = longitude
            speed = (kmh / 3.6).toFloat()
            bearing = 0f
            this.accuracy = accuracy
        }

    // Fixes 33 m apart going north on w1: the first asks for road data, the second sets the way,
    // the third makes it active with its limit.
    private fun drive(kmh: Double, count: Int) = runBlocking {
        repeat(count) { manager.processLocation(fix(52.501 + it * 0.0003, kmh)) }
    }

    @Test
    fun speedingOnA50WayAlertsOnceAndNotAgainInsideTheCooldown() {
        drive(kmh = 70.0, count = 5)

        assertEquals(1, roadRequests)
        assertEquals(listOf(true, false, false), alerts)
    }

    @Test
    fun noAlertBelowTheLimitNorOffEveryWayAndAnInaccurateFixIsIgnored() = runBlocking {
        manager.processLocation(fix(52.501, 70.0, accuracy = 40f))
        assertEquals(0, roadRequests)
        assertTrue(logged.single()!!.startsWith("Invalid GPS signal"))

        drive(kmh = 45.0, count = 3)
        assertEquals(listOf(false), alerts)

        // 0.01 degrees east is about 680 m from both ways: nothing matches, the limit is dropped.
        manager.processLocation(fix(52.502, 70.0, longitude = 13.41))
        assertEquals(listOf(false), alerts)
        assertTrue(logged.last()!!.startsWith("The distance from the current user location to the WayEdge is too long"))
    }

    @Test
    fun aDriverBesideTheMiddleOfAShortWayIsMatchedToIt() = runBlocking {
        // A 111 m way; the fixes run about 68 m east of it, level with its middle.
        network = mapOf("w1" to WayDetails(listOf(listOf(13.4, 52.501), listOf(13.4, 52.502)), listOf(111.195), 50, listOf(), 1, 0.0))
        repeat(3) { manager.processLocation(fix(52.5013 + it * 0.00015, 70.0, longitude = 13.401)) }

        assertEquals(listOf(true), alerts)
    }

    @Test
    fun drivingOnToTheNeighbouringWayTakesItsLimitAndTheNewLimitRearmsTheAlert() = runBlocking {
        drive(kmh = 90.0, count = 3)
        // 55 m past the end of w1: only its neighbour w2 is near. The first fix there keeps w1's
        // limit, the next one takes w2's 80.
        manager.processLocation(fix(52.5055, 90.0))
        manager.processLocation(fix(52.5060, 90.0))

        assertEquals(listOf(true, false, true), alerts)
    }

    @Test
    fun anEmptyRoadNetworkFromTheBackendMatchesNoWay() {
        network = emptyMap()
        drive(kmh = 70.0, count = 2)

        assertEquals(emptyList<Boolean>(), alerts)
        assertTrue(logged.single()!!.startsWith("Based on the current Way dictionary, there could not be matched any edge"))
    }
}
