/*
 * Queues three characteristic writes through the queue built by GattIoQueueHandlerFactoryImpl and
 * checks that they reach a StandInDevice one at a time, in order. The queue is added as a callback
 * on the connection, which lets it see write completions. Services are discovered before anything
 * is queued. Each completion callback records how many writes the device holds at that moment, so
 * 1, 2, 3 shows every callback ran after its own write and before the next.
 */
package com.cyrinia.app.utils.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.device.StandInDevice
import java.util.UUID

@RunWith(AndroidJUnit4::class)
class GattIoQueueTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val led = UUID.fromString("00001523-1212-efde-1523-785feabcd123")

    /**
     * Builds a sibling of the LED service UUID: uuid("1526") gives
     * 00001526-1212-efde-1523-785feabcd123.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-1212-efde-1523-785feabcd123")

    @Test
    fun writesReachTheDeviceOneAtATimeInTheOrderQueuedEachCallbackAfterItsWrite() {
        val device = StandInDevice(adapter, "00:11:22:33:44:55", "cyrinia", led, StandInDevice.Layout.LEGACY)
        val connection = AndroidGattConnector(context, adapter).connect(device.address)
        val queue = GattIoQueueHandlerFactoryImpl().create(connection.gatt)
        connection.addCallback(queue)
        connection.gatt.discoverServices()
        // Lets discovery finish, so that getService finds the service.
        shadowOf(Looper.getMainLooper()).idle()

        val service = connection.gatt.getService(led)
        val seen = mutableListOf<Int>()
        queue.addCharacteristicWriteInstruction(service.getCharacteristic(uuid("1526")), byteArrayOf(1)) { seen += device.writes.size }
        queue.addCharacteristicWriteInstruction(service.getCharacteristic(uuid("1525")), byteArrayOf(2)) { seen += device.writes.size }
        queue.addCharacteristicWriteInstruction(service.getCharacteristic(uuid("1527")), byteArrayOf(3)) { seen += device.writes.size }
        // The queued writes and their callbacks run only as the main looper idles.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1526" to 1, "1525" to 2, "1527" to 3),
            device.writes.map { it.characteristic.toString().substring(4, 8) to it.value.single().toInt() })
        assertEquals(listOf(1, 2, 3), seen)
    }
}
