/*
 * Tracks whether the Bluetooth adapter is on as a two-valued state (2 on, 1 otherwise) and turns
 * changes into warning events. Initialize seeds the state from the adapter's enabled flag and
 * registers a receiver for adapter state broadcasts. Each broadcast is mapped by
 * handleAdapterIntent, and only a value that differs from the current state reaches
 * onStateChanged. Turning on registers a Refresh event; turning off registers a device-status
 * event when the device connection reports connected, then Startup and Reset, in that order.
 */
package com.cyrinia.app.app.initializers

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.bluetooth.BluetoothLeChecker
import timber.log.Timber
import javax.inject.Inject

/**
 * Handles Bluetooth state changes:
 * * sets the new state when the applications starts,
 * * listens to BLE state changes and calls state listeners when it changes.
 */
internal class BluetoothStateInitializer @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val bleChecker: BluetoothLeChecker,
    private val bluetoothAdapter: BluetoothAdapter?
) : StateProvider, Initializer {

    // 2 while the adapter is on, 1 otherwise
    override var state: Int = 1

    /**
     * Inner state changed handler. Sets the new state and calls the state
     * listeners.
     * @param newState the BLE adapter state to be set.
     */
    private fun onStateChanged(newState: Int) {
        state = newState

        val isOn = if (state == 2) "ON" else "OFF"
        Timber.d("BLUETOOTH STATE CHANGED: $isOn, CODE: $state ")

        when (newState) {
            2 -> eventProvider.register(WarningEvent.Refresh())
            else -> {
                // send the bluetooth is disabled
                if (cyriniaDeviceStateProvider.connection.isConnected) {
                    eventProvider.register(
                        WarningEvent.CyriniaDeviceStatus(cyriniaDeviceStateProvider.connection)
                    )
                }

                eventProvider.register(WarningEvent.Startup())
                eventProvider.register(WarningEvent.Reset())
            }
        }
    }

    private fun handleAdapterIntent(intent: Intent) {
        val newState =
            when (intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.STATE_OFF
            )) {
                // The listed codes map to 2; any other code, including STATE_TURNING_ON and a
                // missing extra that defaults to STATE_OFF, maps to 1, so the adapter only counts
                // as on once STATE_ON arrives.
                BluetoothAdapter.STATE_DISCONNECTED,
                BluetoothAdapter.STATE_CONNECTING,
                BluetoothAdapter.STATE_CONNECTED,
                BluetoothAdapter.STATE_DISCONNECTING,
                BluetoothAdapter.STATE_ON -> 2
                else -> 1
            }

        // TURNING_OFF followed by OFF both map to 1, so the off events are sent only once.
        if (newState != this.state) {
            onStateChanged(newState)
        }
    }

    override fun initialize(context: Context) {
        // Without an adapter no receiver is registered and state stays at 1.
        if (bluetoothAdapter == null) return

        if (bleChecker.isSupported()) {
            val initialState =
                if (bluetoothAdapter.isEnabled) {
                    2
                } else {
                    1
                }
            // Set directly instead of through onStateChanged, so no events are sent for the
            // starting state.
            state = initialState

            val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    handleAdapterIntent(intent)
                }
            }, intentFilter)
        }
    }
}
