package com.cyrinia.app.utils.beacon

import android.os.Handler
import android.os.RemoteException
import notification.NotificationFactory
import javax.inject.Inject
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import timber.log.Timber

class BeaconScannerImpl @Inject constructor(
    private val beaconManager: BeaconManager,
    private val region: Region,
    private val handler: Handler,
    consumerFactory: BeaconConnectionFactory,
    private val notificationFactory: NotificationFactory
) : BluetoothScanner {

    /**
     * Set only after q0 succeeds. It makes stopDiscovery2 tear down once per successful bind.
     */
    private var bound: Boolean = false
    private val beaconConsumer: org.altbeacon.beacon.g_2
    private fun createBeaconConsumer(
        consumerFactory: BeaconConnectionFactory
    ): org.altbeacon.beacon.g_2 =
        consumerFactory.createConnection {
            try {
                beaconManager.q0(region)
                // A RemoteException from q0 leaves bound false, so stopDiscovery2 skips teardown.
                bound = true
            } catch (e: RemoteException) {
                Timber.w(e)
            }
        }

    private val regionListener: org.altbeacon.beacon.h_2
    private fun createRegionListener(): org.altbeacon.beacon.h_2 =
        object : org.altbeacon.beacon.h_2 {
            override fun a(region: Region) {
                Timber.d("didEnterRegion $region")
                try {
                    beaconManager.s0(region)
                } catch (e: RemoteException) {
                    Timber.w(e)
                }
            }

            override fun b(region: Region) {
                Timber.d("didExitRegion $region")
                try {
                    beaconManager.w0(region)
                } catch (e: RemoteException) {
                    Timber.w(e)
                }
            }

            override fun c(state: Int, region: Region) {
                Timber.d("didDetermineStateForRegion $state $region")
            }
        }

    /**
     * Both vals are built here, after the constructor properties their lambdas capture are set.
     */
    init {
        beaconConsumer = createBeaconConsumer(consumerFactory)
        regionListener = createRegionListener()
    }

    private fun stopScanning() {
        beaconManager.c0()
        beaconManager.d0()
        try {
            beaconManager.u0(region)
            beaconManager.w0(region)
        } catch (e: RemoteException) {
            Timber.w(e)
        }
        // This is a separate try so z0 and s still run when the region calls above throw.
        try {
            beaconManager.z0(beaconConsumer)
            beaconManager.s()
        } catch (illegalStateException: IllegalStateException) {
            Timber.e(illegalStateException)
        }
    }

    override fun stopDiscovery2() {
        // Cleared before stopping, so a repeated call does nothing even if stopScanning throws.
        if (bound) {
            bound = false
            stopScanning()
        }
    }

    override fun startDiscovery(
        delegate: BluetoothScanner.RestartListener,
        onDiscover: (address: String) -> Unit
    ) {
        Timber.d("startDiscovery")
        // When U() is true nothing is registered again.
        if (!beaconManager.U()) {
            beaconManager.t(notificationFactory.create(), 1);
            beaconManager.j { beacons, _ ->
                beaconManager.d0()
                Timber.d("didRangeBeaconsInRegion $beacons")
                // Only the first beacon of each callback is reported; an empty result reports
                // nothing.
                beacons.firstOrNull()?.also {
                    // onDiscover runs on the handler's thread, not the ranging callback's.
                    handler.post {
                        it.bluetoothAddress.also(onDiscover)
                    }
                }
            }
            beaconManager.i(regionListener)
            beaconManager.o(beaconConsumer)
        }
    }

}
