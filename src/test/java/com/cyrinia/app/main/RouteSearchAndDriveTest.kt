package com.cyrinia.app.main

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.R
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment
import com.cyrinia.app.utils.network.BackendHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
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
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer

/**
 * Destination search, route preview and turn-by-turn guidance from the main screen, as the graph
 * joins them, against the backend replacement; fixes come through Android's location manager.
 * Each test is a class of its own (own JVM): Compose's main-thread frame clock outlives a test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class MainScreenDestinations {
    protected val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    protected lateinit var controller: ActivityController<MainActivity>
    private var clock = 1_000_000L
    protected val serverOutput = ByteArrayOutputStream()

    @Before
    fun setUp() {
        server = BackendServer.start(0, PrintStream(serverOutput, true))
        System.setProperty(BackendHost.PROPERTY, server.url())
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // North of Copenhagen: routes from here run to Copenhagen first and turn there.
        fix(55.70, 12.5683)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the main looper until [done] holds, for at most 30 s: the backend answers on other threads. */
    protected fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue(what + texts(), System.currentTimeMillis() < deadline)
            Thread.sleep(50)
            idle()
        }
    }

    /** A fix 6 s after the last one, past the location service's 5 s update interval. */
    protected fun fix(latitude: Double, longitude: Double) {
        clock += 6_000
        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; this.longitude = longitude; time = clock; elapsedRealtimeNanos = clock * 1_000_000
            }
        )
        idle()
    }

    protected val fragment get() = controller.get().supportFragmentManager.fragments.filterIsInstance<MapLibreFragment>().single()

    /** The Compose nodes on the screen, merged as a user sees them. */
    @OptIn(ExperimentalComposeUiApi::class)
    protected fun nodes(view: View = controller.get().window.decorView): List<SemanticsNode> = when (view) {
        // Compose lays out on drawing, which Robolectric leaves out: lists compose their rows as they lay out.
        is RootForTest -> view.measureAndLayoutForTest().let { nodes(view.semanticsOwner.rootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    protected fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    protected fun texts() = nodes().flatMap { it.texts() }

    protected fun click(text: String) {
        generateSequence(nodes().first { node -> node.texts().any { it.equals(text, ignoreCase = true) } }) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Types into the screen's [index]th text field. */
    private fun type(index: Int, text: String) {
        nodes().filter { it.config.contains(SemanticsActions.SetText) }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    protected fun string(id: Int) = application.getString(id)

    /** Types [query] into the text field at [field] and picks [place] among the suggestions. */
    protected fun search(field: Int, query: String, place: String) {
        type(field, query)
        idleUntil("suggestions") { place in texts() }
        click(place)
    }

    /** Waits for the route preview, gives its texts and starts the navigation from it. */
    protected fun previewAndStart(): List<String> {
        val start = string(R.string.navigation_start_title)
        idleUntil("preview") { start.uppercase() in texts() }
        return texts().also { click(start) }
    }
}

class RouteSearchAndDriveTest : MainScreenDestinations() {
    @Test
    fun aSearchedPlacePreviewsItsRouteAndDrivingItAdvancesTheManeuverToTheArrival() {
        fragment.toggleSearchDestination()
        idle()
        // A first place previewed, its route chosen and left with back: the second place's route is the one driven.
        val firstRoute = string(R.string.list_item_index).replace("{int}", "1")
        search(1, "Rosk", "Roskilde")
        idleUntil("first preview") { firstRoute in texts() }
        click(firstRoute)
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        search(1, "Slag", "Slagelse")
        assertTrue(previewAndStart().containsAll(listOf("Slagelse", firstRoute)))

        // Remaining distance in the sheet, the next maneuver's distance and street in the box.
        fun at(latitude: Double, longitude: Double, vararg shown: String) {
            fix(latitude, longitude)
            assertTrue(texts().toString(), texts().containsAll(shown.toList()))
        }
        at(55.688, 12.5683, "85.0", "1.3 km", "Roskilde") // on the first stretch
        at(55.6761, 12.5683, "83.7", "30.9 km", "Slagelse") // at the turn in Copenhagen: the next maneuver
        at(55.6588, 12.3243, "68.3", "15.4 km", "Slagelse")
        at(55.6391, 12.0730, "52.3") // just past Roskilde, on the 50 km stretch to Slagelse
        // On the route throughout: a route was asked for once per preview, no rerouting.
        assertEquals(2, Regex("GET /v3/plan").findAll(serverOutput.toString()).count())

        fix(55.4029, 11.3548)
        assertFalse(fragment.presenter.isNavigationActive())
        val arrived = nodes().single { string(AppResourceIds.destinationReached) in it.texts() }
        assertTrue(arrived.boundsInRoot.height > 0 && "Slagelse" in texts())
    }
}

class FavouriteDestinationTest : MainScreenDestinations() {
    /** The search screen's texts between its recent addresses title and the add-favourite button. */
    private fun recentAndFavourites() = texts().let {
        it.subList(it.indexOf(string(AppResourceIds.recentAddressesTitle)) + 1, it.indexOf(string(AppResourceIds.addFavoriteTitle)))
    }

    @Test
    fun aFavouriteSavedFromTheSearchIsInTheFavouritesRowAndOnceDrivenToAmongTheRecentOnes() {
        val favourites = string(AppResourceIds.favoriteDestinationsTitle)
        fragment.toggleSearchDestination()
        idle()
        click(string(AppResourceIds.addFavoriteTitle))
        search(0, "Rosk", "Roskilde")
        click(string(AppResourceIds.saveButton))
        assertEquals(listOf(favourites, "Roskilde"), recentAndFavourites())

        click("Roskilde")
        previewAndStart()
        // The sheet opens to its End route button.
        fix(55.699, 12.5683)
        click(string(AppResourceIds.resIdEstimatedTimeOfArrival))
        click(string(AppResourceIds.resIdEndRoute))
        fragment.toggleSearchDestination()
        idle()
        assertEquals(listOf("Roskilde", favourites, "Roskilde"), recentAndFavourites())
    }
}
