/*
 * Drives one BLE link to a device whose GATT layout is chosen by the name read at discovery:
 * "Hopper", "CYRINIA2", or the LED test service layout for anything else. A connected state change
 * posts discoverServices one second later. onServicesDiscovered stores that name in serialNumber,
 * subscribes to notifications and queues version reads on ioQueue. Read results arrive in
 * onCharacteristicRead and go to handleCharacteristicRead; notifications arrive in
 * onCharacteristicChanged and go to handleCharacteristicsChanged. Both dispatch on the
 * characteristic UUID to listener. Writes branch on serialNumber, so they only pick the right
 * layout after discovery has set it, and deviceName, firmwareVersion, batteryLevel and
 * batteryCallbacks are filled in from those same reads.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Build
import android.os.Handler
import battery.BatteryRepository
import app.command.ProCommand
import app.utils.compareVersionTo
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.bluetooth.BluetoothGattIoQueueHandler
import com.cyrinia.app.utils.bluetooth.toUuid
import com.cyrinia.app.utils.device.WhitelistRepository
import timber.log.Timber
import java.util.UUID

/**
 * Connection to one device, set up as its own GATT callback. onServicesDiscovered picks one of
 * three layouts from serialNumber: HOPPER_NAME, "CYRINIA2", or the LED service layout. Most reads
 * and writes are enqueued on ioQueue rather than issued on gatt.
 */
