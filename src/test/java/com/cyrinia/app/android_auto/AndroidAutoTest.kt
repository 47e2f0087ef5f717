/*
 * Each test starts a fresh backend and car context, creates AndroidAutoService through
 * Robolectric, opens a session with startSession, and drives the screens through the click, search
 * and select delegates of their templates. Location arrives as simulated GPS fixes spaced by
 * fix(). Backend answers come on other threads, so awaitUntil alternates between sleeping and
 * idling the main looper. Tests push warning and login events into the running screens through the
 * service's eventProvider.
 */
package com.cyrinia.app.android_auto

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.car.app.AppManager
import androidx.car.app.ScreenManager
import androidx.car.app.SurfaceContainer
import androidx.car.app.model.MessageTemplate
import androidx.car.app.navigation.model.PlaceListNavigationTemplate
import app.models.search.SearchResult
import com.cyrinia.app.android_auto.screens.FavoritesScreen
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import navigation.FavoriteDestination
import androidx.car.app.model.Distance
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.R
import com.cyrinia.app.android_auto.screens.LocationPermissionScreen
import com.cyrinia.app.android_auto.screens.MapsScreen
import com.cyrinia.app.android_auto.screens.RouteReviewScreen
import com.cyrinia.app.android_auto.screens.SearchScreen
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.network.BackendHost
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The car app as the program joins it: the manifest's application builds the graph, the car
 * service is injected through its subcomponent, and its session runs in app-testing's car host
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private lateinit var carContext: TestCarContext
    private lateinit var service: AndroidAutoService

    @Before
    fun setUp() {
        // The server's output is discarded because no test here reads it.
        server = BackendServer.start(0, PrintStream(ByteArrayOutputStream(), true))
        // Set before the service is created in this method, and cleared in tearDown so a later
        // test cannot reach a stopped server.
        System.setProperty(BackendHost.PROPERTY, server.url())
        carContext = TestCarContext.createCarContext(context)
        // The car host shows the app: screens it pushes start and can finish.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        // create() runs the service's onCreate. This one instance is shared by every session a
        // test opens.
        service = Robolectric.buildService(AndroidAutoService::class.java).create().get()
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    private fun startSession(intent: Intent = Intent()): ScreenManager {
        // Each call asks the service for a new session and moves it to RESUMED in the shared car
        // context. The returned ScreenManager belongs to the car context, so a second call in the
        // same test works on the same manager.
        SessionController(service.onCreateSession(), carContext, intent).moveToState(Lifecycle.State.RESUMED)
        return carContext.getCarService(ScreenManager::class.java)
    }

    /**
     * Fix time in milliseconds; fix() raises it before each use, so consecutive fixes are exactly
     * 6,000 ms apart.
     */
    private var clock = 1_000_000L

    /** A fix 6 s after the last one, past the location service's 5 s update interval. */
    private fun fix(latitude: Double, longitude: Double) {
        clock += 6_000
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                // elapsedRealtimeNanos is the same instant in nanoseconds, so both clocks agree.
                // For example, time 1,006,000 ms gives 1,006,000,000,000 ns.
                this.latitude = latitude; this.longitude = longitude; time = clock; elapsedRealtimeNanos = clock * 1_000_000
            }
        )
    }

    /** The car host gives the app its drawing surface. */
    private fun showSurface() = (carContext.getCarService(AppManager::class.java) as TestAppManager).surfaceCallback!!
        .onSurfaceAvailable(SurfaceContainer(null, 800, 480, 160))

    /**
     * Keeps the interface's default methods; the delegates require a callback, and its results are
     * not checked.
     */
    private val done = object : androidx.car.app.OnDoneCallback {}

    /**
     * Without this grant, a new session opens on LocationPermissionScreen instead of the maps
     * screen.
     */
    private fun grantLocation() = shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    private fun awaitUntil(what: String, condition: () -> Boolean) {
        // A 30 s wall-clock limit; when it runs out, the assertion message names what was awaited.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            Thread.sleep(100)
            // Each round sleeps 100 ms of real time for the backend's threads, then advances the
            // paused main looper by 500 ms so posted and delayed work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    @Test
    fun aSignedInSessionOpensTheMapsScreenWithTheWarningPins() {
        grantLocation()
        fix(55.6761, 12.5683)
        val maps = startSession().top
        assertTrue(maps.onGetTemplate() is NavigationTemplate)
        showSurface()
        val camera = Location("").apply { latitude = 55.68; longitude = 12.57 }
        // One pin is pushed through the service's event bus, and idling lets the maps screen
        // process it.
        service.eventProvider.register(WarningEvent.PinsV3Updated(listOf(PinV3.empty("cam", camera, 1, 0))))
        shadowOf(Looper.getMainLooper()).idle()

        val windows = WindowManagerGlobal.getInstance()
        // The MapView is found among the window manager's root views; single() fails unless
        // exactly one is attached.
        val mapView = windows.viewRootNames.map { windows.getRootView(it) }.filterIsInstance<MapView>().single()
        var pins = emptyList<Point>()
        mapView.getMapAsync { map ->
            val source = map.style!!.getSource(SymbolManager.SOURCE_ID) as GeoJsonSource
            // Each feature of the symbol source is one drawn pin, and its geometry is read as a
            // Point.
            pins = source.featureCollection.features()!!.map { it.geometry() as Point }
        }
        // Only the pushed pin's latitude is expected, so exactly one symbol must be on the map.
        assertEquals(listOf(55.68), pins.map { it.latitude() })
    }

    @Test
    fun withoutLocationTheSessionAsksForItAndALoggedOutUserSeesTheUnauthorizedTemplate() {
        val screens = startSession()
        assertTrue(screens.top is LocationPermissionScreen)
        assertTrue(screens.top.onGetTemplate() is MessageTemplate)

        grantLocation()
        // After the grant, a second session opens on MapsScreen.
        val maps = startSession().top
        assertTrue(maps is MapsScreen)
        assertTrue(maps.onGetTemplate() is NavigationTemplate)
        // The logged-out event changes the same screen's template to the unauthorized message,
        // without opening a new session.
        service.eventProvider.register(WarningEvent.LoginStatusChanged(false))
        val template = maps.onGetTemplate() as MessageTemplate
        assertEquals(context.getString(R.string.error_unauthorized), template.message.toString())
    }

    @Test
    fun aDayNightSwitchWhileTheSessionAsksForLocationKeepsAsking() {
        val screens = startSession()
        // The night uiMode arrives while the permission screen is on top, and that screen must
        // stay on top afterwards.
        service.onCreateSession().onCarConfigurationChanged(Configuration().apply { uiMode = Configuration.UI_MODE_NIGHT_YES })
        assertTrue(screens.top is LocationPermissionScreen)
    }

    @Test
    fun aSearchListsATypedPlaceAndChoosingItReviewsItsRoutes() {
        grantLocation()
        fix(55.6761, 12.5683)
        val screens = startSession()
        val maps = screens.top as MapsScreen
        showSurface()
        shadowOf(Looper.getMainLooper()).idle()
        // The map screen's search action, then typing in the search screen it pushes.
        (maps.onGetTemplate() as NavigationTemplate).actionStrip!!.actions.first().onClickDelegate!!.sendClick(done)
        shadowOf(Looper.getMainLooper()).idle()
        val search = screens.top as SearchScreen
        (search.onGetTemplate() as SearchTemplate).searchCallbackDelegate.sendSearchTextChanged("Roskilde", done)
        var rows = emptyList<Row>()
        awaitUntil("search results") {
            // Rows are read again each round, because the template is rebuilt when results arrive.
            rows = (search.onGetTemplate() as SearchTemplate).itemList?.items.orEmpty().map { it as Row }
            rows.any { it.title.toString() == "Roskilde" }
        }

        // single() also requires exactly one row titled Roskilde.
        rows.single { it.title.toString() == "Roskilde" }.onClickDelegate!!.sendClick(done)
        val review = carContext.getCarService(ScreenManager::class.java).top
        assertTrue(review is RouteReviewScreen)
        // A new fix arrives after choosing the place, and the test waits until the preview's item
        // list is no longer null.
        fix(55.6762, 12.5683)
        awaitUntil("routes") { (review.onGetTemplate() as RoutePreviewNavigationTemplate).itemList != null }
        val routes = (review.onGetTemplate() as RoutePreviewNavigationTemplate).itemList!!.items
        assertTrue(routes.isNotEmpty())
        // The routes request must end at the chosen place's latitude, 55.6415, to within 1e-6.
        assertEquals(55.6415, maps.helper.state.lastRoutesRequest!!.endPoint.latitude, 1e-6)
    }

    /** Confirms the preselected first route of the review screen once its routes are in. */
    private fun confirmFirstRoute(review: RouteReviewScreen, byNavigateAction: Boolean = false) {
        awaitUntil("routes") {
            // A fix is sent on each poll, so locations keep arriving while routes are fetched.
            fix(55.6761, 12.5683)
            (review.onGetTemplate() as RoutePreviewNavigationTemplate).itemList != null
        }
        val template = review.onGetTemplate() as RoutePreviewNavigationTemplate
        val routes = template.itemList!!
        assertTrue(routes.items.isNotEmpty())
        // Both ways of confirming are exercised: the navigate action, or selecting index 0.
        if (byNavigateAction) template.navigateAction!!.onClickDelegate!!.sendClick(done) else routes.onSelectedDelegate!!.sendSelected(0, done)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGeoIntentWithCoordinatesStartsARouteToThem() {
        grantLocation()
        fix(55.6761, 12.5683)
        // The geo URI is handed to the session as its intent.
        val screens = startSession(Intent(Intent.ACTION_VIEW, Uri.parse("geo:55.2299,11.7609")))
        val maps = screens.top as MapsScreen
        showSurface()
        // Two seconds of looper time let the session handle the intent and push the review screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val review = screens.top as RouteReviewScreen
        val end = review.helper.state.lastRoutesRequest!!.endPoint
        assertEquals(55.2299, end.latitude, 1e-6)
        assertEquals(11.7609, end.longitude, 1e-6)

        confirmFirstRoute(review)
        // After confirming, the stack's top is the same MapsScreen instance (===) and navigation
        // has started.
        assertTrue(screens.top === maps && service.navigationHelper.isNavigationActive())
        // The first step's distance, from Copenhagen, in kilometres.
        val distance = ((maps.onGetTemplate() as NavigationTemplate).navigationInfo as RoutingInfo).currentDistance!!
        assertEquals(Distance.UNIT_KILOMETERS_P1, distance.displayUnit)
    }

    @Test
    fun theRoutePreviewsNavigateActionStartsNavigationOnTheMapScreen() {
        grantLocation()
        fix(55.6761, 12.5683)
        val screens = startSession(Intent(Intent.ACTION_VIEW, Uri.parse("geo:55.2299,11.7609")))
        val maps = screens.top as MapsScreen
        showSurface()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Differs from the geo-intent test only in confirming through the navigate action.
        confirmFirstRoute(screens.top as RouteReviewScreen, byNavigateAction = true)
        assertTrue(screens.top === maps && service.navigationHelper.isNavigationActive())
    }

    @Test
    fun aFavouriteIsListedAndOnceDrivenToShowsAmongTheRecentDestinations() {
        grantLocation()
        fix(55.6761, 12.5683)
        val maps = startSession().top as MapsScreen
        val roskilde = SearchResult(55.6415, 12.0803, "Roskilde")
        // The favourite goes straight into the repository of the service's graph.
        service.favoriteDestinationsRepository.addFavoriteDestination(FavoriteDestination(FavoriteDestinationType.COFFEE, roskilde, "cafe"))
        // FavoritesScreen is built directly, with the current position and the maps screen's
        // helper, rather than reached by navigation.
        val favourites = FavoritesScreen(carContext, com.google.android.gms.maps.model.LatLng(55.6761, 12.5683), maps.helper)
        val row = (favourites.onGetTemplate() as PlaceListNavigationTemplate).itemList!!.items.single() as Row
        assertEquals("cafe", row.title.toString())

        row.onClickDelegate!!.sendClick(done)
        // Confirming the first route drives to the favourite's place, and the search screen built
        // next must list it.
        confirmFirstRoute(carContext.getCarService(ScreenManager::class.java).top as RouteReviewScreen)
        val search = SearchScreen(carContext, com.google.android.gms.maps.model.LatLng(55.6761, 12.5683), maps.helper, "")
        // The recent row shows the place's name, "Roskilde", not the favourite's label "cafe".
        val recent = (search.onGetTemplate() as SearchTemplate).itemList!!.items.map { (it as Row).title.toString() }
        assertEquals(listOf("Roskilde"), recent)
    }
}
