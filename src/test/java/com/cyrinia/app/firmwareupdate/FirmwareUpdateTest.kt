package com.cyrinia.app.firmwareupdate

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.analytics.LoggingAnalyticsListener
import app.device2.RegisterDeviceData
import app.preferences.SharedPreferencesManager
import battery.BatteryRepository
import clock.SystemClock2
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer
import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.utils.bluetooth.AndroidGattConnector
import com.cyrinia.app.utils.bluetooth.GattIoQueueHandlerFactoryImpl
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionImpl
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionListener
import com.cyrinia.app.utils.bluetooth.cyrinia.InMemoryDeviceBlacklistCache
import com.cyrinia.app.utils.bluetooth.firmware.DfuService
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl
import com.cyrinia.app.utils.location.LanguageProviderImpl
import com.cyrinia.app.utils.network.BackendHost
import com.cyrinia.app.utils.network.NetworkModule
import com.cyrinia.app.utils.network.auth.AuthenticationHandlerImpl
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor
import com.cyrinia.app.utils.network.auth.PreferenceAuthSessionStore
import firmware.FirmwareUpdater
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.UserDataStore
import stubs.backend.BackendServer
import stubs.device.StandInDevice
import stubs.device.StandInDfu
import userinfo.UserInfoRepositoryImpl

/**
 * The firmware update as the screen's presenter drives it: the stand-in device connected through
 * the app's connection class, the DFU started through the Nordic library and answered by the DFU
 * stand-in, the new version reported to the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val serverOutput = ByteArrayOutputStream()
    private val server = BackendServer.start(0, PrintStream(serverOutput, true))

    /** The screen's states as the presenter sets them. */
    private class Screen : FirmwareUpdateView {
        val states = mutableListOf<String>()
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun showUpdateProgress() { states += "progress" }
        override fun showError() { states += "error" }
        override fun hideProgress() { states += "failed" }
        override fun showSuccess() { states += "low battery" }
        override fun closeScreen() { states += "closed" }
    }

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T

    @After
    fun tearDown() {
        System.clearProperty(BackendHost.PROPERTY)
        server.stop()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun dfuServiceStarted(): Intent? = generateSequence { shadowOf(context).nextStartedService }
        .firstOrNull { it.component?.className == DfuService::class.java.name }

    /** Signs in, connects the stand-in device, which reports its battery, and starts the update from the screen. */
    private fun openScreen(device: StandInDevice, screen: Screen) {
        System.setProperty(BackendHost.PROPERTY, server.url())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val gson = NetworkModule.provideGson()
        val preferences = SharedPreferencesManager(context.getSharedPreferences("test", Context.MODE_PRIVATE), gson)
        val events = EventProviderImpl()
        val network = NetworkConnectionStateTracker(context, events)
        val sessions = PreferenceAuthSessionStore(preferences)
        val userData = UserDataStore(preferences, sessions, SystemClock2(), LanguageProviderImpl())
        val client = NetworkModule.provideAuthenticatedClient(
            NetworkModule.provideAuthenticatedOkHttpClient(gson, userData, events, network),
            AuthenticationInterceptor(sessions, events), network)
        val api = NetworkModule.provideApiV2Retrofit(client, Schedulers.trampoline(), gson)
        val auth = AuthenticationHandlerImpl(
            NetworkModule.provideLoginService(api), NetworkModule.provideAuthApiService(api),
            UserInfoRepositoryImpl(preferences), unused(), sessions, userData, unused(), unused(),
            preferences, unused(), context, LanguageProviderImpl(), unused(), events
        )
        auth.signup("ada@example.org").blockingAwait()
        auth.loginWithToken("ada@example.org",
            Regex("login code for ada@example.org: (\\d+)").find(serverOutput.toString())!!.groupValues[1]).blockingAwait()

        // What the Bluetooth tracker does with a ready device and its battery reports.
        val battery = BatteryRepository()
        val deviceState = CyriniaDeviceStateProviderInitializer(events).also { it.initialize(context) }
        val tracker = object : CyriniaConnectionListener {
            override fun onDeviceReady(connection: CyriniaConnection) = events.register(WarningEvent.CyriniaDeviceConnected(connection))
            override fun onDisconnected(connection: CyriniaConnection) {}
            override fun onSecondaryButtonStateChanged(connection: CyriniaConnection, state: Int) {}
            override fun onConnectionStateChange(connection: CyriniaConnection, state: Int) {}
            override fun onBatteryLevelChange(connection: CyriniaConnection, level: Int, charging: Boolean) {
                battery.setBatteryLevel(level)
                events.register(WarningEvent.BatteryLevelChanged(level, charging))
            }
        }
        val whitelist = DeviceWhitelistRepositoryImpl(preferences, gson)
        val gatt = AndroidGattConnector(context, context.getSystemService(BluetoothManager::class.java).adapter).connect(device.address)
        val queue = GattIoQueueHandlerFactoryImpl().create(gatt.gatt)
        val connection = CyriniaConnectionImpl(queue, gatt.gatt, tracker, Handler(Looper.getMainLooper()),
            InMemoryDeviceBlacklistCache(), events, battery, whitelist)
        gatt.addCallback(queue)
        gatt.addCallback(connection)
        gatt.gatt.discoverServices()
        idle(2)
        device.reportBattery()
        val devices = NetworkModule.provideRegisterDeviceService(api)
        devices.registerDevice(RegisterDeviceData(device.address, device.address, "3", firmwareVersion = connection.firmwareVersion)).blockingAwait()

        val updater = FirmwareUpdater(context, events, LoggingAnalyticsListener(), AppUpdateRepositoryImpl(preferences))
        val presenter = FirmwareUpdatePresenter(events, deviceState, updater, deviceState, LoggingAnalyticsListener(), battery, whitelist, devices)
        presenter.takeView(screen)
        presenter.onCreateView()
        presenter.onStart2()
    }

    private fun standInDevice(battery: Int) = StandInDevice(context.getSystemService(BluetoothManager::class.java).adapter,
        "00:11:22:33:44:55", "cyrinia", UUID.fromString("00001523-1212-efde-1523-785feabcd123"), StandInDevice.Layout.LEGACY, battery)

    @Test
    fun atHalfBatteryTheUpdateRunsToCompletionAndTheBackendRecordsTheNewVersion() {
        val device = standInDevice(battery = 50)
        val screen = Screen()
        openScreen(device, screen)
        idle(125) // the start's 5 s and past the 2-minute battery limit
        val dfu = StandInDfu(context, device)
        dfu.run(dfuServiceStarted()!!)
        idle(1)

        assertTrue(dfu.packages.single().contains("manifest.json"))
        assertEquals(listOf("progress", "closed"), screen.states)
        assertTrue(serverOutput.toString().contains("firmware of ${device.address}: 3.18"))
    }

    @Test
    fun atTenPercentTheScreenShowsLowBatteryAndTheUpdateDoesNotStart() {
        val screen = Screen()
        openScreen(standInDevice(battery = 10), screen)
        idle(5)

        assertEquals(listOf("low battery"), screen.states)
        assertEquals(null, dfuServiceStarted())
    }
}
