/*
 * Exercises MainActivity under Robolectric with the app's own wiring. The tests cover map pins and
 * the ignore popup, the More tab's actions, news from a local BackendServer, links from the
 * splash, the tab bar, My devices with a StandInDevice, pin reporting and reviewing through the
 * running service, and the Bluetooth prompts. signIn starts the server and points BackendHost at
 * it with a system property. It then signs up and in over the app's network stack, reading the
 * login code from the server's printed output. Screen text is found by walking Compose semantics
 * trees under the decor view and under any shown dialogs. Before every test the Compose dispatcher
 * is settled, and after every test the screens, the service, the Rx schedulers, the property and
 * the servers are torn down in that order.
 */
package com.cyrinia.app.main

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.device2.ParkedDevice
import app.device2.WhitelistedDevice
import app.feature.SettingsStoreImpl
import app.pins.PinRequest
import app.preferences.SharedPreferencesManager
import battery.BatteryRepository
import clock.SystemClock2
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.R
import com.cyrinia.app.SignedInBackend
import com.cyrinia.app.StringIds
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.main.mapbox.maplibre.MapLibreFragment
import com.cyrinia.app.main.mapbox.maplibre.MapLibrePresenter
import com.cyrinia.app.main.more.MoreFragment
import com.cyrinia.app.models.warnings.LocalItems
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.service.ServiceLauncherImpl
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment
import com.cyrinia.app.utils.bluetooth.AndroidGattConnector
import com.cyrinia.app.utils.bluetooth.GattIoQueueHandlerFactoryImpl
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionImpl
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionListener
import com.cyrinia.app.utils.bluetooth.cyrinia.InMemoryDeviceBlacklistCache
import com.cyrinia.app.utils.device.DeviceParkedRepositoryImpl
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl
import com.cyrinia.app.utils.location.LanguageProviderImpl
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.app.utils.network.NetworkModule
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowNetworkCapabilities
import registration.UserDataStore
import retrofit2.Retrofit
import stubs.backend.BackendServer
import stubs.device.StandInDevice
import userinfo.UserInfoRepositoryImpl

