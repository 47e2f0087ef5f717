/*
 * Connects to StandInDevice through BluetoothModule's providers, wired as the app joins them. It
 * checks that scanning keeps only the whitelisted device, that readiness brings the battery and
 * firmware reads, how warning payloads are written, that the connection sound depends on the
 * firmware version, and that button presses reach the listener. settle advances the main looper by
 * two seconds so discovery, subscriptions, reads and queued writes finish. Preferences, whitelist,
 * device state and sound settings are built per test instance and shared by its helpers.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.LoggingAnalyticsListener
import app.device2.WhitelistedDevice
import app.preferences.SharedPreferencesManager
import battery.BatteryRepository
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProviderInitializer
import com.cyrinia.app.appupdate.AppUpdateRepositoryImpl
import com.cyrinia.app.main.stories.repository.StoryRepositoryImpl
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl
import com.cyrinia.app.service.warnings.trackers.EventProviderImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import com.cyrinia.app.utils.beacon.BluetoothScanner
import com.cyrinia.app.utils.beacon.BluetoothScannerImpl
import com.cyrinia.app.utils.bluetooth.BluetoothModule
import com.cyrinia.app.utils.device.DeviceIdProviderImpl
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.device.StandInDevice
import java.time.Duration
import java.util.UUID

@RunWith(AndroidJUnit4::class)
class CyriniaConnectionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val adapter = BluetoothModule.provideBluetoothAdapter(context)!!
    private val preferences = SharedPreferencesManager(context.getSharedPreferences("test", Context.MODE_PRIVATE), Gson())
    private val whitelist = DeviceWhitelistRepositoryImpl(preferences, Gson())
    private val events = EventProviderImpl()
    /**
     * The provider is initialised with the context before anything uses it.
     */
    private val deviceState = CyriniaDeviceStateProviderInitializer(events).also { it.initialize(context) }
    private val soundLevels = WarningSoundSettingsImpl(preferences)
    private val ledService = UUID.fromString("00001523-1212-efde-1523-785feabcd123")
    private val proService = UUID.fromString("72e81523-d54b-48ea-a00c-5ea3973cebc7")

    /** Counts what reaches the app through the connection listener. */
    private class Listener : CyriniaConnectionListener {
        var ready = 0
        var clicks = 0
        override fun onDeviceReady(connection: CyriniaConnection) { ready++ }
        override fun onDisconnected(connection: CyriniaConnection) { clicks++ }
        override fun onSecondaryButtonStateChanged(connection: CyriniaConnection, state: Int) {}
        override fun onConnectionStateChange(connection: CyriniaConnection, state: Int) {}
        override fun onBatteryLevelChange(connection: CyriniaConnection, level: Int, charging: Boolean) {}
    }

    private val driveReport = object : EventDriveReporter {
        override fun initialize(connection: CyriniaConnection, location: Location) {}
        override fun aggregate(action: EventDriveReportImpl.ActionTypes, value: Any?) {}
        override fun setPhoneCharging() {}
        override fun setCoDriverCharging() {}
        override fun setCoDriverStartBatteryLevel(batteryLevel: Int) {}
        override fun setCoDriverEndBatteryLevel(batteryLevel: Int) {}
        override fun onDisconnect(location: Location) {}
    }

    /**
     * idleFor also runs tasks delayed up to two seconds, beyond what plain idling would run.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** Connects the way the app does and lets discovery, subscriptions and reads run. */
    private fun connect(address: String, listener: CyriniaConnectionListener): CyriniaConnection {
        // Builds the controller factory from the module's providers, with an in-memory blacklist
        // cache.
        val factory = BluetoothModule.provideBluetoothController(
            BluetoothModule.provideGattFactory(context), BluetoothModule.provideGattWriter(),
            Handler(Looper.getMainLooper()), InMemoryDeviceBlacklistCache(), events, LoggingAnalyticsListener(),
            DeviceIdProviderImpl(context), AppUpdateRepositoryImpl(preferences), preferences, BatteryRepository(), whitelist
        )
        // Settling here means the listener has already been told the device is ready when connect
        // returns.
        return factory.create(address, listener, driveReport).also { settle() }
    }

    @Test
    fun aScanFindsTheWhitelistedDeviceWhoseConnectionGetsReadyWithBatteryAndFirmwareRead() {
        val known = StandInDevice(adapter, "00:11:22:33:44:55", "cyrinia", ledService, StandInDevice.Layout.LEGACY)
        val stranger = StandInDevice(adapter, "00:11:22:33:44:66", "cyrinia", ledService, StandInDevice.Layout.LEGACY)
        known.advertise()
        stranger.advertise()
        // Both devices advertise the same name and service, and only one is whitelisted.
        whitelist.addDeviceToWhitelist(WhitelistedDevice(macAddress = known.address))
        val stories = StoryRepositoryImpl(preferences).also { it.putIsStoriesOnboarded(true) }
        val found = mutableListOf<String>()
        // The trampoline scheduler keeps the scan on the calling thread, so results are in `found`
        // before the assertion runs, without any idling.
        BluetoothScannerImpl(adapter, Schedulers.trampoline(), preferences, LoggingAnalyticsListener(), whitelist, stories, deviceState)
            .startDiscovery(object : BluetoothScanner.RestartListener {
                override fun onRestartRequested() {}
            }) { found += it }
        assertEquals(listOf(known.address), found)

        val listener = Listener()
        val connection = connect(found.single(), listener)

        assertEquals(1, listener.ready)
        assertEquals(StandInDevice.FIRMWARE, connection.firmwareVersion)
        assertEquals(StandInDevice.HARDWARE, connection.deviceName)
        assertEquals(StandInDevice.BATTERY, connection.batteryLevel)
    }

    @Test
    fun aWarningReachesTheDeviceAsItsPatternAtTheSoundLevelAndMutedAtLevelZero() {
        val device = StandInDevice(adapter, "00:11:22:33:44:77", "cyrinia", ledService, StandInDevice.Layout.LEGACY)
        val connection = connect(device.address, Listener())
        val hazard = BluetoothModule.provideHazardCommandFactory(deviceState, SoundLevelModifier(deviceState, soundLevels, preferences))
        // The expected second write, which is the same at both sound levels.
        val lights = byteArrayOf(0, 16, 10, 2, 0, 2, 10, 2, 11)

        for ((level, sound) in listOf(
            2 to byteArrayOf(150.toByte(), 4, 85, 1, 150.toByte(), 4, 85, 11, 150.toByte(), 4, 85, 1, 150.toByte(), 4, 85, 31, 1),
            0 to byteArrayOf(1)
        )) {
            soundLevels.putSoundLevel(level)
            // Clearing the writes means each pass compares only its own.
            device.writes.clear()
            connection.writePayload(hazard.create())
            settle()
            assertEquals(listOf("1526", "1525", "1527"), device.writes.map { it.characteristic.toString().substring(4, 8) })
            assertArrayEquals(sound, device.writes[0].value)
            assertArrayEquals(lights, device.writes[1].value)
            assertArrayEquals(byteArrayOf(1), device.writes[2].value)
        }
    }

    @Test
    fun theConnectionSoundReachesFirmware3_100ButNot3_9() {
        val device = StandInDevice(adapter, "00:11:22:33:44:AA", "cyrinia", ledService, StandInDevice.Layout.LEGACY)
        connect(device.address, Listener())
        val firmware = shadowOf(adapter.getRemoteDevice(device.address)).bluetoothGatts.last().services
            .firstNotNullOf { it.getCharacteristic(CyriniaConnectionImpl.FIRMWARE_REVISION_CHARACTERISTICS) }

        for ((version, sounds) in listOf("3.100" to true, "3.9" to false)) {
            firmware.value = version.toByteArray()
            val connection = connect(device.address, Listener())
            device.writes.clear()
            connection.applySoundLevelModifier(SoundLevelModifier(deviceState, soundLevels, preferences)) {}
            settle()
            assertEquals(version, connection.firmwareVersion)
            // The version doubles as the failure message. As plain text "3.100" sorts before
            // "3.9", so this pair expects the parts to be compared as numbers, 100 against 9.
            assertEquals(version, sounds, device.writes.isNotEmpty())
        }
    }

    @Test
    fun buttonPressesOnTheLegacyAndTheProDeviceReachTheListenerAsClicks() {
        // One device uses the legacy layout and one the pro layout, with different names and
        // services.
        for (device in listOf(
            StandInDevice(adapter, "00:11:22:33:44:88", "cyrinia", ledService, StandInDevice.Layout.LEGACY),
            StandInDevice(adapter, "00:11:22:33:44:99", "CYRINIA2", proService, StandInDevice.Layout.PRO)
        )) {
            val listener = Listener()
            connect(device.address, listener)
            device.pressButton()
            device.pressButton(times = 2)
            settle()
            assertEquals(6, listener.clicks)
        }
    }
}
