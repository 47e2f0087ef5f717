/*
 * Builds a device connection for a Bluetooth address and listener; creation is declared to throw
 * GattConnectionFailedException.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import com.cyrinia.app.utils.bluetooth.GattConnectionFailedException

interface CyriniaConnectionFactory {

    @Throws(GattConnectionFailedException::class)
    fun create(
        bluetoothAddress: String,
        listener: CyriniaConnectionListener,
        eventDriveReport: EventDriveReporter
    ): CyriniaConnection
}