/**
 * The main screen as the manifest and the graph join it: MainActivity with its map and More tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every test assigns it, and close() tears it down with no null check.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Extra activities that tests open, such as a UtilityActivity; close() destroys them first.
     */
    private val others = mutableListOf<ActivityController<*>>()
    /**
     * Only the report test sets it; it is null elsewhere, so close() skips the service.
     */
    private var service: ServiceController<CyriniaService>? = null
    /**
     * Collects everything the BackendServer prints; signIn reads login codes from it.
     */
    private val serverOutput = ByteArrayOutputStream()
    /**
     * Started by the first signIn and reused by later calls in the same test, so several accounts
     * share one server.
     */
    private var server: BackendServer? = null
    /**
     * Only startFromSplash sets it.
     */
    private var backend: SignedInBackend? = null

    // Compose's main-thread dispatcher outlives each test, and Robolectric drops the messages and frame
    // callbacks it had posted when the test ended: it then waits on them forever and recomposes nothing.
    // Running its callback once settles it, as the dropped frame would have.
    @Before
    fun settleComposeDispatcher() {
        // AndroidUiDispatcher.Main is a coroutine context whose ContinuationInterceptor element is
        // the shared dispatcher; reflection then reads its private dispatchCallback and runs it
        // once.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
            .get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    // The screens go at the end, and the work they left on Rx's threads with them, so nothing of
    // them stays behind for the next test.
    @After
    fun close() {
        // The extra activities go before the service, and MainActivity goes after the service.
        others.forEach { it.pause().stop().destroy() }
        // The app's own stop: the "destroy" action stops the trackers before the service goes.
        service?.withIntent(Intent().setAction("destroy"))?.startCommand(0, 2)?.destroy()
        controller.pause().stop().destroy()
        // Its recomposer keeps work pending: the main looper runs on a while (at most 5 s) so what
        // the screen left settles before a later test's Compose waits for idle.
        val start = System.currentTimeMillis()
        // Every pass advances simulated time by 100 ms, while the 5 s limit is measured on the
        // wall clock.
        while (Recomposer.runningRecomposers.value.any { it.hasPendingWork } && System.currentTimeMillis() - start < 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        Schedulers.shutdown()
        // Starting the schedulers again right after the shutdown leaves Rx's shared schedulers
        // usable for the next test in the same JVM.
        Schedulers.start()
        // Clearing the property keeps later tests from reaching a server that is stopped on the
        // next line.
        System.clearProperty(BackendHost.PROPERTY)
        server?.stop()
        backend?.stop()
    }

    /**
     * Advances the main looper by one simulated second and runs every message due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the main looper until [done] holds, for at most 30 s: the backend answers on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        // On timeout it returns without failing, and the assertion that follows reports the
        // problem.
        while (!done() && System.currentTimeMillis() - start < 30000) idle()
    }

    /**
     * Signs up and in on the backend replacement, online on Wi-Fi, with the session in the
     * preferences the graph reads; gives the api the app talks to.
     */
    private fun signIn(email: String = "ada@example.org"): Retrofit {
        // Port 0 lets the OS pick a free port; the PrintStream flushes on every line, so login
        // codes reach serverOutput at once.
        server = server ?: BackendServer.start(0, PrintStream(serverOutput, true))
        // Points BackendHost.PROPERTY at the server's URL; close() clears it again.
        System.setProperty(BackendHost.PROPERTY, server!!.url())
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        // The active network is marked as Wi-Fi before the tracker below is built.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val gson = NetworkModule.provideGson()
        @Suppress("DEPRECATION")
        val preferences = SharedPreferencesManager(android.preference.PreferenceManager.getDefaultSharedPreferences(application), gson)
        val events = EventProviderImpl()
        val network = NetworkConnectionStateTracker(application, events)
        val sessions = PreferenceAuthSessionStore(preferences)
        val userData = UserDataStore(preferences, sessions, SystemClock2(), LanguageProviderImpl())
        val client = NetworkModule.provideAuthenticatedClient(
            NetworkModule.provideAuthenticatedOkHttpClient(gson, userData, events, network),
            AuthenticationInterceptor(sessions, events), network)
        // The trampoline scheduler runs each call on the calling thread, so blockingAwait below
        // gets its result without other threads.
        val api = NetworkModule.provideApiV2Retrofit(client, Schedulers.trampoline(), gson)
        // Collaborators that the sign-up and login paths do not need are unused() proxies, so any
        // call to one fails with the method's name.
        val auth = AuthenticationHandlerImpl(
            NetworkModule.provideLoginService(api), NetworkModule.provideAuthApiService(api),
            UserInfoRepositoryImpl(preferences), unused(), sessions, userData, unused(), unused(),
            preferences, unused(), application, LanguageProviderImpl(), unused(), events
        )
        auth.signup(email).blockingAwait()
        // Sign-up makes the server print the login code, and the regex takes its digits: a line
        // "login code for <email>: 123456" yields "123456". The email inside the pattern keeps the
        // codes of different accounts apart in the shared output, and find takes the earliest
        // match.
        auth.loginWithToken(email,
            Regex("login code for $email: (\\d+)").find(serverOutput.toString())!!.groupValues[1]).blockingAwait()
        // Tests build the Retrofit services they need over this api, which carries the new
        // session.
        return api
    }

    /**
     * A JDK dynamic proxy, so T must be an interface, or newProxyInstance throws
     * IllegalArgumentException; every method call throws an AssertionError.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T

    /** The Compose nodes on the screen, in dialogs and sheets too. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A pre-order walk: each node comes before its children, so a parent is listed before anything
     * it contains.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The Compose nodes of the screen and of the dialogs shown over it. */
    private fun allNodes(activity: MainActivity) =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }).flatMap { nodes(it) }

    /** Clicks the clickable that holds the text or the description [label]. */
    private fun click(activity: MainActivity, label: String) {
        // first throws if no node matches. Text must match exactly, while a description matches if
        // it is one of the node's content descriptions.
        var node: SemanticsNode? = allNodes(activity).first {
            it.text() == label || label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // The text often sits in a child of the clickable element, so the walk climbs to the
        // nearest ancestor with OnClick; node!! fails if there is none.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        // One simulated second lets the click's effects show before the next lookup.
        idle()
    }

    /**
     * A fresh manager over the default preferences, the same store that signIn writes the session
     * into.
     */
    @Suppress("DEPRECATION")
    private fun preferences() =
        SharedPreferencesManager(android.preference.PreferenceManager.getDefaultSharedPreferences(application), NetworkModule.provideGson())

    /**
     * Several text entries are joined with ", ", so ["A", "B"] gives "A, B", and a node without
     * text gives "".
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /**
     * Depth-first search that returns the first MapView in the hierarchy, or null if there is
     * none.
     */
    private fun mapView(view: View): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    /**
     * The symbol manager keeps its symbols as features of the GeoJSON source under
     * SymbolManager.SOURCE_ID, and each feature's properties are one symbol's, such as
     * "icon-image"; style!! needs the style to be loaded.
     */
    private fun MapboxMap.symbols() =
        (style!!.getSource(SymbolManager.SOURCE_ID) as GeoJsonSource).featureCollection.features()!!.map { it.properties()!! }

    /**
     * Every pin lies on longitude 12.57 with the traffic type and 11, and copy assigns the id that
     * the popup later uses as a string.
     */
    private fun pinAt(id: Long, latitude: Double, address: String) =
        Pin.empty(Location("test").apply { this.latitude = latitude; longitude = 12.57 }, Pin.TYPE_TRAFFIC, 11, address).copy(id = id)

    @Test
    fun theMapShowsTheAreasPinsAndATappedPinsPopupIgnoresIt() {
        // Location is granted before setup, so the map screen starts with permission.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        var map: MapboxMap? = null
        // The callback may run now or during a later idle; map!! below needs it to have run by
        // then.
        mapView(activity.window.decorView)!!.getMapAsync { map = it }

        // The pins of the area as the service hands them to the screens.
        val pins = listOf(pinAt(1, 55.68, "Main street 1"), pinAt(2, 55.70, "Harbour road 2"))
        // Registering on the activity's event provider is how these pins reach the map.
        activity.eventProvider.register(WarningEvent.LocalPinApproached(LocalItems(pins, emptyList())))
        idle()
        val symbols = map!!.symbols()
        // One symbol per pin.
        assertEquals(2, symbols.size)

        // A tapped pin opens its popup, whose ignore button asks first.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapLibreFragment>().single()
        // The tap lands on the second pin's coordinates, and true means the map handled it.
        assertEquals(true, map!!.performClick(LatLng(55.70, 12.57)))
        idle()
        // The ignore path is called with the second pin's id, "2".
        fragment.showSoftIgnorePopup("2")
        // The positive button confirms the ignore.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val ignored = map!!.symbols()
        assertEquals(2, ignored.size)
        // Ignoring keeps both symbols but changes the second one's icon, while the first one's
        // icon stays the same; this relies on the symbols keeping the order of the pins.
        assertNotEquals(symbols[1]["icon-image"], ignored[1]["icon-image"])
        assertEquals(symbols[0]["icon-image"], ignored[0]["icon-image"])
    }

    @Test
    fun theMoreTabsReferCardSharesTheAppAndContactSupportOpensTheSupportLink() {
        // The "more_screen" data opens MainActivity on the More tab.
        controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(application, MainActivity::class.java).setData(Uri.parse("more_screen"))).setup()
        idle()

        controller.get().supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single().handleClick(MoreFragment.ACTION_REFER)
        // Drains the started activities up to the chooser; first throws if no chooser was started.
        val chooser = generateSequence { shadowOf(application).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        // The two-argument getParcelableExtra reads the wrapped share intent by class.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(application.getString(AppResourceIds.more_share_body_android), share.getStringExtra(Intent.EXTRA_TEXT))

        // Contact support opens the support link with the user's details as its query.
        controller.get().supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single().handleClick(MoreFragment.ACTION_CONTACT)
        val support = generateSequence { shadowOf(application).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The link is the support URL string with the user id as its first query parameter.
        assertTrue(support.dataString!!.startsWith(application.getString(R.string.zendesk_support_url) + "?hdn_user_id="))
        assertEquals("android", support.data!!.getQueryParameter("hdn_platform"))

        // The navigation card shows the advertisement dialog.
        controller.get().supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single().handleClick(MoreFragment.ACTION_NAVIGATION)
        idle()
        // allNodes also covers shown dialogs, which is where the advertisement title appears.
        assertTrue(allNodes(controller.get()).any { it.text() == application.getString(R.string.advertisement_title) })
    }

    @Test
    fun aNewsItemFromTheBackendShowsInTheDialogAndOpeningItMarksItRead() {
        // A news service over the signed-in api reads the server's news state directly.
        val news = NetworkModule.provideNewsService(signIn())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The first unseen item for this phone's platform and language, marked seen as it shows.
        idleUntil { news.getNewsById(1).blockingGet().data.isSeen }
        // mNewsData holds the item the dialog is showing.
        assertEquals("news 1", activity.mNewsData.title)
        // The item is only seen at this point, not read.
        assertEquals(false, news.getNewsById(1).blockingGet().data.isRead)

        // The dialog's button opens the item full screen, which marks it read.
        activity.presenter.showFullScreenNewsFragment(activity.mNewsData)
        // Drains the started activities up to the UtilityActivity that the presenter asked for.
        val open = generateSequence { shadowOf(application).nextStartedActivity }
            .first { it.component?.className == UtilityActivity::class.java.name }
        // Building that activity opens the item, and keeping it in others lets close() destroy it.
        others += Robolectric.buildActivity(UtilityActivity::class.java, open).setup()
        idleUntil { news.getNewsById(1).blockingGet().data.isRead }
        assertEquals(true, news.getNewsById(1).blockingGet().data.isRead)
    }

    /** MainActivity as the launcher's splash opens it for a signed-in, onboarded user, given [link] and [itemId]. */
    private fun startFromSplash(link: String? = null, itemId: Int = 0): MainActivity {
        // A fresh signed-in backend, which close() stops.
        backend = SignedInBackend(application as BaseApplication, "ada@example.org")
        // setup() runs the activity through to resume.
        controller = Robolectric.buildActivity(MainActivity::class.java, backend!!.mainFromSplash(link, itemId)).setup()
        idle()
        return controller.get()
    }

    @Test
    fun theTabBarShowsItsThreeItemsAtTheBottomAndItsMoreItemShowsTheMoreScreen() {
        val activity = startFromSplash()
        // single() requires each of the three titles to appear exactly once on the screen.
        val items = listOf(AppResourceIds.secondItemTitle, AppResourceIds.firstItemTitle, AppResourceIds.thirdItemTitle)
            .map { title -> nodes(activity.window.decorView).single { it.text() == application.getString(title) } }
        // Every item's bottom edge lies in the lowest tenth of the window, so with a decor height
        // of 1000 px each bottom must exceed 900.
        assertTrue(items.all { it.boundsInWindow.bottom > activity.window.decorView.height * 0.9f })

        click(activity, application.getString(AppResourceIds.thirdItemTitle))
        // Tapping the third item shows MoreFragment and hides the map fragment.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single().isVisible)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<MapLibreFragment>().single().isHidden)
    }

    @Test
    fun aNewsLinkWithAnItemIdOpensThatItemFullScreen() {
        // The "news_screen" link with item id 2.
        startFromSplash("news_screen", 2)
        var open: Intent? = null
        idleUntil {
            // The UtilityActivity is started only after the backend answers, so the queue is
            // polled, and open keeps the first match once one is found.
            open = open ?: generateSequence { shadowOf(application).nextStartedActivity }
                .firstOrNull { it.component?.className == UtilityActivity::class.java.name }
            open != null
        }
        val news = Robolectric.buildActivity(UtilityActivity::class.java, open).setup().also { others += it }.get()
        idle()
        // The opened screen shows item 2's title.
        assertTrue(nodes(news.window.decorView).any { it.text() == "news 2" })
    }

    @Test
    fun myDevicesListsTheConnectedDeviceWithItsBatteryAndForgetRemovesAnother() {
        // Without location the device sheet stays shut.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gson = NetworkModule.provideGson()
        @Suppress("DEPRECATION")
        val preferences = SharedPreferencesManager(android.preference.PreferenceManager.getDefaultSharedPreferences(application), gson)
        // Both the StandInDevice's address and a second device named "Old unit" are whitelisted
        // before the screen opens.
        val whitelist = DeviceWhitelistRepositoryImpl(preferences, gson)
        val adapter = application.getSystemService(BluetoothManager::class.java).adapter
        val device = StandInDevice(adapter, "00:11:22:33:44:55", "cyrinia",
            UUID.fromString("00001523-1212-efde-1523-785feabcd123"), StandInDevice.Layout.LEGACY, battery = 64)
        whitelist.addDeviceToWhitelist(WhitelistedDevice(macAddress = device.address), null)
        whitelist.reserveWhitelistSlot()
        val other = WhitelistedDevice(name = "Old unit", macAddress = "00:11:22:33:44:66")
        whitelist.addDeviceToWhitelist(other, null)
        // The "my_devices_screen" data opens MainActivity on My devices.
        controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(application, MainActivity::class.java).setData(Uri.parse("my_devices_screen"))).setup()
        val activity = controller.get()
        idle()

        // What the Bluetooth tracker does with a ready device and its battery reports.
        val events = activity.eventProvider
        // Only the ready and battery callbacks matter here: both register events on the screen's
        // provider, and the other callbacks do nothing.
        val listener = object : CyriniaConnectionListener {
            override fun onDeviceReady(connection: CyriniaConnection) = events.register(WarningEvent.CyriniaDeviceConnected(connection))
            override fun onDisconnected(connection: CyriniaConnection) {}
            override fun onSecondaryButtonStateChanged(connection: CyriniaConnection, state: Int) {}
            override fun onConnectionStateChange(connection: CyriniaConnection, state: Int) {}
            override fun onBatteryLevelChange(connection: CyriniaConnection, level: Int, charging: Boolean) =
                events.register(WarningEvent.BatteryLevelChanged(level, charging))
        }
        // Connects to the StandInDevice's address through the app's GATT connector.
        val gatt = AndroidGattConnector(application, adapter).connect(device.address)
        // The IO queue and the connection share the same gatt.
        val queue = GattIoQueueHandlerFactoryImpl().create(gatt.gatt)
        val connection = CyriniaConnectionImpl(queue, gatt.gatt, listener, Handler(Looper.getMainLooper()),
            InMemoryDeviceBlacklistCache(), events, BatteryRepository(), whitelist)
        gatt.addCallback(queue)
        // Both the queue and the connection are added as callbacks, so both receive the GATT
        // events.
        gatt.addCallback(connection)
        // Service discovery leads to onDeviceReady, which registers the connected-device event.
        gatt.gatt.discoverServices()
        idle()
        // Sends the battery level of 64 that the device was built with.
        device.reportBattery()
        idle()
        val texts = nodes(activity.window.decorView).map { it.text() }
        // The message lists every text on failure; the device's address and "64%" must both be
        // shown.
        assertTrue(texts.toString(), device.address in texts && "64%" in texts)

        // The other device's sheet forgets it.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MyDevicesFragment>().single()
        // Opens the sheet for the "Old unit" entry.
        fragment.updateSelectedDevice(true, other)
        idle()
        // The confirmation text is formatted with that device's name.
        val forget = application.getString(AppResourceIds.removeDeviceConfirmation, other.name)
        // The matched node itself must carry OnClick, since this lookup does not climb to a
        // parent.
        nodes(activity.window.decorView).first { it.text() == forget }.config[SemanticsActions.OnClick].action!!()
        idle()
        assertFalse(whitelist.isWhitelisted(other.macAddress))
        // Forgetting removes only the chosen device from the whitelist.
        assertTrue(whitelist.isWhitelisted(device.address))
    }

    @Test
    fun aReportFromTheSheetIsSavedAndTheRunningServiceSendsItToTheBackend() {
        // A pins service over the signed-in api queries the server directly.
        val pins = NetworkModule.providePinsServiceV3(signIn())
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        SettingsStoreImpl(preferences()).isCategorizationEnabled = true
        // A GPS fix at 55.68, 12.57, the same point the server is queried at below.
        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.68; longitude = 12.57; accuracy = 5f; time = System.currentTimeMillis()
        })
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // The service as the screen's launcher binds and starts it.
        service = Robolectric.buildService(CyriniaService::class.java)
        // Finds the ServiceConnection that ServiceLauncherImpl bound and hands it the service's
        // binder, as the system would; create() then runs onCreate.
        shadowOf(application).boundServiceConnections.first { it.javaClass.enclosingClass == ServiceLauncherImpl::class.java }
            .onServiceConnected(ComponentName(application, CyriniaService::class.java), service!!.get().onBind(Intent()))
        service!!.create()

        // The sheet's mobile camera, reported where the phone is.
        click(activity, application.getString(R.string.report_bottom_sheet_btn_2))
        // The report's sound, for Robolectric's player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(application,
            Uri.parse("android.resource://${application.packageName}/${StringIds.defaultSound}")), ShadowMediaPlayer.MediaInfo())
        // Reporting the mobile-camera subtype also plays a sound, which is why the MediaPlayer
        // info was added first.
        click(activity, application.getString(AppResourceIds.speedCameraSubtype11Text))
        // Polls the server until a pin shows up at the reported point.
        idleUntil { pins.fetchPins("55.68", "12.57").blockingFirst().data.isNotEmpty() }
        val sent = pins.fetchPins("55.68", "12.57").blockingFirst().data.single()
        // The pin reached the server with type 1 and subtype 11.
        assertEquals(listOf(1, 11), listOf(sent.type, sent.subType))
        val presenter = activity.supportFragmentManager.fragments.filterIsInstance<MapLibreFragment>().single().presenter as MapLibrePresenter
        // The box from 55.6, 12.5 to 55.7, 12.6 contains the report point, and single() demands
        // exactly one saved pin there.
        val saved = presenter.pinRepository.fetchPinsForArea(55.7, 12.6, 55.6, 12.5).blockingFirst().single()
        assertEquals(listOf(1, 11), listOf(saved.type, saved.subtype))
    }

    @Test
    fun aReviewSendsTheCategoriesChosenAndThanksTheUser() {
        // Another driver's fixed camera, for Ada to review after she parked a minute ago.
        val reported = NetworkModule.providePinsServiceV3(signIn("bob@example.org")).reportPin(PinRequest(
            longitude = "12.57", latitude = "55.68", type = "1", subType = "0", speed = "0", direction = "0", reportedFrom = "app"
        )).blockingGet().data
        // Signs in again on the same server with the default account, whose session now replaces
        // the first account's.
        signIn()
        SettingsStoreImpl(preferences()).isCategorizationEnabled = true
        // The parked device lies at the same point as the camera that was reported.
        DeviceParkedRepositoryImpl(preferences(), NetworkModule.provideGson())
            .addParkedDevice(ParkedDevice(LatLng(55.68, 12.57), "00:11:22:33:44:55"))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The accept button shows its label in upper case.
        val accept = application.getString(AppResourceIds.acceptButton).uppercase()
        // Waits until the review prompt with that button is on screen or in a dialog.
        idleUntil { allNodes(activity).any { it.text() == accept } }

        // She takes the review and says it is a mobile camera.
        click(activity, accept)
        click(activity, application.getString(AppResourceIds.speedCameraSubtype11Text))
        // server.review returns null until the review is recorded.
        idleUntil { server!!.review("ada@example.org", reported.pinId.toLong()) != null }
        val review = server!!.review("ada@example.org", reported.pinId.toLong())
        // The recorded review's status, type and subType are read as strings.
        assertEquals(listOf("reviewed", "1", "11"), listOf("status", "type", "subType").map { review[it].asString })
        // The thank-you title shows once the review is sent.
        assertTrue(allNodes(activity).any { it.text() == application.getString(AppResourceIds.reviewWarningsSuccessTitle) })
    }

    @Test
    fun theBluetoothOffPopupShowsWhenTheAdapterIsOffAndItsButtonAsksToTurnItOn() {
        // Location and both Bluetooth permissions are granted, so only the adapter state decides
        // which popup shows.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The adapter is off when the screen starts.
        shadowOf(application.getSystemService(BluetoothManager::class.java).adapter).setEnabled(false)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // What the screen asked for as it resumed goes first.
        while (shadowOf(application).nextStartedActivity != null) Unit

        click(activity, application.getString(R.string.top_box_bluetooth_title))
        // The popup's button starts the system request to enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(application).nextStartedActivity?.action)
    }

    @Test
    fun whenTheBluetoothPermissionsCanBeAskedAgainThePopupsDialogAsksForThem() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A rationale for both Bluetooth permissions means the app may ask for them again.
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            .forEach { shadowOf(application.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()

        click(activity, application.getString(R.string.top_box_bluetooth_permission_off_title))
        // The dialog's accept label shows in upper case.
        click(activity, application.getString(R.string.bluetooth_dialog_button_accept_android).uppercase())
        // The activity's most recent permission request uses request code 3.
        assertEquals(3, shadowOf(activity).lastRequestedPermission.requestCode)
    }
}
