package com.cyrinia.app.main

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.compose.runtime.Recomposer
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment
import com.cyrinia.app.main.more.MoreFragment
import com.cyrinia.app.models.warnings.LocalItems
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.service.warnings.WarningEvent
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The main screen as the manifest and the graph join it: MainActivity with its map and More tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    private lateinit var controller: ActivityController<MainActivity>

    // The screen goes at the end, and the work it left on Rx's threads with it, so nothing of it
    // stays behind for the next test.
    @After
    fun close() {
        controller.pause().stop().destroy()
        // Its recomposer keeps work pending: the main looper runs on a while (at most 5 s) so what
        // the screen left settles before a later test's Compose waits for idle.
        val start = System.currentTimeMillis()
        while (Recomposer.runningRecomposers.value.any { it.hasPendingWork } && System.currentTimeMillis() - start < 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        Schedulers.shutdown()
        Schedulers.start()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun mapView(view: View): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    private fun MapboxMap.symbols() =
        (style!!.getSource(SymbolManager.SOURCE_ID) as GeoJsonSource).featureCollection.features()!!.map { it.properties()!! }

    private fun pinAt(id: Long, latitude: Double, address: String) =
        Pin.empty(Location("test").apply { this.latitude = latitude; longitude = 12.57 }, Pin.TYPE_TRAFFIC, 11, address).copy(id = id)

    @Test
    fun theMapShowsTheAreasPinsAndATappedPinsPopupIgnoresIt() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        var map: MapboxMap? = null
        mapView(activity.window.decorView)!!.getMapAsync { map = it }

        // The pins of the area as the service hands them to the screens.
        val pins = listOf(pinAt(1, 55.68, "Main street 1"), pinAt(2, 55.70, "Harbour road 2"))
        activity.eventProvider.register(WarningEvent.LocalPinApproached(LocalItems(pins, emptyList())))
        idle()
        val symbols = map!!.symbols()
        assertEquals(2, symbols.size)

        // A tapped pin opens its popup, whose ignore button asks first.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapLibreFragment>().single()
        assertEquals(true, map!!.performClick(LatLng(55.70, 12.57)))
        idle()
        fragment.showSoftIgnorePopup("2")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val ignored = map!!.symbols()
        assertEquals(2, ignored.size)
        assertNotEquals(symbols[1]["icon-image"], ignored[1]["icon-image"])
        assertEquals(symbols[0]["icon-image"], ignored[0]["icon-image"])
    }

    @Test
    fun theMoreTabsReferCardSharesTheApp() {
        controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(application, MainActivity::class.java).setData(Uri.parse("more_screen"))).setup()
        idle()

        controller.get().supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single().handleClick(MoreFragment.ACTION_REFER)
        val chooser = generateSequence { shadowOf(application).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(application.getString(AppResourceIds.more_share_body_android), share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
