package com.cyrinia.app.android_auto

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.car.app.AppManager
import androidx.car.app.SurfaceContainer
import androidx.car.app.testing.TestAppManager
import app.common.ResourceProvider
import com.cyrinia.app.main.mapbox.helper.MapHelperImpl
import com.cyrinia.app.main.settings.IgnoredPinsRepositoryImpl
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.models.warnings.Pin2
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import androidx.car.app.ScreenManager
import androidx.car.app.model.MessageTemplate
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.preferences.SharedPreferencesManager
import app.tracking.LocationCollectorImpl
import app.warnings.preventive.PreventiveWarningsSettingsImpl
import com.cyrinia.app.R
import com.cyrinia.app.android_auto.screens.LocationPermissionScreen
import com.cyrinia.app.android_auto.screens.MapsScreen
import com.cyrinia.app.android_auto.screens.RouteReviewScreen
import com.cyrinia.app.android_auto.screens.SearchScreen
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.main.settings.NavigationSettingsRepositoryImpl
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter
import com.cyrinia.app.navigation.search_destination.SearchDestinationRepositoryImpl
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.location.DistanceFormatter
import com.cyrinia.app.utils.location.LocationManagerImpl
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.app.utils.network.NetworkModule
import com.cyrinia.cdp.CdpClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The car session and screens in app-testing's car host, with the map helper, search and location
 * services as the program builds them, against the backend replacement. The navigation helper
 * (still pending) and the settings the paths don't read stay idle, until the graph injects the
 * car service.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private lateinit var carContext: TestCarContext
    private val events = EventProviderImpl()

    /** Collaborators these paths never reach, or whose effects they don't read: calls do nothing. */
    private inline fun <reified T> idle(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Double.TYPE -> 0.0
            else -> null
        }
    } as T

    @Before
    fun setUp() {
        server = BackendServer.start(0, PrintStream(ByteArrayOutputStream(), true))
        System.setProperty(BackendHost.PROPERTY, server.url())
        carContext = TestCarContext.createCarContext(context)
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    private fun dependencies(withMap: Boolean = false): AndroidAutoDependencies {
        val prefs = SharedPreferencesManager(context.getSharedPreferences("auto", Context.MODE_PRIVATE), NetworkModule.provideGson())
        val inForeground = object : ForegroundStateProvider { override val isForeground = true }
        val locations = LocationManagerImpl(
            LocationServices.getFusedLocationProviderClient(context), Schedulers.trampoline(), events, prefs, inForeground,
            NavigationSettingsRepositoryImpl(prefs), LocationCollectorImpl(), EventDriveReportImpl(CdpClient(), inForeground, context),
            PreventiveWarningsSettingsImpl(prefs), CyriniaDeviceStateProviderInitializer(events).also { it.initialize(context) }
        )
        val suggestions = NetworkModule.provideSearchDestinationService(
            NetworkModule.provideSuggestionRetrofit(OkHttpClient(), Schedulers.trampoline(), NetworkModule.provideGson())
        )
        return AndroidAutoDependencies(
            idle(),
            if (withMap) MapHelperImpl(context, locations, Gson(), NavigationSettingsRepositoryImpl(prefs), ResourceProvider(context),
                SpeedCameraNotificationRepository(prefs), RoadHazardNotificationRepository(prefs)) else idle(),
            events, StandingWarningViewDataConverter(DistanceFormatter(idle()), IgnoredPinsRepositoryImpl(prefs, Gson()), context), locations, Schedulers.trampoline(), inForeground, idle(),
            SearchDestinationRepositoryImpl(context, suggestions, locations), idle(),
            serviceHelper = idle(), navigationSettingsRepository = idle(), settingsRepository = idle(),
            featureManifestRepository = idle(), preventiveWarningsRepository = idle(), preventiveWarningService = idle()
        )
    }

    private fun startSession(deps: AndroidAutoDependencies, intent: Intent = Intent()): ScreenManager {
        SessionController(AndroidAutoSession(deps), carContext, intent).moveToState(Lifecycle.State.RESUMED)
        return carContext.getCarService(ScreenManager::class.java)
    }

    private fun grantLocation(latitude: Double, longitude: Double) {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        )
    }

    @Test
    fun aSignedInSessionOpensTheMapsScreenWithTheWarningPins() {
        grantLocation(55.6761, 12.5683)
        val maps = startSession(dependencies(withMap = true)).top
        assertTrue(maps.onGetTemplate() is NavigationTemplate)
        val surface = (carContext.getCarService(AppManager::class.java) as TestAppManager).surfaceCallback!!
        surface.onSurfaceAvailable(SurfaceContainer(null, 800, 480, 160))
        val camera = Location("").apply { latitude = 55.68; longitude = 12.57 }
        events.register(WarningEvent.PinsV3Updated(listOf(Pin2.empty("cam", camera, 1, 0))))
        shadowOf(Looper.getMainLooper()).idle()

        val windows = WindowManagerGlobal.getInstance()
        val mapView = windows.viewRootNames.map { windows.getRootView(it) }.filterIsInstance<MapView>().single()
        var pins = emptyList<Point>()
        mapView.getMapAsync { map ->
            val source = map.style!!.getSource(SymbolManager.SOURCE_ID) as GeoJsonSource
            pins = source.featureCollection.features()!!.map { it.geometry() as Point }
        }
        assertEquals(listOf(55.68), pins.map { it.latitude() })
    }

    @Test
    fun withoutLocationTheSessionAsksForItAndALoggedOutUserSeesTheUnauthorizedTemplate() {
        val screens = startSession(dependencies())
        assertTrue(screens.top is LocationPermissionScreen)
        assertTrue(screens.top.onGetTemplate() is MessageTemplate)

        grantLocation(55.6761, 12.5683)
        val maps = startSession(dependencies()).top
        assertTrue(maps is MapsScreen)
        assertTrue(maps.onGetTemplate() is NavigationTemplate)
        events.register(WarningEvent.LoginStatusChanged(false))
        val template = maps.onGetTemplate() as MessageTemplate
        assertEquals(context.getString(R.string.error_unauthorized), template.message.toString())
    }

    @Test
    fun aSearchListsThePlaceAndAGeoIntentWithCoordinatesOpensTheRouteReviewForThem() {
        grantLocation(55.6761, 12.5683)
        val deps = dependencies()
        val search = SearchScreen(carContext, LatLng(55.6761, 12.5683), deps, "Roskilde")
        val deadline = System.currentTimeMillis() + 10_000
        var titles = emptyList<String>()
        while (System.currentTimeMillis() < deadline && "Roskilde" !in titles) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            val list = (search.onGetTemplate() as SearchTemplate).itemList
            titles = list?.items.orEmpty().map { (it as Row).title.toString() }
        }
        assertTrue(titles.toString(), "Roskilde" in titles)

        val screens = startSession(deps, Intent(Intent.ACTION_VIEW, Uri.parse("geo:55.6415,12.0803")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screens.top is RouteReviewScreen)
        val end = deps.state.lastRoutesRequest!!.endPoint
        assertEquals(55.6415, end.latitude, 1e-6)
        assertEquals(12.0803, end.longitude, 1e-6)
    }
}
