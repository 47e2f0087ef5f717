/*
 * Watches for nearby Bluetooth devices and reports an accepted address as a BeaconDiscovered
 * warning event. start() subscribes to warning events that each restart discovery, and to a
 * device-connected event that stops both scanners, then runs a first pass. Each pass merges one or
 * two scanners' results into onBeaconDiscovered, which filters them by whitelist and story
 * onboarding state. The scan subscription is kept in both scanDisposable and compositeDisposable,
 * so stop() or a new start() ends it along with the event subscriptions.
 */
package com.cyrinia.app.service.warnings.trackers

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.service.warnings.VersionStore
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.beacon.BluetoothScanner
import com.cyrinia.app.utils.device.WhitelistRepository
import app.feature.SettingsStore
import firmware.FirmwareUpdater
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class BeaconTracker @Inject constructor(
    @Named("bluetoothScanner") private val bluetoothScanner: BluetoothScanner,
    @Named("beaconScanner") private val beaconScanner: BluetoothScanner,
    eventProvider: WarningEventProvider,
    private val deviceVersionRepository: VersionStore,
    private val firmwareUpdater: FirmwareUpdater,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val context: Context,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val featureManifestRepository: SettingsStore,
    private val storyRepository: StoryRepository,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
) : Tracker, BluetoothScanner.RestartListener {

    private val eventBus = eventProvider
    /**
     * Starts as an already-disposed handle, so the dispose() at the top of startDiscovery does
     * nothing before any scan has run.
     */
    private var scanDisposable: Disposable = Disposables.disposed()
    private val compositeDisposable = CompositeDisposable()

    private fun startScanning(scanner: BluetoothScanner,emitter: SingleEmitter<String>,) {
        // A Single emitter delivers only its first success, so each scanner contributes at most
        // one address per pass.
        scanner.startDiscovery(this) { address ->
            emitter.onSuccess(address)
        }
        eventBus.register(WarningEvent.ScanStopped())
    }

    /**
     * A null adapter counts as Bluetooth being off.
     */
    private fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled ?: false

    private fun onBeaconDiscovered(address: String) {
        // A device counts when it is listed and no slot is free, or unlisted while a slot is free
        val isWhitelisted = deviceWhitelistRepository.isWhitelisted(address) && !deviceWhitelistRepository.hasEmptySlot()
        val isUnlistedInverted = deviceWhitelistRepository.hasEmptySlot() && !deviceWhitelistRepository.isWhitelisted(address)

        // Before story onboarding, every address is accepted. For example, with a free slot and an
        // unlisted address the second flag is true; with a free slot and a listed address both
        // flags are false, so the address is ignored. Disposing the merged subscription drops any
        // address still to come from the other scanner, but the scanners are not told to stop
        // here.
        if (!storyRepository.isStoriesOnboarded() || isWhitelisted || isUnlistedInverted) {
            scanDisposable.dispose()
            eventBus.register(WarningEvent.BeaconDiscovered(address))
        }
    }

    /**
     * A missing stored hardware or firmware version means a reconnect is needed; otherwise the
     * answer depends on whether the firmware updater finds the current connection ready.
     */
    private fun needsReconnect(): Boolean{
        if(deviceVersionRepository.getLastHardwareVersion() == null){
            return true
        }
        if(deviceVersionRepository.getLastFirmwareVersion() == null){
            return true
        }
        return !firmwareUpdater.isConnectionReady(cyriniaDeviceStateProvider.connection)
    }

    private fun startDiscovery() {
        Timber.d("qqq bluetooth flow beacon tracker startDiscovery")

        // Disposing the previous pass first keeps repeated triggers from stacking parallel
        // subscriptions.
        scanDisposable.dispose()

        // On Android 12+ scanning is skipped when the Bluetooth permissions are denied
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED)
        )
            return


        if (isBluetoothEnabled()) {

            val scanners = mutableListOf<BluetoothScanner>()

            // The beacon scanner runs only while a reconnect is needed and the setting allows it;
            // the plain Bluetooth scanner runs in every pass.
            if(needsReconnect() && featureManifestRepository.isBeaconScannerEnabled){
                scanners.add(beaconScanner)
                scanners.add(bluetoothScanner)
            } else {
                scanners.add(bluetoothScanner)
            }

            val singles = scanners.map { scanner ->
                Single.create<String> { emitter ->
                    startScanning(scanner, emitter)
                }
            }

            // The merge emits each scanner's address in the order the addresses arrive.
            scanDisposable = Single.merge(singles)
                .subscribe(
                    { address ->
                        onBeaconDiscovered(address)                        },
                    { error ->
                        Timber.e(error)
                    })

            compositeDisposable.add(scanDisposable)

        } else {
            Timber.d("startDiscovery()  FAIL, Bluetooth disabled")
        }
    }

    override fun onRestartRequested() {
        Timber.d("qqq >>> Restart scanners")
        // stop() must run first, so that start() subscribes again from a clean state instead of
        // doubling the listeners.
        stop()
        start()
    }

    override fun start() {
        // Clearing, unlike disposing, keeps the composite usable while dropping subscriptions left
        // from an earlier start().
        compositeDisposable.clear()
        // LATEST keeps only the newest pending event of each kind if the handler falls behind.
        compositeDisposable.addAll(
            eventBus.observeEvents(WarningEvent.Refresh::class, BackpressureStrategy.LATEST).subscribe { startDiscovery() },
            eventBus.observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST).subscribe { startDiscovery() },
            eventBus.observeEvents(WarningEvent.Logout::class, BackpressureStrategy.LATEST).subscribe { startDiscovery() },
            eventBus.observeEvents(WarningEvent.Cancel::class, BackpressureStrategy.LATEST).subscribe { startDiscovery() },
            eventBus.observeEvents(WarningEvent.Shutdown::class, BackpressureStrategy.LATEST).subscribe { startDiscovery() },
            eventBus.observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST).subscribe {
                // Both scanners are stopped whichever ones the current pass started, and
                // scanDisposable is left as it is.
                val scanners = mutableListOf<BluetoothScanner>()
                scanners.add(beaconScanner)
                scanners.add(bluetoothScanner)
                scanners.forEach { scanner ->
                    scanner.stopDiscovery()
                }
            },
        )

        startDiscovery()
    }

    override fun stop() {
        Timber.d("qqq bluetooth flow beaconTracker stopDiscovery")

        compositeDisposable.clear()
        scanDisposable.dispose()
        beaconScanner.stopDiscovery()
        bluetoothScanner.stopDiscovery()
    }
}
