/*
 * Fetches combined pin and speed-camera markers for a bounding box from CombinedPinApi page by
 * page, merges the pages into one MarkerDelta and replaces the stored pins and cameras with it.
 * synchronize is the only public entry point. It chains queryService, bundleResponses and
 * handleResponse, which resizes the query area, writes pins then cameras and sends throttled
 * analytics. It then saves the bounds and the last-modified timestamp and finally clears cameras
 * held in the static id set. Start and finish are reported through WarningEventProvider, and an
 * error is logged, reported as a failed finish and swallowed, so the returned Completable never
 * signals an error.
 */
package com.cyrinia.app.service.warnings.combined

import android.location.Location
import app.analytics.AnalyticsListener
import app.analytics.ThrottledTracker
import battery.BatteryRepository
import app.location2.LocationBounds
import app.preferences.PreferenceManager
import app.settings2.SudoSettings
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.models.warnings.Marker
import com.cyrinia.app.models.warnings.MarkerDelta
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferences
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository
import com.cyrinia.app.service.warnings.pins.PinRepository
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.location.speedKph
import com.cyrinia.app.utils.network.NetworkUtils
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class MarkerSynchronizer
/**
 * Built by javax.inject constructor injection, so every collaborator arrives from the dependency
 * graph and none is created here.
 */
