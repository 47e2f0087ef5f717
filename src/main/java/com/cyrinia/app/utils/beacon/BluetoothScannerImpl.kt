/*
 * Runs a Bluetooth LE scan filtered by fixed service UUIDs and reports matching device addresses
 * to a caller. startDiscovery wraps startScan in an Observable subscribed on the injected
 * scheduler. Each address that passes the whitelist and onboarding check is emitted and handed to
 * onDiscover. Disposing the subscription, through stopDiscovery or a later startDiscovery, runs
 * the emitter's cancellable and stops the scan. Scan failures and refused starts never rescan
 * directly; they call the stored RestartListener. The scanning flag, delegate and lastRestartTime
 * are shared across these paths.
 */
package com.cyrinia.app.utils.beacon

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import androidx.annotation.RequiresApi
import app.analytics.AnalyticsListener
import app.common.CallLimiter
import app.common.DebugMessages
import app.common.ifExpired
import app.preferences.PreferenceManager
import app.rx.addTo
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.device.WhitelistRepository
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class BluetoothScannerImpl
@Inject constructor(
    private val bluetoothAdapter: BluetoothAdapter?,
    private val scheduler: Scheduler,
    private val preferenceManager: PreferenceManager,
    private val analytics: AnalyticsListener,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val storyRepository: StoryRepository,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider
) : BluetoothScanner{

    companion object {
        /**
         * Each UUID becomes one ScanFilter, and the platform reports a device that advertises any
         * one of them.
         */
        private val serviceUuids = listOf(
            "00001523-1212-efde-1523-785feabcd123",
            "0ef51523-d3f3-4e34-93de-8bcac38fc718",
            "0b40dfe0-7c04-43ae-a07a-aa28c52e9328",
            "72e81523-d54b-48ea-a00c-5ea3973cebc7"
        )
        private val deviceAddresses = listOf("DA:EF:16:CF:A1:9E", "D2:BC:9C:C8:25:90")
        private val hopperName = "Hopper"
        private val brandName = "cyrinia"
    }

    // Holds the listener from the latest startDiscovery; every restart request goes through it.
    private var delegate: BluetoothScanner.RestartListener? = null
    // Time of the last failure-driven restart, so scan failures trigger at most one restart within
    // each 300 000 ms window.
    private var lastRestartTime: Long = 0L

    // Set before a scan starts and cleared on stop, failure or a refused start;
    // restartIfNotScanning reads it.
    private var scanning: Boolean = false
    private val disposables = CompositeDisposable()

    // Its callback only asks for a restart when no scan is running and the device connection is
    // down.
    private val rateLimiter = CallLimiter(5, 30_000L) {
        restartIfNotScanning()
    }
    // Runs on the main looper so a delayed retry can be cancelled; stopDiscovery removes every
    // pending callback.
    private val handler = Handler(Looper.getMainLooper())

    override fun stopDiscovery() {

        Timber.d("zzz bluetooth flow bluetootchscanner stopDiscovery()")
        scanning = false
        // Disposing the subscription runs the emitter's cancellable, which calls stopScan with the
        // active callback.
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startScan(emitter: ObservableEmitter<String>) {

        // When tryCall() returns false no scan starts. A restart is requested after 30 s
        // instead.
        if (rateLimiter.tryCall()) {

            val scanCallback: ScanCallback = object : ScanCallback() {

                override fun onScanResult(
                    callbackType: Int,
                    result: ScanResult
                ) {

                    // When the whitelist is full, only whitelisted addresses pass. When a slot is
                    // free, only unknown addresses pass. For example, with a free slot a
                    // whitelisted address fails both checks and is dropped after onboarding.
                    val isWhitelisted = deviceWhitelistRepository.isWhitelisted(result.device.address)
                    val skipFilter = isWhitelisted && !deviceWhitelistRepository.hasEmptySlot()
                    var newDeviceFound: Boolean = false
                    if (deviceWhitelistRepository.hasEmptySlot()) {
                        newDeviceFound = !deviceWhitelistRepository.isWhitelisted(result.device.address)
                    }

                    // Before onboarding every device is reported; afterwards only known devices
                    // when no slot is free, or unknown devices when a slot is free
                    if (!storyRepository.isStoriesOnboarded() || skipFilter || newDeviceFound) {
                        emitter.onNext(result.device.address)
                    }
                }

                override fun onScanFailed(errorCode: Int) {
                    Timber.d("qqq newLeScan(). onScanFailed(). errorCode: $errorCode, restarting scanners")

                    // The block runs only if 300 000 ms have passed since lastRestartTime, and the
                    // value it receives becomes the new lastRestartTime.
                    ifExpired(lastRestartTime, 300_000L) {
                        lastRestartTime = it
                        analytics.trackEvent(AnalyticsEvent.BleEvent(
                            DebugMessages.failedSearchMessage(
                                errorCode
                            )
                        ))
                        scanning = false
                        delegate?.onRestartRequested()
                    }
                }

                override fun onBatchScanResults(results: MutableList<ScanResult>) {
                    Timber.d("qqq newLeScan(). onBatchScanResults(). results: $results")
                }
            }

            Timber.d("qqq starting scan")
            analytics.trackEvent(AnalyticsEvent.BleEvent("startingSearch"))

            scanning = true

            // If the adapter has no LE scanner, no scan starts and no results are emitted.
            bluetoothAdapter?.bluetoothLeScanner?.let { bluetoothLeScanner ->

                val filters: MutableList<ScanFilter> =
                    ArrayList(serviceUuids.size)
                for (i in serviceUuids) {
                    filters.add(
                        ScanFilter.Builder()
                            .setServiceUuid(ParcelUuid.fromString(i))
                            .build()
                    )
                }

                // Low-latency mode trades battery for the fastest result reporting.
                val settings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build()

                bluetoothLeScanner.startScan(filters, settings, scanCallback)


            }

            // The cancellable is registered here, so disposing the subscription is what stops this
            // particular callback's scan.
            emitter.setCancellable { stopScan(scanCallback) }


        } else {
            // Clearing the flag here lets the limiter's callback see that no scan is running.
            scanning = false
            Timber.d("qqq - Too many bluetooth scan start calls in the last 30 seconds - Retrying in 30 seconds")
            handler.postDelayed({
                restartScanners()
            }, 30_000L)
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopScan(scanCallback: ScanCallback) {
        Timber.d("qqq newLeScan(). stopScan")
        analytics.trackEvent(AnalyticsEvent.BleEvent("stoppingSearch"))
        // The adapter is non-null here because startDiscovery returns before subscribing when it
        // is null. If the adapter is off, the scan is not stopped and the flag stays as it was.
        if (bluetoothAdapter!!.isEnabled) {
            if (bluetoothAdapter.state == BluetoothAdapter.STATE_ON) {
                bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
                scanning = false
            }
        }
    }

    private fun restartScanners() {
        delegate?.onRestartRequested()
    }

    @SuppressLint("MissingPermission")
    private fun restartIfNotScanning() {
        Timber.d("qqq - BluetoothScanner - isScanning = $scanning")
        // Skips the restart while a scan runs or the device connection is up, so the limiter
        // cannot interrupt either of them.
        if (!scanning && !cyriniaDeviceStateProvider.connection.isConnected) {
            Timber.d("qqq - BluetoothScanner - Restarting scanners because they are not started")
            delegate?.onRestartRequested()
        }
    }

    // A null adapter makes this return silently, so onDiscover is never called. Otherwise any
    // earlier subscription is disposed, which stops its scan, before the new one starts.
    override fun startDiscovery(
        delegate: BluetoothScanner.RestartListener,
        onDiscover: (address: String) -> Unit
    ) {

        if (bluetoothAdapter == null) {
            return
        }

        this.delegate = delegate

        Timber.d("zzz bluetooth flow BluetoothScanner startDiscovery")

        disposables.clear()

        // startScan runs on the scheduler at subscription. Each emitted address goes to
        // onDiscover, and errors are only logged.
        Observable.create { emitter: ObservableEmitter<String> ->
            startScan(emitter)
        }.doOnNext { Timber.d("qqq stopping disposable") }
            .subscribeOn(scheduler)
            .subscribe({
                onDiscover(it)
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }


}
