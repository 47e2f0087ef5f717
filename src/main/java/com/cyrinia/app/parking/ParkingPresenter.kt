package com.cyrinia.app.parking

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import javax.inject.Inject

/**
 * The co-driver device's part in a started parking.
 */
class ParkingPresenter @Inject constructor(
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val parkingStartedCommandFactory: LightAndSoundPayload.PayloadFactory
) {
    /**
     * The connected device flashes and sounds the parking started signal; without a device nothing
     * is sent.
     */
    fun onParkingStarted() {
        cyriniaDeviceStateProvider.connection.writePayload(parkingStartedCommandFactory.create())
    }
}