@Inject
constructor(
    private val service: CombinedPinApi,
    private val pinsRepository: PinRepository,
    private val camerasRepository: SpeedCameraRepository,
    private val preferences: SpeedCameraPreferences,
    private val preferenceManager: PreferenceManager,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val eventProvider: WarningEventProvider,
    private val analytics: AnalyticsListener,
    private val specialPermissionsRepository: SudoSettings,
    private val settingsRepository: UserSettingsManager,
    private val appFocusProvider: ForegroundStateProvider,
    private val batteryRepository: BatteryRepository,
) {

    // One tracker per synchronizer, shared by every handleResponse call; it gates the
    // DidUpdatePinDataEvent analytics call.
    private val throttler = ThrottledTracker()

    companion object {

        // Kotlin reduce throws on an empty list, so this only runs on the bundled list, which
        // holds at least one page.
        private fun List<MarkerDelta>.mergeDeletedData(): List<String> =
            map { it.deletedData }
                .reduce { t1, t2 -> t1 + t2 }

        // Concatenates each page's updatedData in page order; like mergeDeletedData it relies on a
        // non-empty list.
        private fun List<MarkerDelta>.mergeUpdatedData(): List<Marker> =
            map { it.updatedData }
                .reduce { t1, t2 -> t1 + t2 }

        // Reduce without a seed yields a Maybe, so a stream with no pages completes empty and the
        // rest of synchronize's success path is skipped.
        private fun Observable<MarkerDelta>.bundleResponses(): Maybe<List<MarkerDelta>> =
            map { listOf(it) }.reduce { t1, t2 -> t1 + t2 }
    }

    // Grows or shrinks the query area depending on how many pins the last sync returned
    private fun resizeArea(location: Location, pinsInArea: Int) {

        // Captured before any change so the analytics event can report both the old and the new
        // area.
        val previousArea = specialPermissionsRepository.sudoLowerAreaForPins

        val newArea = when {
            // Example: 250 pins at area 3 gives 4, which widens the area value for the next sync.
            pinsInArea > 200 -> {
                Timber.d("qqq pins in area > 200. ($pinsInArea). Resizing area")
                specialPermissionsRepository.sudoLowerAreaForPins + 1
            }
            // Zero pins is excluded here and falls to else, so an empty result never changes the
            // area.
            pinsInArea < 60 && pinsInArea > 0 -> {
                Timber.d("qqq pins in area < 60. ($pinsInArea). Resizing area")
                // The area value never drops below 1: at 1 with, say, 30 pins, the method returns
                // without writing or tracking anything.
                if (specialPermissionsRepository.sudoLowerAreaForPins > 1) {
                    specialPermissionsRepository.sudoLowerAreaForPins - 1
                } else {
                    return
                }
            }
            else -> {
                // Covers 0 and 60..200 pins, the range where the area is left alone and no event
                // is sent.
                return
            }
        }
        if (specialPermissionsRepository.sudoLowerAreaForPins != newArea) {
            specialPermissionsRepository.setSudoLowerAreaForPins(newArea)
            // patchLimitFactor runs only after a new area value is stored.
            settingsRepository.patchLimitFactor()
        }
        analytics.trackEvent(
            AnalyticsEvent.AreaOfPinsChangedEvent(
                location.latitude, location.longitude,
                pinsInArea, newArea, previousArea
            )
        )
    }

    // Emits (cameras received, cameras deleted) once the table has been wiped, refilled and the
    // incoming ids passed to removeStaticIds.
    private fun syncCameras(splitData: MarkerDelta.SplitDelta): Single<Pair<Int, Int>> {
        Timber.d("qqq sync markers split data cameras: ${splitData.cameras.size}")
        return camerasRepository
            .deleteAll()
            .andThen(camerasRepository.insertCameras(splitData.cameras).ignoreElement())
            .andThen(Completable.fromAction {
                val ids = splitData.cameras.map { it.id }
                // Runs before synchronize calls deleteStaticIds, so these incoming ids are removed
                // first, ahead of the later getStaticIds read.
                preferences.removeStaticIds(ids)
            })
            .andThen(Single.fromCallable { splitData.cameras.size to splitData.deletedCameras.size })
    }

    // Full replace: every stored pin is deleted, then the pins from this delta are saved.
    private fun syncPins(splitData: MarkerDelta.SplitDelta): Completable {
        Timber.d("qqq sync markers split data pins: ${splitData.pins.size}")
        return pinsRepository.deleteAll().andThen(
            pinsRepository.savePins(splitData.pins).ignoreElement()
        )
    }

    private fun deleteStaticIds(): CompletableSource {
        // Read when flatMapCompletable calls this, after syncCameras has already run
        // removeStaticIds.
        val ids = preferences.getStaticIds()
        return when (ids.isEmpty()) {
            // Nothing stored means nothing to delete, so the method skips the repository call.
            true -> Completable.complete()
            else -> camerasRepository.deleteByIds(ids).andThen(
                Completable.fromAction {
                    // Clearing the preferences happens only after deleteByIds succeeds, so a
                    // failed delete leaves the ids for the next sync.
                    preferences.removeStaticIds(ids)
                    preferences.resetStaticIds()
                }
            )
        }
    }

    private fun handleResponse(
        response: MarkerDelta,
        bounds: LocationBounds
    ): Single<Pair<Int, Int>> {
        val splitData = response.split()
        logSyncResponse(response.timestamp, splitData)
        Timber.d("qqq sync markers handle response update: ${response.updatedData.size}, delete: ${response.deletedData.size}")
        // Area resizing and the analytics below run when handleResponse is called, before the
        // returned Single is subscribed.
        resizeArea(bounds.location, splitData.total)
        // Pins are written before cameras; if the pin write fails, the camera table is not
        // touched.
        val result = syncPins(splitData).andThen(syncCameras(splitData))

        throttler.track {
            analytics.trackEvent(
                AnalyticsEvent.DidUpdatePinDataEvent(
                    bounds.n, bounds.e,
                    bounds.s, bounds.w,
                    splitData.pins.map { it.id }.joinToString(","),
                    splitData.cameras.map { it.id }.joinToString(","),
                    splitData.pins.size,
                    splitData.cameras.size,
                    splitData.deletePins.size,
                    splitData.deletedCameras.size,
                    bounds.speedKph.toDouble(),
                    cyriniaDeviceStateProvider.connection.isConnected,
                    bounds.location.latitude, bounds.location.longitude,
                    appFocusProvider.isForeground,
                    batteryRepository.getBatteryLevel(),
                    cyriniaDeviceStateProvider.connection.deviceName,
                )
            )
        }

        return result
    }

    private fun logSyncResponse(
        timestamp: String,
        splitData: MarkerDelta.SplitDelta
    ) {
        // Deleted camera and pin ids go into one list for a single log line.
        val ids = splitData.deletedCamsIds + splitData.deletedPinsIds
        Timber.d(
            "qqq SYNC timestamp: $timestamp, " +
                    "total: ${splitData.total}, " +
                    "pins (id-type-subtype): " +
                    splitData.pins.joinToString(" ") { "${it.id}-${it.type}-${it.subtype}" }
                    + ", " +
                    "cams (id-type-subtype): " +
                    splitData.cameras.joinToString(" ") { "${it.id}-${it.type}-${it.subtype}" }
                    + ", " +
                    "deleted ids: " +
                    ids.joinToString(" ")
        )
    }

    private fun queryService(bounds: LocationBounds): Observable<MarkerDelta> {

        Timber.d("qqq sync pins: WEST_SOUTH_EAST_NORTH: (${bounds.w},${bounds.s}," +
                "${bounds.e},${bounds.n}, $bounds)")
        Timber.d("qqq sync bounds: speed: ${bounds.location.speedKph}, bearing: ${bounds.location.bearing}, " +
                "long: ${bounds.location.longitude}, " +
                "lat: ${bounds.location.latitude}")
        // Starts with a null lastModified token; paginateMarkers supplies the token for each page
        // request.
        return NetworkUtils.paginateMarkers(null) { lastModified ->
            service.fetchCombinedPins(
                bounds.n,
                bounds.w,
                bounds.s,
                bounds.e,
                bounds.location.speedKph,
                bounds.location.bearing,
                bounds.location.latitude,
                bounds.location.longitude,
                lastModified
            )
        }
    }

    private fun saveSyncBounds(bounds: LocationBounds) {
        // Only the north and east edges are stored; south and west are not persisted.
        preferenceManager.putFloat("sync_north_lat", bounds.n.toFloat())
        preferenceManager.putFloat("sync_east_long", bounds.e.toFloat())

    }

    fun synchronize(bounds: LocationBounds): Completable {
        // Local to each call; it keeps the first page's timestamp, and with no pages it stays null
        // and is never saved.
        var modified: String? = null
        return queryService(bounds)
            .doOnNext {
                Timber.d("qqq sync markers size: ${it.updatedData.size}")
                if (modified == null) {
                    modified = it.timestamp
                }
            }
            .bundleResponses()
            .flatMapSingle { responses ->
                val delta = MarkerDelta(
                    null,
                    timestamp = responses.first().timestamp,
                    updatedData = responses.mergeUpdatedData(),
                    deletedData = responses.mergeDeletedData(),
                )
                // The merged delta takes the first page's timestamp and the updated and deleted
                // data of every page in order.
                handleResponse(delta, bounds)
            }
            .doOnSuccess {
                // Runs only when at least one page arrived and both the pin and camera writes
                // succeeded.
                saveSyncBounds(bounds)
                preferences.setLastModified(modified)
            }
            .flatMapCompletable { deleteStaticIds() }
            .toObservable<Any>()
            .share()
            .ignoreElements()
            .doOnComplete {
                // Reported on completion even when no pages arrived and nothing was written.
                eventProvider.register(WarningEvent.SynchronizationFinished(true))
            }
            .doOnError {
                Timber.e(it, "Error during marker synchronization")
                // Reports a failed finish; onErrorComplete then turns the error into completion
                // for the caller.
                eventProvider.register(WarningEvent.SynchronizationFinished(false))
            }
            .onErrorComplete()
            .doOnSubscribe {
                // Registered when the caller subscribes, so no SynchronizationStarted event is
                // sent until the Completable is subscribed.
                eventProvider.register(WarningEvent.SynchronizationStarted())
            }
    }
}
