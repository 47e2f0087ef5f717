/*
 * Runs the warning service. start puts the service in the foreground with a passive notification
 * and starts a fixed list of trackers once; stop halts them. A started flag keeps repeated start
 * or stop calls from touching the trackers twice, while the foreground call repeats on every
 * start. Trackers are started and stopped in list order. stop keeps going when one tracker throws,
 * but start does not.
 */
package com.cyrinia.app.service.warnings

import com.cyrinia.app.service.CyriniaService
import com.cyrinia.app.service.warnings.trackers.AnalyticsTracker
import com.cyrinia.app.service.warnings.trackers.BeaconTracker
import com.cyrinia.app.service.warnings.trackers.BluetoothTracker
import com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTracker
import com.cyrinia.app.service.warnings.trackers.EventReleaseTracker
import com.cyrinia.app.service.warnings.trackers.LocalBoundsTracker
import com.cyrinia.app.service.warnings.trackers.LocalPinsTracker
import com.cyrinia.app.service.warnings.trackers.LocationTracker
import com.cyrinia.app.service.warnings.trackers.NearbyPinTracker
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import com.cyrinia.app.service.warnings.trackers.PinEventTracker
import com.cyrinia.app.service.warnings.trackers.PushNotificationTracker
import com.cyrinia.app.service.warnings.trackers.ReleasableEventTracker
import com.cyrinia.app.service.warnings.trackers.ReportTracker
import com.cyrinia.app.service.warnings.trackers.Tracker
import com.cyrinia.app.service.warnings.trackers.VibrationTracker
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker
import com.cyrinia.app.utils.network.auth.LogoutTracker
import javax.inject.Inject
import javax.inject.Named
import notification.NotificationFactory
import timber.log.Timber

class WarningLifecycleImpl @Inject constructor(
    @Named("passive") private val passiveFactory: NotificationFactory,
    private val cyriniaService: CyriniaService,
    beaconTracker: BeaconTracker,
    bluetoothTracker: BluetoothTracker,
    logoutTracker: LogoutTracker,
    vibrationTracker: VibrationTracker,
    releasableEventTracker: ReleasableEventTracker,
    eventReleaseTracker: EventReleaseTracker,
    localBoundsTracker: LocalBoundsTracker,
    nearbyPinTracker: NearbyPinTracker,
    localPinsTracker: LocalPinsTracker,
    pinEventTracker: PinEventTracker,
    reportTracker: ReportTracker,
    connectionStateNotificationTracker: ConnectionStateNotificationTracker,
    warnEventNotificationTracker: WarnEventNotificationTracker,
    analyticsTracker: AnalyticsTracker,
    networkConnectionStateTracker: NetworkConnectionStateTracker,
    pushNotificationTracker: PushNotificationTracker,
    locationTracker: LocationTracker,
) : WarningLifecycle {

    companion object {
        /**
         * Holds the instance on which start was last called; stop leaves it set.
         */
        private var instance: WarningLifecycleImpl? = null
    }

    /**
     * Both start and stop walk this list front to back, so the beacon and bluetooth trackers start
     * first and the location tracker starts last; reordering changes the start-up order.
     */
    private val trackers: List<Tracker> = listOf(
        beaconTracker,
        bluetoothTracker,
        logoutTracker,
        vibrationTracker,
        releasableEventTracker,
        eventReleaseTracker,
        localBoundsTracker,
        nearbyPinTracker,
        localPinsTracker,
        pinEventTracker,
        reportTracker,
        connectionStateNotificationTracker,
        warnEventNotificationTracker,
        analyticsTracker,
        networkConnectionStateTracker,
        pushNotificationTracker,
        locationTracker,
    )

    /**
     * False until start has run the trackers; stop resets it so a later start runs them again.
     */
    private var started = false

    override fun start() {
        instance = this
        Timber.d("qqq service service.startForeground")
        // 1 is the id of the foreground notification
        cyriniaService.startForeground(1, passiveFactory.create())
        // The foreground call sits outside this guard, so a second start repeats it without
        // restarting the trackers.
        if (!started) {
            Timber.d("qqq service starting trackers")
            // A tracker whose start throws leaves started false and the trackers after it
            // unstarted, since nothing here catches the exception.
            trackers.forEach {
                it.start()
                Timber.d("qqq service starting tracker: $it")
            }
            started = true
        }
    }

    override fun stop() {
        if (started) {
            Timber.d("qqq service Stopping services")
            trackers.forEach {
                // Each stop is caught on its own, so one failing tracker does not keep the rest
                // from stopping; the error is only logged.
                try {
                    it.stop()
                } catch (e: Exception) {
                    Timber.e("qqq failed $e")
                }
            }
            started = false
        }
    }
}
