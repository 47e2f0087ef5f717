/*
 * Builds MapHelperImpl directly over real preference-backed repositories and a LocationService
 * proxy, then checks what it draws on a Mapbox style and what it reads from settings. The first
 * test calls initialize, addAllMarkers, removeMarker and a map click in that order and inspects
 * the SymbolManager's GeoJSON source. The second writes settings through fresh repository
 * instances that share the same preferences, then reads them back through the helper.
 */
package com.cyrinia.app.main.mapbox.helper

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.ResourceProvider
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.R
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.utils.location.LocationService
import com.google.gson.Gson
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// The helper alone, without the app's graph.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MapHelperImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = SharedPreferencesManager(context.getSharedPreferences("map", Context.MODE_PRIVATE), Gson())
    /**
     * A dynamic proxy: observeLocation gets a Flowable that never emits, so the helper receives no
     * locations, and every other method returns null.
     */
    private val locations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationService::class.java)) { _, method, _ ->
        if (method.name == "observeLocation") Flowable.never<Location>() else null
    } as LocationService
    /**
     * Built at field initialisation, before any test writes settings, so the second test only
     * passes if the helper reads its settings when called.
     */
    private val helper = MapHelperImpl(
        context, locations, Gson(), NavigationSettingsRepositoryImpl(prefs), ResourceProvider(context),
        SpeedCameraNotificationRepository(prefs), RoadHazardNotificationRepository(prefs)
    )

    /**
     * Pins differ only by id and latitude, and longitude is fixed at 12.0, so pin("b", 56.0) sits
     * at LatLng(56.0, 12.0), the point the first test clicks.
     */
    private fun pin(id: String, lat: Double) = StandingWarningViewData(
        DrawableIds.warningMapIcon, DrawableIds.speedCameraSubtype0MapIcon, DrawableIds.warningMapIcon, "", 0f, "",
        id, Location("").apply { latitude = lat; longitude = 12.0 }, 1, 0, false, R.string.destinationReached
    )

    @Test
    fun pinsBecomeSymbolsWithImageAndTextAndATapOpensItsPin() {
        var map: MapboxMap? = null
        var style: Style? = null
        val tapped = mutableListOf<String>()
        // The callback's map and style are read with !! right after this, so the callback must
        // have run before initialize returns.
        helper.initialize(MapView(context), { tapped += it.pinId }, 1) { m, s -> map = m; style = s }

        helper.addAllMarkers(listOf(pin("a", 55.0), pin("b", 56.0)))
        // Removing "a" must leave exactly the symbol for "b", which the single-feature check below
        // relies on.
        helper.removeMarker("a")

        val features = (style!!.getSource(SymbolManager.SOURCE_ID) as GeoJsonSource).featureCollection.features()!!
        assertEquals(1, features.size)
        val symbol = features[0].properties()!!
        // The icon is the second drawable id passed to pin, used as a string key, and the same key
        // must be registered as an image on the style.
        assertEquals(DrawableIds.speedCameraSubtype0MapIcon.toString(), symbol["icon-image"].asString)
        assertNotNull(style!!.getImage(DrawableIds.speedCameraSubtype0MapIcon.toString()))
        // The resolved text of R.string.destinationReached, the last pin argument.
        assertEquals("Destination reached", symbol["text-field"].asString)

        // Clicking the position of pin "b" must call the tap callback with exactly that pin.
        map!!.performClick(LatLng(56.0, 12.0))
        assertEquals(listOf("b"), tapped)
    }

    @Test
    fun acceptedTypesAndRouteExclusionsFollowTheSettings() {
        SpeedCameraNotificationRepository(prefs).putAreMapAlertsEnabled(false)
        NavigationSettingsRepositoryImpl(prefs).apply { putAvoidTollsEnabled(true); putAvoidFerriesEnabled(true) }

        // With speed camera map alerts off, exactly these types are accepted, in this order.
        assertEquals(listOf(2, 3, 4, 6, 7), helper.getAcceptedWarnings())
        // Toll comes before ferry, joined by a comma with no space.
        assertEquals("toll,ferry", helper.getDirectionExclusions())
    }
}
