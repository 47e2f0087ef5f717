/*
 * Feeds location events into the preventive warning manager and answers its callbacks. The init
 * block subscribes to LocationObtained events. While warnings are enabled, each event launches a
 * coroutine that registers the listener with freshly read settings and then hands over the
 * location. The manager calls back for road data by way id or by location, which is fetched and
 * pushed back as a RoadTree. It also calls back for alerts, raised through the event provider, and
 * for tracking, sent to the CDP client.
 */
package com.cyrinia.app.preventive_warning.service

import android.location.Location
import com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.cdp.CdpClient
import com.cyrinia.preventive_warning.manager.PreventiveWarningManager
import com.cyrinia.preventive_warning.manager.WarningListener
import com.cyrinia.preventive_warning.models.RoadTree
import com.cyrinia.preventive_warning.models.WarningSettings
import com.cyrinia.preventive_warning.models.WarningType
import com.cyrinia.app.main.settings.preventive_warnings.ExceedType
import app.feature.SettingsStore
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.warnings.preventive.PreventiveWarningsSettings
import timber.log.Timber

class PreventiveWarningServiceImpl @Inject constructor(
    val preventiveWarningManager: PreventiveWarningManager,
    val preventiveWarningApiRepository: PreventiveWarningApiRepository,
    private val preventiveWarningsRepository: PreventiveWarningsSettings,
    val eventProvider: WarningEventProvider,
    val rudderStack: CdpClient,
    private val featureManifestRepository: SettingsStore
) : PreventiveWarningService {

    /**
     * Every launch here runs on the Default pool, so coroutines started for consecutive locations
     * or fetches may run concurrently and finish out of order.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the location subscription made in init.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Forwards a location update to the preventive warning manager.
     */
    private fun locationUpdate(location: Location) {
        // Nothing is evaluated while preventive warnings are off.
        val settings = warningSettings() ?: return
        scope.launch {
            // Registering on every location, not once, passes the settings read just now, so a
            // changed exceed type or value applies from the next fix.
            preventiveWarningManager.register(preventiveCallback, settings)
            preventiveWarningManager.processLocation(location)
        }
    }

    /**
     * Fetches road network data on request of the manager, raises the preventive alert
     * and forwards tracked events to the rudderStack client.
     */
    private val preventiveCallback = object : WarningListener {
        override fun onTopLevelWay(wayId: String) {
            scope.launch {
                try {
                    // Each emitted item becomes its own RoadTree update; an IOException stops
                    // collection and is only logged, and updates already pushed stay in place.
                    preventiveWarningApiRepository.fetch(wayId).collect {
                        preventiveWarningManager.updateRoadTree(RoadTree(it))
                    }
                } catch (e: IOException) {
                    Timber.d(e, "qqq PREVENTIVE way fetch failed")
                }
            }
        }

        override fun onUnmatchedLocation(location: Location) {
            scope.launch {
                try {
                    // Same fetch-and-update path as onTopLevelWay, but keyed by the raw location.
                    preventiveWarningApiRepository.fetch(location).collect {
                        preventiveWarningManager.updateRoadTree(RoadTree(it))
                    }
                } catch (e: IOException) {
                    Timber.d(e, "qqq PREVENTIVE location fetch failed")
                }
            }
        }

        override fun onAlertStateChanged(shouldAlert: Boolean) {
            // A false state is ignored; only a true state emits PreventiveAlert.
            if (shouldAlert) {
                Timber.d("qqq PREVENTIVE shouldAlert")
                eventProvider.register(WarningEvent.PreventiveAlert)
            }
        }

        override fun trackEvent(eventName: String, data: Map<String, Any>) {
            Timber.d("qqq PREVENTIVE receivedEvent = $eventName")
            Timber.d("qqq PREVENTIVE receivedEvent = $data")
            rudderStack.track(eventName, data)
        }

        override fun logEvent(message: String?) {
            Timber.d("qqq PREVENTIVE error $message")
        }

        override fun logInfo(message: String) {
            Timber.d("qqq PREVENTIVE inf $message")
        }

        override fun logWarning(message: String) {
            Timber.d("qqq PREVENTIVE error $message")
        }
    }

    /**
     * Placed after preventiveCallback, so the callback is initialized even if an event arrives
     * during construction; LATEST keeps only the newest location when updates outpace handling.
     */
    init {
        disposables.add(
            eventProvider.observeEvents(WarningEvent.LocationObtained::class, BackpressureStrategy.LATEST)
                .subscribe { locationUpdate(it.location) }
        )
    }

    /**
     * The user's exceed type and value (km/h or percent over the limit), or null while preventive
     * warnings are off.
     */
    private fun warningSettings(): WarningSettings? {
        if (!preventiveWarningsRepository.arePreventiveWarningsEnabled()) return null
        val value = preventiveWarningsRepository.preventiveWarningsExceedValue.toDouble()
        return WarningSettings(
            if (preventiveWarningsRepository.preventiveWarningsExceedType == ExceedType.PERCENT.ordinal) {
                WarningType.Relative(value)
            } else {
                WarningType.Absolute(value)
            }
        )
    }
}
