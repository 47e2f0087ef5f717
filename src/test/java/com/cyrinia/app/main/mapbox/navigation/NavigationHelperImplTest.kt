/*
 * Runs NavigationHelperImpl against proxies for almost every collaborator, gives it a hand-written
 * two-step Directions response, and pushes locations through a PublishProcessor to carry the trip
 * to its arrival. The order matters: setup attaches the helper to a map and style,
 * unpackRouteResult turns the response into route data, startNavigation subscribes to the
 * locations, and only then are locations emitted. Progress updates, the completion callback, one
 * setup callback and the VoiceAnnouncer's speak calls are recorded into lists and checked at the
 * end.
 */
package com.cyrinia.app.main.mapbox.navigation

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.ResourceProvider
import app.navigation.model.Routes
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.main.mapbox.data.Direction
import com.cyrinia.app.main.mapbox.route.DirectionRepository
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl
import com.cyrinia.app.utils.location.LocationService
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import io.reactivex.processors.PublishProcessor
import navigation.EndPoint
import navigation.RoutesRequest
import navigation.StartPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// The helper alone, without the app's graph: a two-step route east along latitude 55.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NavigationHelperImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Filled by the speak calls of every proxy, since all of them share the handler below.
     */
    private val spoken = mutableListOf<String>()
    /**
     * Every proxy answers observeLocation with this processor; a PublishProcessor drops items sent
     * before anyone subscribes, so locations must be emitted after startNavigation.
     */
    private val fixes = PublishProcessor.create<Location>()

    /**
     * Answers by method name first, then by return type: boolean and int returns get false and 0,
     * because a proxy handler returning null for a primitive return type throws a
     * NullPointerException; everything else gets null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stub(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when {
            method.name == "observeLocation" -> fixes
            // Records the first argument and returns null, as a void method expects.
            method.name == "speak" -> spoken.add(args[0] as String).let { null }
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Int::class.javaPrimitiveType -> 0
            else -> null
        }
    } as T

    /**
     * One 640 m step from longitude from to longitude to along latitude 55, with a precision-6
     * polyline geometry; 0.01 degrees of longitude there is about 111320 × cos 55° × 0.01 ≈ 639 m,
     * matching the stated distance. The instruction reads as type followed by name.
     */
    private fun step(from: Double, to: Double, type: String, name: String) = """{"distance":640.0,"duration":60.0,"weight":60.0,
        "mode":"driving","name":"$name","geometry":"${PolylineUtils.encode(listOf(Point.fromLngLat(from, 55.0), Point.fromLngLat(to, 55.0)), 6)}",
        "maneuver":{"location":[$from,55.0],"type":"$type","modifier":"straight","instruction":"$type $name"},"voiceInstructions":[]}"""

    @Test
    fun aRouteIsUnpackedAndFixesAlongItDriveItToTheArrival() {
        val prefs = SharedPreferencesManager(context.getSharedPreferences("nav", Context.MODE_PRIVATE), Gson())
        // Voice assistance is switched on before the helper is built, and the last assertion
        // expects the arrival text among the recorded speak calls.
        val settings = NavigationSettingsRepositoryImpl(prefs).apply { putIsVoiceAssistanceEnabled(true) }
        val helper = NavigationHelperImpl(
            context, ResourceProvider(context), stub(app.location.factories.VoiceAnnouncer::class.java), settings,
            stub(app.feature.SettingsStore::class.java), stub(com.cyrinia.app.service.warnings.WarningSoundSettings::class.java), Gson(),
            DirectionRepository(stub(com.cyrinia.app.main.mapbox.remote.DirectionApi::class.java),
                stub(com.cyrinia.app.main.mapbox.helper.MapHelper::class.java), stub(com.cyrinia.app.utils.location.LanguageProvider::class.java)),
            stub(LocationService::class.java), stub(com.cyrinia.app.utils.device.WhitelistRepository::class.java),
            stub(com.cyrinia.app.utils.device.DeviceInfoProvider::class.java), stub(com.cyrinia.app.utils.network.auth.AuthSessionStore::class.java),
            stub(com.cyrinia.app.utils.device.WhitelistRepository::class.java), stub(app.analytics.AnalyticsListener::class.java),
            stub(com.cyrinia.app.service.warnings.trackers.WarningEventProvider::class.java),
            stub(com.cyrinia.app.utils.analytics.events.NavigationStatsTracker::class.java),
            stub(com.cyrinia.app.utils.analytics.events.TripEventTracker::class.java)
        )
        val launched = mutableListOf<Boolean>()
        val mapView = MapView(context)
        // setup runs only inside the style callback, once the map and its style exist; its fourth
        // callback records a boolean whose last value is checked after arrival.
        mapView.getMapAsync { map ->
            map.setStyle(Style.Builder().fromUri("test")) { style ->
                helper.setup(mapView, map, style, {}, {}, { _, _ -> }, { launched += it }, {})
            }
        }
        // Two steps totalling 1280 m over 120 s; the route geometry spans the same 0.02 degrees of
        // longitude as the two step geometries together.
        val routes = Gson().fromJson(
            """{"routes":[{"weight_name":"duration","weight":120.0,"duration":120.0,"distance":1280.0,
            "geometry":"${PolylineUtils.encode(listOf(Point.fromLngLat(12.0, 55.0), Point.fromLngLat(12.02, 55.0)), 6)}",
            "legs":[{"distance":1280.0,"duration":120.0,"steps":[${step(12.0, 12.01, "depart", "A street")},${step(12.01, 12.02, "arrive", "B street")}]}]}]}""",
            Routes::class.java
        )
        // The request's start and end match the route's end points, and exactly one route data
        // item must come back.
        val data = helper.unpackRouteResult(routes, RoutesRequest(startPoint = StartPoint(12.0, 55.0), endPoint = EndPoint(12.02, 55.0))).single()
        assertEquals(listOf("A street", "B street"), data.turnByTurnData.map { it.streetName })
        // A depart with modifier straight maps to FORWARD, and an arrive maps to ARRIVE.
        assertEquals(listOf(Direction.FORWARD, Direction.ARRIVE), data.turnByTurnData.map { it.direction })

        val steps = mutableListOf<Int>()
        val remaining = mutableListOf<Double>()
        var completed = false
        // Records the step index and remaining distance of each progress update; the argument
        // after the listener is null and the final lambda is the completion callback.
        helper.startNavigation(data, { progress, _ ->
            steps += progress.currentLegProgress().stepIndex()
            remaining += progress.distanceRemaining()
        }, null, questId = 0) { completed = true }
        // Halfway through step 0, halfway through step 1, and about 6 m before the end (0.0001
        // degrees ≈ 6.4 m), all exactly on the line.
        listOf(12.005, 12.015, 12.0199).forEach { lng -> fixes.onNext(Location("").apply { latitude = 55.0; longitude = lng }) }

        // One progress update per location: the first in step 0, the other two in step 1.
        assertEquals(listOf(0, 1, 1), steps)
        assertTrue(remaining[0] > remaining[1] && remaining[1] > remaining[2])
        // Reaching the end must both run the completion callback and leave navigation inactive.
        assertTrue(completed && !helper.isNavigationActive())
        assertEquals(true, launched.last())
        assertTrue(spoken.contains("Destination reached"))
    }
}
