/*
 * Discovers beacons in one AltBeacon region and reports the Bluetooth address of the first beacon
 * ranged. startDiscovery turns on foreground-service scanning, registers a one-shot range notifier
 * and the region listener, sets bound and binds the consumer. The block passed to
 * consumerFactory.createConnection then starts monitoring the region. Entering the region starts
 * ranging and leaving it stops ranging. The first ranging callback removes the range notifiers and
 * posts the first beacon's address to onDiscover through the handler. stopDiscovery reverses all
 * of this only while bound is set.
 */
package com.cyrinia.app.utils.beacon

import android.os.Handler
import android.os.RemoteException
import notification.NotificationFactory
import javax.inject.Inject
import javax.inject.Named
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import timber.log.Timber

class BeaconScannerImpl @Inject constructor(
    private val beaconManager: BeaconManager,
    private val region: Region,
    private val handler: Handler,
    consumerFactory: BeaconConnectionFactory,
    @Named("minPriority") private val notificationFactory: NotificationFactory
) : BluetoothScanner {

    /**
     * Set when startDiscovery binds the consumer. It makes stopDiscovery tear down once per bind.
     */
    private var bound: Boolean = false
    /**
     * Built in init from consumerFactory. The same instance goes to bind in startDiscovery and to
     * unbind in stopScanning.
     */
    private val beaconConsumer: org.altbeacon.beacon.BeaconConsumer
    private fun createBeaconConsumer(
        consumerFactory: BeaconConnectionFactory
    ): org.altbeacon.beacon.BeaconConsumer =
        consumerFactory.createConnection {
            try {
                beaconManager.startMonitoring(region)
                // A RemoteException from startMonitoring is logged; bound stays set so stopDiscovery still tears down.
                bound = true
            } catch (e: RemoteException) {
                Timber.w(e)
            }
        }

    /**
     * Registered as a monitor notifier in startDiscovery, so ranging runs only while the device is
     * inside the region.
     */
    private val regionListener: org.altbeacon.beacon.MonitorNotifier
    private fun createRegionListener(): org.altbeacon.beacon.MonitorNotifier =
        object : org.altbeacon.beacon.MonitorNotifier {
            override fun didEnterRegion(region: Region) {
                Timber.d("didEnterRegion $region")
                try {
                    beaconManager.startRangingBeacons(region)
                } catch (e: RemoteException) {
                    Timber.w(e)
                }
            }

            override fun didExitRegion(region: Region) {
                Timber.d("didExitRegion $region")
                try {
                    beaconManager.stopRangingBeacons(region)
                } catch (e: RemoteException) {
                    Timber.w(e)
                }
            }

            override fun didDetermineStateForRegion(state: Int, region: Region) {
                Timber.d("didDetermineStateForRegion $state $region")
            }
        }

    init {
        beaconConsumer = createBeaconConsumer(consumerFactory)
        regionListener = createRegionListener()
    }

    private fun stopScanning() {
        // These calls clear every monitor and range notifier on the shared beaconManager, not just
        // the ones added here.
        beaconManager.removeAllMonitorNotifiers()
        beaconManager.removeAllRangeNotifiers()
        try {
            beaconManager.stopMonitoring(region)
            beaconManager.stopRangingBeacons(region)
        } catch (e: RemoteException) {
            Timber.w(e)
        }
        // This is a separate try so unbind and disableForegroundServiceScanning still run when the region calls above throw.
        try {
            beaconManager.unbind(beaconConsumer)
            beaconManager.disableForegroundServiceScanning()
        } catch (illegalStateException: IllegalStateException) {
            Timber.e(illegalStateException)
        }
    }

    override fun stopDiscovery() {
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
        // When isAnyConsumerBound() is true nothing is registered again.
        if (!beaconManager.isAnyConsumerBound()) {
            // Hands the notification from notificationFactory, with notification id 1, to the
            // library for its foreground scanning service.
            beaconManager.enableForegroundServiceScanning(notificationFactory.create(), 1);
            beaconManager.addRangeNotifier { beacons, _ ->
                beaconManager.removeAllRangeNotifiers()
                Timber.d("didRangeBeaconsInRegion $beacons")
                beacons.firstOrNull()?.also {
                    // onDiscover runs on the handler's thread, not on the library's callback
                    // thread.
                    handler.post {
                        it.bluetoothAddress.also(onDiscover)
                    }
                }
            }
            beaconManager.addMonitorNotifier(regionListener)
            // Setting bound before bind lets stopDiscovery tear down even if the connection block
            // never runs.
            bound = true
            beaconManager.bind(beaconConsumer)
        }
    }

}
