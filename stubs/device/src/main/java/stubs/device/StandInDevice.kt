package stubs.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Stand-in for the Bluetooth LE co-driver device (the dashboard unit that flashes, beeps and has a
 * button), for tests under Robolectric's Bluetooth shadows. It advertises [name] and
 * [advertisedService] to LE scans, connects when the app opens a GATT client to [address], answers
 * service discovery with the GATT layout the app names ([Layout]), answers battery and information
 * reads from the values below, records every characteristic write in [writes], can press its
 * button ([pressButton]) and, on the Pro, its second button ([pressSecondButton]).
 */
class StandInDevice(
    private val adapter: BluetoothAdapter,
    val address: String,
    val name: String,
    private val advertisedService: UUID,
    layout: Layout,
    battery: Int = BATTERY
) {
    /** The three GATT layouts the app tells apart by the device name. */
    enum class Layout { LEGACY, PRO, HOPPER }

    /** One characteristic write as it reached the device. */
    class Write(val characteristic: UUID, val value: ByteArray)

    val writes = mutableListOf<Write>()

    private val services = mutableListOf<BluetoothGattService>()
    private val notifying = mutableListOf<BluetoothGattCharacteristic>()
    private lateinit var button: BluetoothGattCharacteristic
    private var secondButton: BluetoothGattCharacteristic? = null
    private lateinit var batteryLevel: BluetoothGattCharacteristic
    private var gatt: BluetoothGatt? = null
    private var appCallback: BluetoothGattCallback? = null

    init {
        when (layout) {
            Layout.LEGACY -> {
                service("00001523-1212-efde-1523-785feabcd123",
                    notify("00001524-1212-efde-1523-785feabcd123").also { button = it },
                    readWrite("00001525-1212-efde-1523-785feabcd123", byteArrayOf(0)),
                    write("00001526-1212-efde-1523-785feabcd123"),
                    write("00001527-1212-efde-1523-785feabcd123"))
                service("0000180a-0000-1000-8000-00805f9b34fb",
                    read("00002a26-0000-1000-8000-00805f9b34fb", FIRMWARE.toByteArray()),
                    read("00002a27-0000-1000-8000-00805f9b34fb", HARDWARE.toByteArray()))
                service("0000180f-0000-1000-8000-00805f9b34fb",
                    notify("00002a19-0000-1000-8000-00805f9b34fb", byteArrayOf(battery.toByte())).also { batteryLevel = it })
            }
            Layout.PRO -> {
                service("72E80100-D54B-48EA-A00C-5EA3973CEBC7",
                    read("72E80110-D54B-48EA-A00C-5EA3973CEBC7", PRO_INFO),
                    notify("72E80130-D54B-48EA-A00C-5EA3973CEBC7", byteArrayOf(0, 0, battery.toByte(), 0, 0)).also { batteryLevel = it })
                service("72E80200-D54B-48EA-A00C-5EA3973CEBC7",
                    notify("72E80210-D54B-48EA-A00C-5EA3973CEBC7").also { button = it },
                    notify("72E80211-D54B-48EA-A00C-5EA3973CEBC7").also { secondButton = it },
                    notify("72E80220-D54B-48EA-A00C-5EA3973CEBC7"),
                    notify("72E80230-D54B-48EA-A00C-5EA3973CEBC7"),
                    write("72E80240-D54B-48EA-A00C-5EA3973CEBC7"))
            }
            Layout.HOPPER -> {
                service("0b40dfe0-7c04-43ae-a07a-aa28c52e9328",
                    notify("0b40dfe0-7c05-43ae-a07a-aa28c52e9328", byteArrayOf(0)).also { button = it },
                    write("0b40dfe0-7c06-43ae-a07a-aa28c52e9328"))
                service("0000180f-0000-1000-8000-00805f9b34fb",
                    notify("00002a19-0000-1000-8000-00805f9b34fb", byteArrayOf(battery.toByte())).also { batteryLevel = it })
            }
        }
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setAlias(name)
        // Like a device in range: the link comes up as soon as the app opens its GATT client.
        shadowOf(device).setGattConnectionInterceptor { connected -> connect(connected) }
    }

    /**
     * Starts advertising: LE scans from now on report this device, and the scans running now hear
     * it on the main thread, where Android delivers scan results.
     */
    fun advertise() {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(advertisedService.leastSignificantBits).putLong(advertisedService.mostSignificantBits).array()
        val nameBytes = name.toByteArray()
        val record = byteArrayOf(17, 0x07) + uuid + byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
        val result = ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), -50, 0L)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.activeScans.filter { scan -> scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) } }
            .mapNotNull { it.scanCallback() }
            .forEach { Handler(Looper.getMainLooper()).post { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) } }
        scanner.addScanResult(result)
    }

    /**
     * Presses the button [times] times in a row: two notifications on the button characteristic
     * each, one as it goes down (1) and one as it comes up (0).
     */
    fun pressButton(times: Int = 1) {
        repeat(times) {
            for (state in byteArrayOf(1, 0)) {
                button.value = byteArrayOf(state)
                appCallback!!.onCharacteristicChanged(gatt!!, button, byteArrayOf(state))
            }
        }
    }

    /** Presses the Pro's second button once: one notification of state 2 on its characteristic. */
    fun pressSecondButton() {
        val second = secondButton!!
        second.value = byteArrayOf(2)
        appCallback!!.onCharacteristicChanged(gatt!!, second, byteArrayOf(2))
    }

    /** Notifies its battery level, as the device does from time to time. */
    fun reportBattery() {
        appCallback!!.onCharacteristicChanged(gatt!!, batteryLevel, batteryLevel.value)
    }

    private fun connect(connected: BluetoothGatt) {
        val shadow = shadowOf(connected)
        val callback = shadow.gattCallback
        gatt = connected
        appCallback = callback
        services.forEach { shadow.addDiscoverableService(it) }
        notifying.forEach { shadow.allowCharacteristicNotification(it) }
        shadow.setGattCallback(Recorder(callback))
        shadow.notifyConnection(address)
    }

    /** Passes every event on to the app's callback, noting each characteristic write first. */
    private inner class Recorder(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
            app.onServicesDiscovered(gatt, status)

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, value, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            writes += Write(characteristic.uuid, characteristic.value.copyOf())
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)
    }

    private fun service(uuid: String, vararg characteristics: BluetoothGattCharacteristic) {
        val service = BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        characteristics.forEach { service.addCharacteristic(it) }
        services += service
    }

    private fun characteristic(uuid: String, properties: Int, value: ByteArray?) =
        BluetoothGattCharacteristic(UUID.fromString(uuid), properties, 0).also { it.value = value }

    private fun read(uuid: String, value: ByteArray) = characteristic(uuid, PROPERTY_READ, value)

    private fun write(uuid: String) = characteristic(uuid, PROPERTY_WRITE, null)

    private fun readWrite(uuid: String, value: ByteArray) = characteristic(uuid, PROPERTY_READ or PROPERTY_WRITE, value)

    private fun notify(uuid: String, value: ByteArray? = null) =
        characteristic(uuid, PROPERTY_READ or PROPERTY_NOTIFY, value).also {
            it.addDescriptor(BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE))
            notifying += it
        }

    companion object {
        /** Client characteristic configuration descriptor, which switches notifications on. */
        private val CCC: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val BATTERY = 80
        const val FIRMWARE = "3.17"
        const val HARDWARE = "3"
        /** Pro information characteristic: hardware 3, firmware 2.15. */
        val PRO_INFO = byteArrayOf(3, 2, 15)
    }
}
