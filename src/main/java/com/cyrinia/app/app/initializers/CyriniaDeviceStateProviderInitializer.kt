/*
 * Keeps a current connection and a numeric state in step with device and scan events, and answers
 * device identity queries from that connection. Each call to initialize subscribes to the event
 * provider. Each subscription overwrites both fields, resetting connection to the null placeholder
 * except on CyriniaDeviceConnected, which stores the event's connection.
 */
package com.cyrinia.app.app.initializers

import android.content.Context
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import app.utils.hardwareName

/**
 * Derives state from events: 1 after ScanStopped, Startup, Reset or Logout; 2 after
 * BeaconDiscovered; 3 after CyriniaDeviceConnected. The latest event wins.
 */
@Singleton
class CyriniaDeviceStateProviderInitializer @Inject constructor(
    private val eventProvider: WarningEventProvider,
) : Initializer, CyriniaDeviceStateProvider {

    /**
     * Starts as the shared null placeholder, so isDeviceType and deviceName never read a null
     * connection.
     */
    override var connection: CyriniaConnection = CyriniaConnection.NULL_HOLDER.nullConnection

    override var state = 1

    override fun isDeviceType(deviceTypeName: String) =
        connection.serialNumber == deviceTypeName

    override val deviceName: String
        get() = connection.serialNumber.hardwareName(connection.deviceName)

    /**
     * Holds the four subscriptions so that a later initialize can drop them.
     */
    private val disposables = CompositeDisposable()

    override fun initialize(context: Context) {
        Timber.d("dfu initialized ")
        // clear disposes the earlier subscriptions but leaves the container usable, so calling
        // initialize again does not leave duplicate handlers changing state.
        disposables.clear()
        // LATEST keeps only the newest undelivered event of each type when the subscriber lags,
        // which suits handlers that only overwrite state.
        val beaconDiscTimeout = eventProvider.observeEvents(
            WarningEvent.ScanStopped::class,
            BackpressureStrategy.LATEST
        )
            .subscribe {
                state = 1
                connection = CyriniaConnection.NULL_HOLDER.nullConnection
                Timber.d("dfu connection change beacon disc started $state")
            }
        val beaconDiscovered = eventProvider.observeEvents(
            WarningEvent.BeaconDiscovered::class,
            BackpressureStrategy.LATEST
        )
            .subscribe {
                state = 2
                connection = CyriniaConnection.NULL_HOLDER.nullConnection
                Timber.d("dfu connection change beacon discovered $state")
            }
        val connected = eventProvider.observeEvents(
            WarningEvent.CyriniaDeviceConnected::class,
            BackpressureStrategy.LATEST
        )
            .subscribe {
                state = 3
                connection = it.connection
                Timber.d("dfu connection change bt con $state")
            }

        // Startup, Reset and Logout share one merged subscription because all three reset to state
        // 1 with the placeholder connection.
        val disconnected =
            Flowable.merge(
                eventProvider.observeEvents(
                    WarningEvent.Startup::class,
                    BackpressureStrategy.LATEST
                ),
                eventProvider.observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST),
                eventProvider.observeEvents(WarningEvent.Logout::class, BackpressureStrategy.LATEST)
            )
                .subscribe {
                    state = 1
                    connection = CyriniaConnection.NULL_HOLDER.nullConnection
                    Timber.d("dfu connection change bt disc $state")
                }

        disposables.addAll(beaconDiscTimeout, beaconDiscovered, connected, disconnected)

    }

}