class CyriniaConnectionImpl(
    private val ioQueue: BluetoothGattIoQueueHandler,
    private val gatt: BluetoothGatt,
    private val listener: CyriniaConnectionListener,
    private val handler: Handler,
    private val deviceBlacklistCache: DeviceBlacklistCache,
    private val eventProvider: WarningEventProvider,
    private val batteryRepository: BatteryRepository,
    private val whitelistRepository: WhitelistRepository
) : BluetoothGattCallback(), CyriniaConnection {

    /**
     * Holds the hardware revision string on the LED layout, "h" on the Hopper layout, or the first
     * info byte as a signed decimal on "CYRINIA2". applySoundLevelModifier matches it against "1",
     * "2" and "3".
     */
    override var deviceName: String = ""
    /**
     * Holds the firmware revision string on the LED layout, or "<byte1>.<byte2>" from
     * handleVersionRead on "CYRINIA2". It stays "" on the Hopper layout.
     */
    override var firmwareVersion: String = ""
    /**
     * Fixed at true and never reassigned, so isConnected reports true even after disconnect() has
     * closed gatt.
     */
    private val connected: Boolean = true
    /**
     * This holds the device alias or name read in onServicesDiscovered, not a value reported by
     * the device. It stays "" until discovery finishes, so isAvailable is false before then.
     */
    override var serialNumber: String = ""
    /**
     * Hopper and LED-layout devices report false here even after discovery.
     */
    override val isAvailable: Boolean
        get() = serialNumber == "CYRINIA2"
    /**
     * Read once at construction, while address2 re-reads gatt.device on every access.
     */
    override val macAddress: String = gatt.device.address
    override val address2: String?
        get() = gatt.device?.address

    override val isConnected: Boolean
        get() = connected

    /**
     * Pending setHopperListener callbacks. All of them are invoked with the next battery read
     * result and then cleared, so several calls made before a result share one reading. Change
     * notifications do not reach them.
     */
    private val batteryCallbacks = mutableListOf<(BatteryStatus) -> Unit>()

    /**
     * The callback is stored before any service lookup, so it stays queued even when the battery
     * service or characteristic is missing. It is then served by whichever battery read result
     * comes next: readBatteryChar for BATTERY_LEVEL_CHAR or handleBatteryValue for
     * CYRINIA_PRO_BATTERY_CHAR.
     */
    override fun setHopperListener(callback: (BatteryStatus) -> Unit) {
        if (!isConnected) return
        batteryCallbacks.add(callback)
        if (serialNumber == "CYRINIA2") {
            // The empty lambda passed with each read means delivery depends only on the read
            // result reaching onCharacteristicRead.
            gatt.getService(CYRINIA_PRO_DEVICE_INFORMATION_SERVICE_UUID)?.let { service ->
                service.getCharacteristic(CYRINIA_PRO_BATTERY_CHAR)?.let { characteristic ->
                    ioQueue.addReadInstruction(characteristic) {}
                } ?: Timber.e("qqq readVersionInformation(). Battery level characteristic not found")
            } ?: Timber.e("qqq readVersionInformation(). Battery service not found")
        } else {
            // send battery level instruction
            gatt.getService(BATTERY_SERVICE)?.also { gattService ->
                gattService.getCharacteristic(BATTERY_LEVEL_CHAR)?.let { characteristic ->
                    ioQueue.addReadInstruction(characteristic) {}
                }
                    ?: Timber.e("qqq readVersionInformation(). Battery level characteristic not found")
            }
                ?: Timber.e("qqq readVersionInformation(). Battery service not found")
        }
    }

    /**
     * Set only on the LED layout, by readInformation and by BATTERY_LEVEL_CHAR notifications.
     * "CYRINIA2" battery values go to the listener without touching this field, and
     * readBatteryChar does not store its value here either.
     */
    override var batteryLevel: Int = -1

    /**
     * Writes a single byte to the command characteristic of the current layout: LIGHT_ON_VALUE (2)
     * or LIGHT_OFF_VALUE (3).
     */
    override fun setLightsEnabled(light: Boolean, callback: () -> Unit) {
        // Returns without invoking callback, so Hopper callers get no completion.
        if (serialNumber == HOPPER_NAME) return
        val serviceId: UUID
        val characteristicId: UUID
        if (serialNumber == "CYRINIA2") {
            serviceId = CYRINIA_PRO_TEST_CONTROL_SERVICE_UUID
            characteristicId = CYRINIA_PRO_COMMAND_CHAR
        } else {
            serviceId = LED_SERVICE
            characteristicId = ommand_CHAR_LED_TEST_SERVICE
        }
        try {
            // getService returns null for an absent service, and let does not guard it. The
            // getCharacteristic call then throws NullPointerException, which is caught below, and
            // callback is never handed to ioQueue.
            gatt.getService(serviceId).let { bluetoothGattService ->
                bluetoothGattService.getCharacteristic(characteristicId)?.let {
                    Timber.d("qqq bt gatt char: ${it.uuid}")
                    // callback is passed to ioQueue with the instruction and is not invoked here.
                    ioQueue.addCharacteristicWriteInstruction(
                        it,
                        if (light) LIGHT_ON_VALUE else LIGHT_OFF_VALUE
                    ) {
                        callback()
                    }
                    // Logged as soon as the write is enqueued, not when it completes.
                    Timber.d("qqq green light enabled: $light to $macAddress")
                }
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
        }


    }

    /**
     * Only the "CYRINIA2" layout has a volume command. The payload is [SOUND_LEVEL_COMMAND, volume],
     * and toByte keeps the low 8 bits, so 300 is sent as 44 and -1 as 0xFF.
     */
    override fun setVolume(volume: Int, callback: () -> Unit) {
        // Hopper and LED-layout devices return here without invoking callback.
        if (serialNumber != "CYRINIA2") return
        try {
            // A missing test control service throws NullPointerException at getCharacteristic, and
            // the catch below swallows it, as in setLightsEnabled.
            gatt.getService(CYRINIA_PRO_TEST_CONTROL_SERVICE_UUID).let { bluetoothGattService ->
                bluetoothGattService.getCharacteristic(CYRINIA_PRO_COMMAND_CHAR)?.let {
                    Timber.d("qqq bt gatt char: ${it.uuid}")
                    ioQueue.addCharacteristicWriteInstruction(
                        it,
                        byteArrayOf(SOUND_LEVEL_COMMAND, volume.toByte())
                    ) {
                        callback()
                    }
                    Timber.d("qqq set sound level: $volume to $macAddress")
                }
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }


    /**
     * The "CYRINIA2" layout writes the single CONNECTION_SEQUENCE byte and invokes callback after
     * the write. The other branch does not pass callback on, so it is not invoked there.
     */
    override fun applySoundLevelModifier(
        soundLevelModifier: SoundLevelModifier,
        callback: () -> Unit
    ) {
        // On this layout soundLevelModifier is not used. Only the fixed CONNECTION_SEQUENCE byte
        // (20) is written.
        if (serialNumber == "CYRINIA2") {
            try {
                gatt.getService(CYRINIA_PRO_TEST_CONTROL_SERVICE_UUID)
                    .let { bluetoothGattService ->
                        bluetoothGattService.getCharacteristic(CYRINIA_PRO_COMMAND_CHAR)
                            ?.let {
                                Timber.d("qqq bt gatt char: ${it.uuid}")
                                ioQueue.addCharacteristicWriteInstruction(
                                    it,
                                    CONNECTION_SEQUENCE
                                ) {
                                    callback()
                                }
                                Timber.d("qqq executed connection sequence to $macAddress")
                            }
                    }
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        } else {
            // The two pattern arrays differ only in the middle pair: deviceName "1" gets 72 there,
            // and any other name gets 71.
            val connectedCommand =
                LightAndSoundPayload.PayloadBuilder(
                    pattern = {
                        if (deviceName == "1") {
                            SoundPattern(
                                arrayOf(47 to 4, 72 to 8, 0 to 4),
                                1
                            )
                        } else {
                            SoundPattern(
                                arrayOf(47 to 4, 71 to 8, 0 to 4),
                                1
                            )
                        }
                    },
                    error = {
                        SoundPattern(
                            arrayOf(
                                11 to 4,
                                0 to 4
                            ), position = 1
                        )
                    },
                    soundLevelModifier = soundLevelModifier
                )
            // Only hardware names "2" and "3" write anything, each behind its own firmware
            // threshold. "1", "h" and any other name fall through with no write.
            when (deviceName) {
                "2" -> {
                    // Versions are compared numerically part by part, so "2.100" passes and
                    // "2.2" and "2.9" do not.
                    if (firmwareVersion.compareVersionTo("2.15") >= 0) {
                        writePayload(connectedCommand.create())
                    }
                }
                "3" -> {
                    if (firmwareVersion.compareVersionTo("3.17") >= 0) {
                        writePayload(connectedCommand.create())
                    }
                }
            }
        }
    }

    /**
     * Handles notifications (not reads). Three UUIDs only tell the listener about a disconnect and
     * leave gatt open. The battery UUIDs report a level, and CYRINIA_PRO_SOUND_LEVEL_CHAR reports
     * a button value.
     */
    private fun handleCharacteristicsChanged(
        characteristic: BluetoothGattCharacteristic,
        byteArray: ByteArray?
    ) {
        when (characteristic.uuid) {
            CYRINIA_HOPPER_READ_CHAR -> {
                // Only the listener is told. disconnect() is not called, so gatt stays open unless
                // the listener closes it.
                listener.onDisconnected(this)
            }
            BUTTON_CHAR_LED_TEST_SERVICE -> {
                listener.onDisconnected(this)
            }
            BATTERY_LEVEL_CHAR -> {
                // The first byte, signed. For example 0x55 gives 85, while a missing value or a
                // real 0xFF both give -1 and log the warning.
                batteryLevel = characteristic.getIntValue(0) {
                    Timber.e("qqq onCharacteristicChanged(). battery level characteristic not found")
                }
                listener.onBatteryLevelChange(this, batteryLevel)
            }
            CYRINIA_PRO_BATTERY_CHAR -> {
                // byteArray is null on the pre-API-33 path, so the value cached on the
                // characteristic is used instead. Both branches need at least five bytes. Byte 2
                // is the level and byte 4 equal to 1 means charging, so [_, _, 80, _, 1] reports
                // 80 and charging.
                if (byteArray == null) {
                    characteristic.value?.let { bytes ->
                        val isCharging = bytes[4] == 1.toByte()
                        val batteryLevel = bytes[2].toInt()
                        listener.onBatteryLevelChange(this, batteryLevel, isCharging)
                    }
                } else {
                    val isCharging = byteArray[4] == 1.toByte()
                    val batteryLevel = byteArray[2].toInt()
                    listener.onBatteryLevelChange(this, batteryLevel, isCharging)
                }
            }
            CYRINIA_PRO_HOPPER_CHAR -> {
                listener.onDisconnected(this)
            }
            CYRINIA_PRO_SOUND_LEVEL_CHAR -> {
                // The value comes from the first byte of the notification, or from the cached
                // characteristic value when byteArray is null.
                listener.onSecondaryButtonStateChanged(this, extractButtonValue(byteArray, characteristic))
            }
            else -> {
                // Not supported
            }
        }
    }

    /**
     * A non-null array gives its first byte as a signed Int, so 0x01 gives 1 and 0x80 gives -128.
     * Without an array, getIntValue reads the cached value and yields -1 when none is cached.
     */
    private fun extractButtonValue(
        byteArray: ByteArray?,
        characteristic: BluetoothGattCharacteristic
    ): Int {
        return if (byteArray == null) {
            characteristic.getIntValue(0) {
                Timber.e("qqq onCharacteristicChanged(). button characteristic not found")
            }
        } else {
            byteArray[0].toInt()
        }
    }

    /**
     * close() releases the client after disconnect(), so this gatt object receives no further
     * callbacks and cannot be reconnected. The subscribe methods also call this when a
     * characteristic is missing.
     */
    override fun disconnect() {
        Timber.d("disconnect()")
        gatt.disconnect()
        gatt.close()
    }

    /**
     * Only pending ioQueue instructions are dropped. No connect call is made on gatt here.
     */
    override fun reconnect() {
        Timber.d("clearWriteQueue()")
        ioQueue.clearQueues()
    }

    /**
     * Returns the signed byte at valueIndex and uses -1 when the characteristic or its cached
     * value is null. An index past the end of the array throws instead of returning -1. Example:
     * 0xC8 gives -56 with no warning, but 0xFF gives -1 and fires warningCallback, the same as a
     * missing value.
     */
    private fun BluetoothGattCharacteristic?.getIntValue(
        valueIndex: Int = 0,
        warningCallback: () -> Unit = {}
    ): Int {
        val value: Byte = this?.value?.get(valueIndex) ?: -1
        if (value == (-1).toByte()) {
            warningCallback()
        }
        return value.toInt()
    }

    /**
     * A missing characteristic reaches getIntValue as a null receiver and so yields -1 with the
     * warning.
     */
    private fun BluetoothGattService.getCharacteristicInt(
        characteristicId: UUID,
        valueIndex: Int = 0,
        warningCallback: () -> Unit = {}
    ): Int {
        return getCharacteristic(characteristicId).getIntValue(valueIndex, warningCallback)
    }

    /**
     * getStringValue decodes the cached bytes from valueIndex onward. A missing characteristic, a
     * null value, or an empty string all return "" and fire warningCallback.
     */
    private fun BluetoothGattService.getCharacteristicString(
        characteristicId: UUID,
        valueIndex: Int = 0,
        warningCallback: () -> Unit = {}
    ): String {
        val value = getCharacteristic(characteristicId)?.getStringValue(valueIndex) ?: ""
        if (value == "") {
            warningCallback()
        }
        return value
    }

    /**
     * Layouts other than Hopper, "CYRINIA2" included, go to LED_SERVICE. When the chosen service
     * is missing, only a log line is written and callback is not invoked.
     */
    override fun writePayload(value: LightAndSoundPayload, callback: () -> Unit) {
        if (serialNumber == HOPPER_NAME) {
            gatt.getService(CYRINIA_HOPPER_SERVICE_UUID).also { gattService ->
                if (gattService != null) writeToHopper(gattService, value, callback)
                else Timber.e("qqq write(). Led service not found")
            }
        } else {
            gatt.getService(LED_SERVICE).also { gattService ->
                if (gattService != null) writeToService(gattService, value, callback)
                else Timber.e("write(). Led service not found")
            }
        }

    }

    /**
     * No serialNumber check is made here, so any device that exposes the "CYRINIA2" test control
     * service accepts the command.
     */
    override fun writePro(value: ProCommand, callback: () -> Unit) {
        gatt.getService(CYRINIA_PRO_TEST_CONTROL_SERVICE_UUID).also { service ->
            if (service != null) {
                Timber.d("qqq - writePro command, service ${service.uuid} = ${value.sequenceCommand}")
                writeToProService(service, value, callback)
            } else {
                Timber.e("write(). Led service not found")
            }
        }
    }

    /**
     * The listener sees every state change, including disconnects, before discovery is scheduled.
     * The delayed discoverServices uses the gatt passed to this callback. A disconnect that
     * arrives within the second does not cancel the posted call.
     */
    @SuppressLint("MissingPermission")
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        listener.onConnectionStateChange(this, newState)
        when (newState) {
            BluetoothGatt.STATE_CONNECTED -> {
                handler.postDelayed({
                    gatt.discoverServices()
                }, 1000)
            }
        }
    }

    // Called when BLE services of the device are discovered.
    // Device name can be read from device alias (chosen by end-user) or from bluetooth name.
    // Subscribe to notification and start reading data.
    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        try {
            // On API 30 and later the alias is used, and it can differ from the advertised name.
            // An earlier-API name of null fails Kotlin's non-null check on assignment, and the
            // empty catch swallows that and any permission error, leaving serialNumber at its
            // previous value.
            serialNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                gatt.device.alias ?: ""
            } else {
                gatt.device.name
            }
        } catch (e: Exception) {
        }
        // Update name if changed
        whitelistRepository.updateDeviceName(macAddress = gatt.device.address, name = serialNumber)
        // Each branch subscribes before reading, so the subscription descriptor writes are queued
        // ahead of the version reads on ioQueue.
        if (serialNumber == HOPPER_NAME) {
            subscribeHopperNotifications()
            readHopperInformation()
        } else if (serialNumber == "CYRINIA2") {
            subscribeProNotifications()
            readProInformation()
        } else {
            subscribeNotifications()
            // Exceptions from readInformation and its enqueue calls are logged, and discovery ends
            // without onDeviceReady.
            try {
                readInformation()
            } catch (e: Exception) {
                Timber.e("qqq onServicesDiscovered unknown device $e")
            }
        }
    }

    /**
     * A method named refresh is looked up on gatt by reflection and invoked. If it is absent or
     * throws, the exception is only logged.
     */
    override fun release() {
        try {
            gatt.javaClass.getMethod("refresh").invoke(gatt)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The battery characteristic lives in the device information service, and the other three live
     * in the test control service, so two separate calls are needed.
     */
    private fun subscribeProNotifications() {
        subscribeCharacteristics(gatt, CYRINIA_PRO_DEVICE_INFORMATION_SERVICE_UUID, listOf(CYRINIA_PRO_BATTERY_CHAR))
        subscribeCharacteristics(gatt, CYRINIA_PRO_TEST_CONTROL_SERVICE_UUID, listOf(CYRINIA_PRO_STATUS_CHAR, CYRINIA_PRO_HOPPER_CHAR, CYRINIA_PRO_SOUND_LEVEL_CHAR))
    }

    /**
     * Subscribe to change notifications from battery service and led test service.
     */
    private fun subscribeNotifications() {
        subscribeCharacteristics(gatt, BATTERY_SERVICE, listOf(BATTERY_LEVEL_CHAR))
        subscribeCharacteristics(gatt, LED_SERVICE, listOf(BUTTON_CHAR_LED_TEST_SERVICE))
    }

    private fun subscribeHopperNotifications() {
        subscribeHopperCharacteristics(gatt, CYRINIA_HOPPER_SERVICE_UUID, listOf(CYRINIA_HOPPER_READ_CHAR))
    }

    /**
     * If the subscription to notifications of some characteristics fails, the disconnect flow is
     * executed, and the device is blacklisted.
     */
    private fun subscribeCharacteristics(gatt: BluetoothGatt, serviceUuid: UUID, characteristicsUuids: List<UUID>) {
        // For each UUID, setCharacteristicNotification turns on local delivery, and
        // ENABLE_NOTIFY_VALUE (1) is queued to the first descriptor in the list. That descriptor
        // is taken by position, not looked up by UUID.
        Timber.d("qqq subscribeToNotifications: serviceUuid != null: " + (gatt.getService(serviceUuid) != null))
        gatt.getService(serviceUuid)?.also { gattService ->
            Timber.d("qqq subscribeToNotifications: ${gattService.uuid} - characteristicsUuids:$characteristicsUuids }")
            for (characteristicsUuid in characteristicsUuids) {
                // Subscribe to notifications
                gattService.getCharacteristic(characteristicsUuid)?.also { characteristic: BluetoothGattCharacteristic? ->
                    // Enable notifications on this device
                    gatt.setCharacteristicNotification(characteristic, true)
                    // Get notification descriptor from the characteristic
                    val descriptor: BluetoothGattDescriptor? = characteristic!!.descriptors.getOrNull(0)
                    // Set gatt to notify if descriptor exists
                    if (descriptor != null) {
                        ioQueue.addDescriptorWriteInstruction(descriptor, ENABLE_NOTIFY_VALUE)
                    } else {
                        Timber.e("qqq subscribeToNotifications(). Characteristic descriptor not found. UUID: $characteristicsUuid")
                    }
                    Timber.d("qqq subscribeToNotifications(). Characteristic with uuid: $characteristicsUuid found")
                } ?: run {
                    // A missing characteristic blacklists the device by MAC address, closes gatt
                    // and registers a reset warning. A missing service, below, only logs.
                    val serialNumber = gatt.device.address
                    Timber.e("qqq subscribeToNotifications(). Service $gattService doesn't contain characteristicsUuid $characteristicsUuid")
                    Timber.e("qqq subscribeToNotifications(). Blacklisting device address: $serialNumber")
                    deviceBlacklistCache.blacklist(serialNumber)
                    disconnect()
                    eventProvider.register(WarningEvent.Reset())
                }
            }
        } ?: run {
            Timber.e("qqq subscribeToNotifications(). No service found with UUID $serviceUuid")
        }
    }
    /**
     * Same steps and the same blacklist-and-disconnect rule as subscribeCharacteristics, with
     * Hopper-specific log text.
     */
    private fun subscribeHopperCharacteristics(gatt: BluetoothGatt, serviceUuid: UUID, characteristicsUuids: List<UUID>) {
        gatt.getService(serviceUuid)?.also { gattService ->
            for (characteristicsUuid in characteristicsUuids) {
                // Subscribe to notifications
                gattService.getCharacteristic(characteristicsUuid)?.also { characteristic: BluetoothGattCharacteristic? ->
                    // Enable notifications on this device
                    gatt.setCharacteristicNotification(characteristic, true)
                    // Get notification descriptor from the characteristic
                    val descriptor: BluetoothGattDescriptor? = characteristic!!.descriptors.getOrNull(0)
                    // Set gatt to notify if descriptor exists
                    if (descriptor != null) {
                        ioQueue.addDescriptorWriteInstruction(descriptor, ENABLE_NOTIFY_VALUE)
                    } else {
                        Timber.e("qqq subscribeToHopperNotifications(). Characteristic descriptor not found. UUID: $characteristicsUuid")
                    }
                    Timber.d("qqq subscribeToHopperNotifications(). Characteristic with uuid: $characteristicsUuid found")
                } ?: run {
                    val serialNumber = gatt.device.address
                    Timber.e("qqq subscribeToHopperNotifications(). Service $gattService doesn't contain characteristicsUuid $characteristicsUuid")
                    Timber.e("qqq subscribeToHopperNotifications(). Blacklisting device address: $serialNumber")
                    deviceBlacklistCache.blacklist(serialNumber)
                    disconnect()
                    eventProvider.register(WarningEvent.Reset())
                }
            }
        } ?: run {
            Timber.e("qqq subscribeToNotifications(). No service found with UUID $serviceUuid")
        }
    }

    /**
     * Runs as the callback of readVersionInformation, so it reads cached values left by the queued
     * firmware and hardware reads. If the LED command characteristic is missing, that callback
     * never runs and onDeviceReady is not called.
     */
    private fun readInformation() {
        // Inside the callback, deviceName is set from the hardware revision string and
        // firmwareVersion from the firmware revision string. These are the exact values
        // applySoundLevelModifier compares with "2" or "3" and the "2.15" or "3.17" thresholds.
        readVersionInformation {
            // device information service
            gatt.getService(DEVICE_INFORMATION_SERVICE)?.also { gattService ->
                deviceName = gattService.getCharacteristicString(
                    HARDWARE_REVISION_CHARACTERISTICS
                ) {
                    Timber.e("qqq readInformation(). Hardware characteristic not found")
                }
                firmwareVersion = gattService.getCharacteristicString(
                    FIRMWARE_REVISION_CHARACTERISTICS
                ) {
                    Timber.e("qqq readInformation(). Firmware characteristic not found")
                }
            } ?: Timber.e("qqq readInformation(). Device information service not found")

            // battery service
            gatt.getService(BATTERY_SERVICE)?.also { gattService ->
                batteryLevel = gattService.getCharacteristicInt(
                    BATTERY_LEVEL_CHAR,
                    0
                ) {
                    Timber.e("qqq readInformation(). Battery level characteristic not found")
                }
                // Nothing in this sequence reads the battery level characteristic, so batteryLevel
                // is whatever value is cached, or -1 if none is. onDeviceReady fires only when the
                // battery service exists.
                listener.onDeviceReady(this)
            } ?: run {
                Timber.e("qqq readInformation(). Battery service not found")
            }

            // This lookup only logs. It does not affect readiness or any field.
            gatt.getService(LED_SERVICE)?.also { gattService ->
                Timber.d("qqq mac address " + this.macAddress)
            } ?: Timber.d("qqq mac address cannot find service read")
        }
    }

    /**
     * readProVersionInformation queues a read of CYRINIA_PRO_INFO_CHAR and passes this lambda as
     * its completion, so the direct read below follows that queued read.
     */
    @SuppressLint("MissingPermission")
    private fun readProInformation() {
        readProVersionInformation {
            // This read bypasses ioQueue. Its result also goes through handleVersionRead, which
            // calls onDeviceReady again.
            gatt.getService(CYRINIA_PRO_DEVICE_INFORMATION_SERVICE_UUID)?.also { gattService ->
                gatt.readCharacteristic(gattService.getCharacteristic(CYRINIA_PRO_INFO_CHAR))
            } ?: Timber.e("qqq readProInformation(). Device information service not found")
        }
    }

    /**
     * Queues four steps in a fixed order: the firmware read, the hardware read, RESET_VALUE (4) to
     * the LED command characteristic, and a read of the light characteristic. The callback rides
     * on the last step so it runs after the earlier reads have refreshed the cached values. The
     * reset and the final read are only queued when the LED command characteristic exists.
     */
    private fun readVersionInformation(callback: () -> Unit) {
        // device information service
        // read firmware version
        gatt.getService(DEVICE_INFORMATION_SERVICE)?.also { gattService ->
            Timber.d("qqq readVersionInformation: $gattService")
            gattService.getCharacteristic(FIRMWARE_REVISION_CHARACTERISTICS)?.also { characteristic ->
                ioQueue.addReadInstruction(characteristic)
            }
                ?: Timber.e("qqq readVersionInformation(). Firmware characteristic not found")
            // read hardware revision
            gattService.getCharacteristic(HARDWARE_REVISION_CHARACTERISTICS)
                ?.also { characteristic ->
                    ioQueue.addReadInstruction(characteristic)
                } ?: Timber.e("qqq readVersionInformation(). Battery level characteristic not found")
        } ?: Timber.e("qqq readVersionInformation(). Device information service not found")

        gatt.getService(LED_SERVICE)?.also { gattService ->
            gattService.getCharacteristic(ommand_CHAR_LED_TEST_SERVICE)?.let { characteristic ->
                ioQueue.addCharacteristicWriteInstruction(
                    characteristic,
                    RESET_VALUE,

                )
                // Firmware, hardware and light reads fall into the else branch of
                // handleCharacteristicRead, so callers only see their values through the
                // characteristic's cached value.
                ioQueue.addReadInstruction(
                    gattService.getCharacteristic(LIGHT_CHAR_LED_TEST_SERVICE),
                    callback
                )
            }
                ?: Timber.d("qqq mac address 1 cannot find char write")
        } ?: Timber.d("qqq mac address 1 cannot find Service write")
    }

    /**
     * A missing service or info characteristic means callback never runs. readProInformation's
     * second read is then skipped, and onDeviceReady only fires if some other info read completes.
     */
    private fun readProVersionInformation(callback: () -> Unit) {
        // device information service
        // read firmware version
        gatt.getService(CYRINIA_PRO_DEVICE_INFORMATION_SERVICE_UUID)?.also { gattService ->
            Timber.d("qqq readProVersionInformation: $gattService")
            gattService.getCharacteristic(CYRINIA_PRO_INFO_CHAR)?.also { characteristic ->
                ioQueue.addReadInstruction(characteristic, callback)
            } ?: Timber.e("qqq readProVersionInformation(). CYRINIA_PRO_DEVICE_INFORMATION_CHARACTERISTICS_UUID not found")
        } ?: Timber.e("qqq readProVersionInformation(). CYRINIA_PRO_DEVICE_INFORMATION_CHARACTERISTICS_UUID service not found")
    }

    /**
     * onDeviceReady requires the standard battery service, even though nothing is read from it.
     */
    private fun readHopperInformation() {
        // Runs after the second queued Hopper read. The hopper read result itself is ignored by
        // handleCharacteristicRead and only serves to order this callback.
        readHopperVersionInformation {
            gatt.getService(BATTERY_SERVICE)?.also { gattService ->
                listener.onDeviceReady(this)
            } ?: run {
                Timber.e("qqq readHopperInfo(). Battery service not found")
            }
        }

    }

    /**
     * deviceName is set to "h" before any lookup, so it holds even when the Hopper service is
     * missing.
     */
    private fun readHopperVersionInformation(callback: () -> Unit) {
        deviceName = "h"
        gatt.getService(CYRINIA_HOPPER_SERVICE_UUID)?.also { gattService ->
            gattService.getCharacteristic(CYRINIA_HOPPER_READ_CHAR)?.also { characteristic ->
                ioQueue.addReadInstruction(characteristic)
            }
                ?: Timber.e("qqq readVersionInformation(). Firmware characteristic not found")
        } ?: Timber.e("qqq readVersionInformation(). Device information service not found")

        // The read carrying callback is queued only if the write characteristic exists. Without
        // it, readHopperInformation never reaches onDeviceReady.
        gatt.getService(CYRINIA_HOPPER_SERVICE_UUID)?.also { gattService ->
            Timber.d("qqq readVersionInformation found")
            gattService.getCharacteristic(CYRINIA_HOPPER_WRITE_CHAR)?.let {
                ioQueue.addReadInstruction(
                    gattService.getCharacteristic(CYRINIA_HOPPER_READ_CHAR),
                    callback
                )
            }
                ?: Timber.d("qqq mac address 1 cannot find char write")
        } ?: Timber.d("qqq mac address 1 cannot find Service write")
    }

    /**
     * Takes the level from the first byte, so 0x55 gives 85, and a missing value passes -1 to the
     * listener and to every callback. isCharging is always false here, and batteryLevel is not
     * updated.
     */
    private fun readBatteryChar(characteristic: BluetoothGattCharacteristic) {
        val value = characteristic.getIntValue(0) {
            Timber.e("qqq onCharacteristicRead battery characteristic not found")
        }
        Timber.d("qqq onCharacteristicRead battery = : $value")
        listener.onBatteryLevelChange(this, value)
        batteryCallbacks.forEach {
            it.invoke(BatteryStatus(level = value, isCharging = false))
        }
        batteryCallbacks.clear()
    }

    /**
     * Example: [3, 2, 15] gives deviceName "3" and firmwareVersion "2.15", while [3] gives "3" and
     * "1.0". Bytes are signed, so 0x80 gives "-128". onDeviceReady fires even when no bytes were
     * read.
     */
    private fun handleVersionRead(
        characteristic: BluetoothGattCharacteristic,
        byteArray: ByteArray?
    ) {
        // The array passed in on API 33 and later takes priority over the cached value.
        val bytes: ByteArray? = byteArray ?: characteristic.value
        if (bytes != null) {
            // An empty array makes bytes[0] throw before onDeviceReady is reached.
            deviceName = bytes[0].toString()
            firmwareVersion =
                "${bytes.getOrElse(1) { 1 }.toInt()}.${bytes.getOrElse(2) { 0 }}"
        }
        listener.onDeviceReady(this)
    }

    private fun handleBatteryValue(
        characteristic: BluetoothGattCharacteristic,
        byteValue: ByteArray?
    ) {
        // At least three bytes are needed, otherwise the call returns without clearing callbacks.
        // Byte 4 is optional and defaults to not charging. For example [_, _, 60] reports 60 and
        // not charging, and [_, _, 60, _, 1] reports 60 and charging.
        val bytes = byteValue ?: characteristic.value
        if (bytes == null || bytes.size <= 2) return
        // The listener gets only the level here, while the notification path for the same
        // characteristic also passes isCharging.
        listener.onBatteryLevelChange(this, bytes[2].toInt())
        batteryCallbacks.forEach {
            it.invoke(BatteryStatus(level = bytes[2].toInt(), isCharging = (bytes.getOrNull(4) ?: 0.toByte()) == 1.toByte()))
        }
        batteryCallbacks.clear()
    }

    /**
     * Only three read results have a handler. Reads of other characteristics still complete, but
     * only their cached values are left for later lookups.
     */
    private fun handleCharacteristicRead(
        characteristic: BluetoothGattCharacteristic,
        byteArray: ByteArray?
    ) {
        when (characteristic.uuid) {
            BATTERY_LEVEL_CHAR -> {
                readBatteryChar(characteristic)
            }
            CYRINIA_PRO_INFO_CHAR -> {
                handleVersionRead(characteristic, byteArray)
            }
            CYRINIA_PRO_BATTERY_CHAR -> {
                handleBatteryValue(characteristic, byteArray)
            }
            else -> {
                // NOT SUPPORTED
            }
        }

    }

    /**
     * Three writes are queued in order: sound bytes, then light bytes, then ENABLE_NOTIFY_VALUE
     * (1) to the command characteristic. Only that last write carries callback, so a missing
     * command characteristic means callback never runs even if the first two writes were queued.
     */
    private fun writeToService(
        gattService: BluetoothGattService,
        payload: LightAndSoundPayload,
        callback: () -> Unit
    ) {
        val soundBytes = payload.sound
        val lightBytes = payload.lights
        Timber.d("qqq - writeToService service ${gattService.uuid}: Lights: $lightBytes, Sound: $soundBytes")

        // Sound
        gattService.getCharacteristic(SOUND_COMMAND_LED_TEST_SERVICE)?.let { characteristic ->
            ioQueue.addCharacteristicWriteInstruction(
                characteristic,
                payload.sound
            )
        } ?: Timber.e("writeToService(). Sound characteristic not found")

        // Led commands
        gattService.getCharacteristic(LIGHT_CHAR_LED_TEST_SERVICE)?.let { characteristic ->
            ioQueue.addCharacteristicWriteInstruction(characteristic, payload.lights)
        } ?: Timber.e("writeToService(). Light characteristic not found")

        // Execute writes for led and sound
        gattService.getCharacteristic(ommand_CHAR_LED_TEST_SERVICE)?.let { characteristic ->
            ioQueue.addCharacteristicWriteInstruction(
                characteristic,
                ENABLE_NOTIFY_VALUE
            ) {
                callback()
            }
        } ?: Timber.e("writeToService(). Command characteristic not found")

    }

    /**
     * sequenceCommand is written unchanged as one write. If the command characteristic is missing,
     * only a log line is written and callback is not invoked.
     */
    private fun writeToProService(gattService: BluetoothGattService, command: ProCommand, callback: () -> Unit) {
        gattService.getCharacteristic(CYRINIA_PRO_COMMAND_CHAR)?.let { characteristic ->
            ioQueue.addCharacteristicWriteInstruction(characteristic, command.sequenceCommand, callback)
        } ?: Timber.e("qqq writeToService(). Command characteristic not found")
    }


    /**
     * The payload's sound and light bytes are not used. The write characteristic always receives 1
     * and then 2, and callback is never invoked on this path.
     */
    private fun writeToHopper(
        gattService: BluetoothGattService,
        payload: LightAndSoundPayload,
        callback: () -> Unit
    ) {
        gattService.getCharacteristic(CYRINIA_HOPPER_WRITE_CHAR)?.let { characteristic ->
            Timber.d("qqq writeToHopper")
            ioQueue.addCharacteristicWriteInstruction(characteristic, ENABLE_NOTIFY_VALUE)
            ioQueue.addCharacteristicWriteInstruction(characteristic, LIGHT_ON_VALUE)
        } ?: Timber.e("qqq writeToService(). Sound characteristic not found")

    }

    /**
     * The SDK checks in both overloads route handling to this one on API 33 and later and to the
     * two-argument one below 33. Any forwarding by super to the other overload is therefore not
     * handled twice.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        byteArray: ByteArray
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handleCharacteristicsChanged(characteristic, byteArray)
        }
        super.onCharacteristicChanged(gatt, characteristic, byteArray)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        // The characteristic can be null in this older signature, and then nothing is handled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && characteristic != null) {
            handleCharacteristicsChanged(characteristic, null)
        }
        super.onCharacteristicChanged(gatt, characteristic)
    }

    /**
     * status is not checked, so a failed read is dispatched with whatever value arrived.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handleCharacteristicRead(characteristic, value)
        }
        super.onCharacteristicRead(gatt, characteristic, value, status)
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        // Below API 33 no array is passed, so the handlers fall back to the characteristic's
        // cached value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && characteristic != null) {
            handleCharacteristicRead(characteristic, null)
        }
        super.onCharacteristicRead(gatt, characteristic, status)
    }

    /**
     * Battery reading passed to setHopperListener callbacks, with value equality over level and
     * isCharging.
     */
    class BatteryStatus(private val level: Int, private val isCharging: Boolean) {
        fun getLevel(): Int {
            return level
        }

        fun isCharging(): Boolean {
            return isCharging
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BatteryStatus) return false

            if (level != other.level) return false
            if (isCharging != other.isCharging) return false

            return true
        }

        override fun hashCode(): Int {
            var result = level
            // Example: level 80 and charging gives 31 * 80 + 1 = 2481, and the same level not
            // charging gives 2480.
            result = 31 * result + (if (isCharging) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "BatteryStatus(level=$level, isCharging=$isCharging)"
        }
    }

    companion object {
        /**
         * The LED service and its four characteristics below share every group except the first.
         */
        val LED_SERVICE: UUID = "00001523-1212-efde-1523-785feabcd123".toUuid()
        private val DEVICE_INFORMATION_SERVICE: UUID =
            "0000180a-0000-1000-8000-00805f9b34fb".toUuid()
        val BATTERY_SERVICE: UUID = "0000180f-0000-1000-8000-00805f9b34fb".toUuid()
        private val BATTERY_LEVEL_CHAR: UUID = "00002a19-0000-1000-8000-00805f9b34fb".toUuid()
        private val BUTTON_CHAR_LED_TEST_SERVICE: UUID =
            "00001524-1212-efde-1523-785feabcd123".toUuid()
        private val LIGHT_CHAR_LED_TEST_SERVICE: UUID =
            "00001525-1212-efde-1523-785feabcd123".toUuid()
        private val SOUND_COMMAND_LED_TEST_SERVICE: UUID =
            "00001526-1212-efde-1523-785feabcd123".toUuid()
        private val ommand_CHAR_LED_TEST_SERVICE: UUID =
            "00001527-1212-efde-1523-785feabcd123".toUuid()


        val HARDWARE_REVISION_CHARACTERISTICS: UUID =
            "00002a27-0000-1000-8000-00805f9b34fb".toUuid()
        val FIRMWARE_REVISION_CHARACTERISTICS: UUID =
            "00002a26-0000-1000-8000-00805f9b34fb".toUuid()

        val CYRINIA_HOPPER_SERVICE_UUID = "0b40dfe0-7c04-43ae-a07a-aa28c52e9328".toUuid()
        val CYRINIA_HOPPER_READ_CHAR = "0b40dfe0-7c05-43ae-a07a-aa28c52e9328".toUuid()
        val CYRINIA_HOPPER_WRITE_CHAR = "0b40dfe0-7c06-43ae-a07a-aa28c52e9328".toUuid()

        /**
         * Compared exactly against the device alias or name read in onServicesDiscovered.
         */
        val HOPPER_NAME = "Hopper"

        private val OFF_VALUE = byteArrayOf(0)
        /**
         * The same byte serves as the descriptor value that enables notifications, the final
         * execute write in writeToService, and the first write in writeToHopper.
         */
        val ENABLE_NOTIFY_VALUE = byteArrayOf(1)
        val LIGHT_ON_VALUE = byteArrayOf(2)
        val LIGHT_OFF_VALUE = byteArrayOf(3)
        val RESET_VALUE = byteArrayOf(4)
        /**
         * Sent as the first byte of the two-byte volume payload to the "CYRINIA2" command
         * characteristic, followed by the volume.
         */
        private const val SOUND_LEVEL_COMMAND: Byte = 4
        /**
         * Written alone by applySoundLevelModifier on the "CYRINIA2" layout.
         */
        private val CONNECTION_SEQUENCE = byteArrayOf(20)
        private val ONE_VALUE = byteArrayOf(1)

        /**
         * The "CYRINIA2" service and characteristic UUIDs share every group except the first.
         */
        val CYRINIA_PRO_TEST_CONTROL_SERVICE_UUID = "72E80200-D54B-48EA-A00C-5EA3973CEBC7".toUuid()
        private val CYRINIA_PRO_DEVICE_INFORMATION_SERVICE_UUID = "72E80100-D54B-48EA-A00C-5EA3973CEBC7".toUuid()

        private val CYRINIA_PRO_BATTERY_CHAR = "72E80130-D54B-48EA-A00C-5EA3973CEBC7".toUuid()

        private val CYRINIA_PRO_HOPPER_CHAR = "72E80210-D54B-48EA-A00C-5EA3973CEBC7".toUuid()
        private val CYRINIA_PRO_SOUND_LEVEL_CHAR = "72E80211-D54B-48EA-A00C-5EA3973CEBC7".toUuid()
        private val CYRINIA_PRO_COMMAND_CHAR = "72E80240-D54B-48EA-A00C-5EA3973CEBC7".toUuid()
        private val CYRINIA_PRO_INFO_CHAR = "72E80110-D54B-48EA-A00C-5EA3973CEBC7".toUuid()
        private val CYRINIA_PRO_STATUS_CHAR = "72E80220-D54B-48EA-A00C-5EA3973CEBC7".toUuid()
        private val CYRINIA_PRO_EVENT_CHAR = "72E80230-D54B-48EA-A00C-5EA3973CEBC7".toUuid()

    }
}
