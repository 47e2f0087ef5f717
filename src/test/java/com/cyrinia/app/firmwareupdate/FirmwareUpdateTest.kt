/*
 * Drives the firmware update screen under Robolectric, with a signed-in backend, a whitelisted
 * StandInDevice and a StandInDfu that answers the DFU service start. The helpers must run in
 * order. connectDevice grants the Bluetooth permissions, whitelists the device, starts
 * CyriniaService and waits on the backend's log for the registration. openScreenWithDevice then
 * opens the activity and taps start. The tests cover four cases: an update at half battery, a
 * single DFU start despite an extra battery report, the deep link that waits for a connected
 * device, and the refusal at low battery. tearDown closes the activity, the service and the
 * backend in that order after every test.
 */
package com.cyrinia.app.firmwareupdate

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.device2.WhitelistedDevice
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.StringIds
import com.cyrinia.app.SignedInBackend
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.utils.bluetooth.firmware.DfuService
import com.cyrinia.app.utils.device.DeviceWhitelistRepositoryImpl
import com.cyrinia.app.utils.network.NetworkModule
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import stubs.device.StandInDevice
import stubs.device.StandInDfu

/**
 * The firmware update screen as the main screen opens it, signed in against the backend
 * replacement, with the stand-in device found and connected by the running service: the DFU
 * started through the Nordic library is answered by the DFU stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FirmwareUpdateTest {
    /**
     * An empty rule starts no activity of its own; it attaches to whichever activity Robolectric
     * builds during the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private lateinit var backend: SignedInBackend
    /**
     * Stays null until openScreenWithDevice, so tearDown skips the activity for tests that never
     * open the screen.
     */
    private var controller: ActivityController<FirmwareUpdateActivity>? = null
    /**
     * Set only by connectDevice; it is null in tests that never start the service.
     */
    private var service: ServiceController<CyriniaService>? = null

    @Before
    fun setUp() {
        // Every test gets a fresh signed-in backend, which is stopped at the end of tearDown.
        backend = SignedInBackend(app, "ada@example.org")
    }

    @After
    fun tearDown() {
        // The decor view is taken before close, and it is removed from the window manager if it is
        // still attached, so the window does not carry over into later tests.
        controller?.let {
            val decor = it.get().window.decorView
            it.close()
            if (decor.isAttachedToWindow) it.get().windowManager.removeViewImmediate(decor)
        }
        // The ?. chain skips this line for tests that never started the service.
        service?.withIntent(Intent().setAction("destroy"))?.startCommand(0, 2)?.destroy()
        // Runs whatever the teardown posted to the main looper before the backend goes away.
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every message due in that
     * span, so idle(125) covers any delay up to 125 s.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper on until [done] holds, for at most 30 s: the scan and the backend answer on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        // The bound is wall-clock time, because looper idling only moves simulated time.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Fails the test with "timed out" once 30 real seconds have passed without done()
            // holding.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives the other threads time to run between looper steps.
            Thread.sleep(20)
        }
    }

    /**
     * nextStartedService consumes the queue, so each call sees only services started since the
     * previous drain; the sequence ends at null, which gives null when no DfuService intent was
     * queued.
     */
    private fun dfuServiceStarted(): Intent? = generateSequence { shadowOf(app).nextStartedService }
        .firstOrNull { it.component?.className == DfuService::class.java.name }

    /**
     * The whitelisted stand-in device in range of the running service, which finds it, connects it
     * and registers it; the device reports its battery.
     */
    private fun connectDevice(battery: Int): StandInDevice {
        // The permissions are granted before the service exists, so its scan is allowed from the
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val device = StandInDevice(adapter, "00:11:22:33:44:55",
            "cyrinia", UUID.fromString("00001523-1212-efde-1523-785feabcd123"), StandInDevice.Layout.LEGACY, battery)
        val gson = NetworkModule.provideGson()
        // The device's address is whitelisted before the service is created.
        DeviceWhitelistRepositoryImpl(SharedPreferencesManager(PreferenceManager.getDefaultSharedPreferences(app), gson), gson)
            .addDeviceToWhitelist(WhitelistedDevice(macAddress = device.address), null)
        service = Robolectric.buildService(CyriniaService::class.java).create()
        // Waits for the service's scan to be active so the advertisement arrives while a scan is
        // running.
        idleUntil { shadowOf(adapter.bluetoothLeScanner).activeScans.isNotEmpty() }
        device.advertise()
        // The backend logs each call with its status; a 204 answer to registerDevice marks the
        // registration as complete.
        idleUntil { backend.output.toString().contains("registerDevice -> 204") }
        device.reportBattery()
        // One simulated second lets the battery report reach the app.
        idle(1)
        return device
    }

    /** The screen as MainActivity opens it, with the device connected; its start button is tapped. */
    private fun openScreenWithDevice(battery: Int): StandInDevice {
        val device = connectDevice(battery)
        // setup() drives the activity through create, start and resume, so the compose content is
        // live for the click.
        controller = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, FirmwareUpdateActivity.createIntent(app)).setup()
        // The start button shows its label in upper case, so the string is uppercased before
        // matching.
        compose.onNodeWithText(app.getString(StringIds.firmwareUpdateStartButton).uppercase()).performClick()
        return device
    }

    @Test
    fun atHalfBatteryTheUpdateRunsToCompletionAndTheBackendRecordsTheNewVersion() {
        // Robolectric has no ANDROID_ID, which the connection factory reads on the reconnects after the update.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val device = openScreenWithDevice(battery = 50)
        idle(125) // the start's 5 s and past the 2-minute battery limit
        // After 125 s the screen is in its preparing state.
        compose.onNodeWithText(app.getString(StringIds.firmwareUpdatePreparingTitle)).assertExists()
        val dfu = StandInDfu(app, device)
        // The !! fails the test if the screen never started DfuService; the intent is handed to
        // the DFU object to answer.
        dfu.run(dfuServiceStarted()!!)
        idle(1)

        // Exactly one package reached StandInDfu, and it includes manifest.json.
        assertTrue(dfu.packages.single().contains("manifest.json"))
        compose.onNodeWithText(app.getString(StringIds.firmwareUpdatingTitle)).assertExists()
        // The screen finishes itself once the update is under way.
        assertTrue(controller!!.get().isFinishing)
        // The backend logs the firmware version it recorded for the device's address.
        idleUntil { backend.output.toString().contains("firmware of ${device.address}: 3.18") }
    }

    @Test
    fun aBatteryReportWhileTheUpdateIsAboutToStartStartsItOnlyOnce() {
        val device = openScreenWithDevice(battery = 50)
        // The second report comes 1 s after the tap, inside the start's 5 s delay.
        idle(1)
        device.reportBattery()
        idle(10)

        // The 10 s of idling is long enough for a second start to show; count drains the whole
        // queue and requires exactly one DfuService intent.
        assertEquals(1, generateSequence { shadowOf(app).nextStartedService }.count { it.component?.className == DfuService::class.java.name })
    }

    @Test
    fun theFirmwareUpdateLinkOpensTheScreenOnlyWithTheDeviceConnected() {
        // mainFromSplash gives the MainActivity intent that carries the "firmware_update" link.
        val link = backend.mainFromSplash("firmware_update")
        fun opened(): Boolean {
            // Every probe builds, idles for 1 s and closes a fresh MainActivity, and then drains
            // the started activities, so the second probe sees only what it started itself.
            Robolectric.buildActivity(MainActivity::class.java, link).setup().also { idle(1) }.close()
            return generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == FirmwareUpdateActivity::class.java.name }
        }
        // With no device connected, the link does not open the screen.
        assertFalse(opened())
        connectDevice(battery = 50)
        assertTrue(opened())
    }

    @Test
    fun atTenPercentTheScreenShowsLowBatteryAndTheUpdateDoesNotStart() {
        openScreenWithDevice(battery = 10)
        // Six seconds is past the start's 5 s delay.
        idle(6)

        compose.onNodeWithText(app.getString(StringIds.lowBatteryTitle)).assertExists()
        // At 10 % battery, no DfuService intent was ever queued.
        assertEquals(null, dfuServiceStarted())
    }
}
