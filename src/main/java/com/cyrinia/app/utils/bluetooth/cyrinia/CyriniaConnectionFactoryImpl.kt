/*
 * Opens a GATT link to an address, builds a CyriniaConnectionImpl around it with an I/O queue
 * writer, and registers logging, the connection, the writer and a monitoring callback on the link.
 * The monitor turns state changes into analytics events and raises a Reset warning on failure
 * unless a firmware update has started. It also feeds each successful connect into a rate counter.
 * The counter lives on the factory, so all connections it creates share one window; the third
 * connect counted in it raises a ScanStarted warning and a BatteryLowEvent.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

import app.analytics.AnalyticsListener
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.os.Handler
import battery.BatteryRepository
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import com.cyrinia.app.utils.bluetooth.BluetoothGattIoQueueHandlerFactory
import com.cyrinia.app.utils.bluetooth.GattConnectionFailedException
import com.cyrinia.app.utils.bluetooth.GattConnector
import com.cyrinia.app.utils.bluetooth.GattLoggingCallback
import com.cyrinia.app.utils.device.DeviceIdProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import app.common.DebugMessages
import app.preferences.PreferenceManager
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CyriniaConnectionFactoryImpl(
        private val bluetoothGattFactory: GattConnector,
        private val writerFactory: BluetoothGattIoQueueHandlerFactory,
        private val handler: Handler,
        private val deviceBlacklistCache: DeviceBlacklistCache,
        private val eventProvider: WarningEventProvider,
        private val analytics: AnalyticsListener,
        private val deviceIdProvider: DeviceIdProvider,
        private val appUpdateRepository: AppUpdateRepository,
        private val preferenceManager: PreferenceManager,
        private val batteryRepository: BatteryRepository,
        private val whitelistRepository: WhitelistRepository
) : CyriniaConnectionFactory {

    companion object {
        private const val GATT_CONNECTION_TIMEOUT = 8 // GATT status for a connection timeout
    }

    // Start of the current counting window and the connections counted in it.
    private var connectionWindowStartMillis: Long = 0
    private var connectionAttempts: Int = 0

    /**
     * An exception from connect propagates before a writer or connection exists, so a failed
     * attempt registers no callbacks.
     */
    @Throws(GattConnectionFailedException::class)
    override fun create(
            bluetoothAddress: String,
            listener: CyriniaConnectionListener,
            eventDriveReport: EventDriveReporter
    ): CyriniaConnection {
        Timber.d("qqq zzz bluetooth flow CyriniaConnectionFactory create")
        val gatt = bluetoothGattFactory.connect(bluetoothAddress)

        // The same writer instance goes to the connection and is registered as a callback on this
        // link below.
        val writer = writerFactory.create(gatt.gatt)

        val holder = gatt.gatt.services
        val gattDevice = gatt.gatt.device
        Timber.d("qqq holder: $holder , $gattDevice")

        val connection = CyriniaConnectionImpl(
                writer,
                gatt.gatt,
                listener,
                handler,
                deviceBlacklistCache,
                eventProvider,
                batteryRepository,
                whitelistRepository
        )

        gatt.addCallback(GattLoggingCallback())
        gatt.addCallback(connection)
        gatt.addCallback(writer)
        gatt.addCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(
                    gatt: BluetoothGatt?,
                    status: Int,
                    newState: Int
            ) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Timber.d("qqq gatt error status $status newState $newState")
                    // A failed status during a firmware update raises no Reset warning, but the
                    // error still goes to analytics.
                    if (!appUpdateRepository.isFirmwareUpdateStarted())
                        eventProvider.register(WarningEvent.Reset())
                    reportConnectionError(status, newState)
                } else {

                    Timber.d("qqq state $newState")
                    reportConnectionState(newState)

                    // Only successful transitions to connected are counted; disconnects and
                    // failures leave the counter alone.
                    if (newState == BluetoothProfile.STATE_CONNECTED)
                        checkConnectionFrequency(connection)
                }
            }
        })
        return connection
    }

    /**
     * Example: connects at 0 s, 5 s and 12 s give counts 1, 2 and 3, so the third triggers the
     * warning and the count restarts at 0; a second connect at 25 s would instead reset the window
     * and count as 1.
     */
    private fun checkConnectionFrequency(connection: CyriniaConnectionImpl) {
        Timber.d("qqq checkConnectionFrequency")
        // Zero means no window has begun, so the first connect opens one with a count of 1 and no
        // elapsed-time check.
        if (connectionWindowStartMillis == 0L) {
            connectionWindowStartMillis = System.currentTimeMillis()
            connectionAttempts = 1
        } else {
            val connectionWindow = System.currentTimeMillis() - connectionWindowStartMillis

            // toSeconds truncates, so 20.9 s reads as 20 and stays in the window; the reset sets
            // the count to 0 so the increment below makes this connect the first of the new
            // window.
            if (TimeUnit.MILLISECONDS.toSeconds(connectionWindow) > 20L) {
                resetConnectionWindow()
            }

            connectionAttempts++

            if (connectionAttempts == 3) {
                Timber.d("qqq checkConnectionFrequency frequencyLimit reached")
                // Resetting before the events means the warning fires again only after three more
                // counted connects.
                resetConnectionWindow()
                eventProvider.register(WarningEvent.ScanStarted())
                analytics.trackEvent(
                        AnalyticsEvent.BatteryLowEvent(
                                deviceIdProvider.getDeviceId(),
                                connection.batteryLevel
                        )
                )
            }
        }
    }

    private fun resetConnectionWindow() {
        connectionWindowStartMillis = System.currentTimeMillis()
        connectionAttempts = 0
    }

    private fun reportConnectionError(status: Int, newState: Int) {
        // Status 8 gets a fixed timeout label; any other failure is described by its status and
        // new state.
        if (status == GATT_CONNECTION_TIMEOUT) {
            analytics.trackEvent(AnalyticsEvent.BleEvent("connectionTimedOut"))
        } else {
            analytics.trackEvent(
                    AnalyticsEvent.BleEvent(
                            DebugMessages.connectionLostMessage(
                                    status,
                                    newState
                            )
                    )
            )
        }
    }

    private fun reportConnectionState(newState: Int) {
        // Other states, such as connecting, send no event.
        when (newState) {
            BluetoothProfile.STATE_DISCONNECTED -> {
                analytics.trackEvent(
                        AnalyticsEvent.BleEvent("disconnectSuccess"))
            }
            BluetoothProfile.STATE_CONNECTED -> {
                analytics.trackEvent(
                        AnalyticsEvent.BleEvent("connectionSuccess"))
            }
        }
    }
}
