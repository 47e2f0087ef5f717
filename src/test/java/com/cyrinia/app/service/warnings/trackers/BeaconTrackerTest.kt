/*
 * Checks which discovered beacons BeaconTracker reports as BeaconDiscovered events, across the
 * four whitelist and free-slot combinations. reported grants the Bluetooth scan and connect
 * permissions and enables the shadow adapter. It wires in a real EventProviderImpl, a scanner that
 * reports "AA" at once, and Proxy stubs for the other dependencies. It then starts the tracker and
 * counts the events received.
 */
package com.cyrinia.app.service.warnings.trackers

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.beacon.BluetoothScanner
import com.cyrinia.app.utils.device.WhitelistRepository
import firmware.FirmwareUpdater
import io.reactivex.BackpressureStrategy
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeaconTrackerTest {

    /**
     * A null answer falls back to false for boolean methods, 0 for int methods and null for
     * anything else, so those two primitive types never unbox a null.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
        } as T

    /** The scanner finds "AA" as soon as discovery starts; the tracker reports it only by the whitelist's rule. */
    private fun reported(whitelisted: Boolean, slotFree: Boolean): Int {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        val events = EventProviderImpl()
        // The subscription exists before start(), so an event emitted during start is caught.
        val found = events.observeEvents(WarningEvent.BeaconDiscovered::class, BackpressureStrategy.LATEST).test()
        val scanner = object : BluetoothScanner {
            // onDiscover runs inside startDiscovery, so the count read right after start()
            // includes any report of "AA".
            override fun startDiscovery(delegate: BluetoothScanner.RestartListener, onDiscover: (address: String) -> Unit) = onDiscover("AA")
            override fun stopDiscovery() {}
        }
        val whitelist = stub<WhitelistRepository> { if (it == "isWhitelisted") whitelisted else if (it == "hasEmptySlot") slotFree else null }
        val stories = stub<StoryRepository> { if (it == "isStoriesOnboarded") true else null }
        // The same scanner object fills both scanner parameters.
        BeaconTracker(scanner, scanner, events, stub(), FirmwareUpdater(app, events, stub(), stub()), adapter, app,
            whitelist, stub(), stories, stub()).start()
        return found.valueCount()
    }

    @Test
    fun aListedDeviceCountsWhileNoSlotIsFreeAnUnlistedOneWhileASlotIsFree() {
        // A device is reported only when whitelisted differs from slotFree: (true, false) and
        // (false, true) give 1 each, while (true, true) and (false, false) give 0.
        assertEquals(listOf(1, 1, 0, 0), listOf(reported(true, false), reported(false, true), reported(true, true), reported(false, false)))
    }
}
