package com.cyrinia.app.preventive_warning.service

import android.location.Location
import com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.EventProvider
import com.cyrinia.cdp.CdpClient
import com.cyrinia.preventive_warning.manager.PreventiveWarningManager
import com.cyrinia.preventive_warning.manager.WarningListener
import com.cyrinia.preventive_warning.models.RoadTree
import app.feature.SettingsStore
import io.reactivex.disposables.CompositeDisposable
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
    val eventProvider: EventProvider,
    val rudderStack: CdpClient,
    private val featureManifestRepository: SettingsStore
) : PreventiveWarningService {

    /**
     * Default dispatcher, so every launched call runs off the caller's thread and the listener
     * callbacks return without waiting.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Forwards a location update to the preventive warning manager.
     */
    private fun locationUpdate(location: Location) {
        // Each update gets its own coroutine, so the caller never blocks and nothing here orders
        // one update against the next.
        scope.launch {
            preventiveWarningManager.updateLocation(location)
        }
    }

    /**
     * Fetches road network data on request of the manager, raises the preventive alert
     * and forwards tracked events to the rudderStack client.
     */
    private val preventiveCallback = object : WarningListener {
        override fun requestRoadNetworkWayId(wayId: String) {
            scope.launch {
                // Every value the flow emits is wrapped in a new RoadTree and passed to the
                // manager, one per emission.
                preventiveWarningApiRepository.fetchRoadNetworkByWayId(wayId).collect {
                    preventiveWarningManager.updateRoadTree(RoadTree(it))
                }
            }
        }

        override fun requestRoadNetworkLocation(location: Location) {
            scope.launch {
                preventiveWarningApiRepository.fetchRoadNetworkByLocation(location).collect {
                    preventiveWarningManager.updateRoadTree(RoadTree(it))
                }
            }
        }

        // Only a true state registers an event; a change to false does nothing here.
        override fun onAlertStateChanged(shouldAlert: Boolean) {
            if (shouldAlert) {
                Timber.d("qqq PREVENTIVE shouldAlert")
                eventProvider.register(WarningEvent.PreventiveAlert)
            }
        }

        override fun trackEvent(eventName: String, data: Map<String, Any>) {
            Timber.d("qqq PREVENTIVE receivedEvent = $eventName")
            Timber.d("qqq PREVENTIVE receivedEvent = $data")
            // Event name and data go to the client unchanged.
            rudderStack.track(eventName, data)
        }

        override fun logEvent(message: String) {
            Timber.d("qqq PREVENTIVE error $message")
        }

        override fun logInfo(message: String) {
            Timber.d("qqq PREVENTIVE inf $message")
        }

        override fun logWarning(message: String) {
            Timber.d("qqq PREVENTIVE error $message")
        }
    }
}
