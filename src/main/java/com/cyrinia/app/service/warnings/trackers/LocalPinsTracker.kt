/*
 * Turns two kinds of bounds-update events into follow-up warning events. A LocalBoundsUpdated
 * event synchronizes markers for the area, then queries live pins and speed cameras and publishes
 * both together as LocalPinApproached. A LocalBoundsUpdatedV3 event fetches pins within 10000 m of
 * the bound's location, filters them by direction and publishes PinsV3Updated. Each path keeps its
 * own timestamp and skips repeat fetches within five minutes unless the event sets skipTimeCheck.
 * start() subscribes both paths into one CompositeDisposable, and stop() clears it.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.models.warnings.LocalItems
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizer
import com.cyrinia.app.service.warnings.pins.PinRepository
import com.cyrinia.app.service.warnings.pinsv3.PinHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import localpins.LocalPinsHandler
import app.location2.LocationBounds
import app.pins.FetchPinsRequest
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class LocalPinsTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val pinRepository: PinRepository,
    private val speedCameraRepository: SpeedCameraRepository,
    private val markerSynchronizer: MarkerSynchronizer,
    private val pinV3Handler: PinHandler,
    private val localPinsHandler: LocalPinsHandler,
    private val networkConnectionStateTracker: NetworkConnectionStateTracker
) : Tracker {

    /**
     * Set when the fetch chain is built, not when it finishes, and read and written only under
     * lock.
     */
    private var lastBoundsFetchTime: Long = 0
    /**
     * Set only when pinV3Handler emits, so a failed or unfinished fetch does not start the
     * five-minute window; it is not guarded by lock.
     */
    private var lastPinsFetchTime: Long = 0

    private val disposable = CompositeDisposable()

    /**
     * Serialises the check-and-set of lastBoundsFetchTime; it is held only while the Flowable is
     * assembled, not while it runs.
     */
    private val lock = ReentrantLock()

    private fun fetchLocalData(
        bounds: LocationBounds,
        skipTimeCheck: Boolean
    ): Flowable<LocalItems> =
        lock.withLock {
            val currentTime = System.currentTimeMillis()
            // FETCH_TIMEOUT_MILLIS is 300000 ms, five minutes: a call 200000 ms after the last
            // fetch yields nothing unless skipTimeCheck is true, while a call at 300001 ms
            // fetches.
            if (currentTime - lastBoundsFetchTime <= FETCH_TIMEOUT_MILLIS && !skipTimeCheck) {
                // Fetched recently; skip unless forced
                Completable.complete().toFlowable<LocalItems>()
            } else {
                lastBoundsFetchTime = currentTime
                // Both queries start only after synchronize completes; if it errors, neither runs
                // and the error reaches onErrorResumeNext in start(). zip pairs emissions by
                // order, so a LocalItems appears only once both sources have emitted.
                markerSynchronizer.synchronize(
                    bounds
                ).andThen(
                    Flowable.zip(
                        queryLivePins(bounds),
                        querySpeedCameras(bounds),
                        { allLivePin, allSpeedCameras ->
                            LocalItems(
                                allLivePin,
                                allSpeedCameras
                            )
                        })
                )
            }
        }

    private fun fetchPinsV3(
        currentLocation: Location,
        skipTimeCheck: Boolean
    ): Flowable<List<PinV3>> {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastPinsFetchTime <= FETCH_TIMEOUT_MILLIS && !skipTimeCheck) {
            Timber.d("qqq - fetchPinsV3 is in timeout. ${System.currentTimeMillis() - lastPinsFetchTime} > $FETCH_TIMEOUT_MILLIS ms")
            // Completes at once with no items, so the flatMap in observeLocalBounds adds nothing
            // and no event is published.
            Completable.complete().toFlowable<List<PinV3>>()
        } else {
            Timber.d("qqq - fetchPinsV3 not in timeout - skipTimeCheck = $skipTimeCheck")

            // Longitude comes before latitude, both as strings, followed by the radius in metres.
            val fetchPinsRequest = FetchPinsRequest(
                currentLocation.longitude.toString(),
                currentLocation.latitude.toString(),
                PINS_RADIUS_METERS
            )

            pinV3Handler
                .fetchPins(fetchPinsRequest)
                .doOnNext {
                    lastPinsFetchTime = System.currentTimeMillis()
                    Timber.d("qqq - fetched pin list = $it")
                }
        }
    }

    private fun observeLocalBounds() {
        // flatMap merges the fetches for overlapping events, and throttleLatest then passes at
        // most one result per second, keeping the newest.
        val disposable2 = eventProvider
            .observeEvents(WarningEvent.LocalBoundsUpdatedV3::class, BackpressureStrategy.LATEST)
            .doOnNext {
                Timber.d("qqq doOnNext LocalBoundsUpdatedV3")
            }
            .flatMap {
                // Connectivity is read once, when the event arrives; an event seen offline yields
                // nothing and is not replayed later.
                if (networkConnectionStateTracker.isConnected()) {
                    Timber.d("qqq fetchPinsV3")

                    // The try/catch inside defer turns an exception thrown while building the
                    // chain into an empty list, so it does not end the whole event subscription.
                    Flowable.defer {
                        try {
                            fetchPinsV3(it.bounds.location, it.skipTimeCheck)
                                .retryWhen { errors ->
                                    errors.zipWith(
                                        Flowable.range(1, 5), // you can control the number of retries here
                                        { error, retryCount -> Pair(error, retryCount) }
                                    ).flatMap {  pair ->
                                        val error = pair.first
                                        val retryCount = pair.second
                                        // Only errors whose message contains this host-resolution
                                        // text are retried, each after 10 seconds. range(1, 5)
                                        // together with retryCount < 5 allows at most four
                                        // retries, so the fifth such error, or any other error,
                                        // goes on to onErrorResumeNext.
                                        if (error.message?.contains("Unable to resolve host") == true && retryCount < 5) { // check for DNS resolution issue
                                            Timber.d("qqq Retry $retryCount due to network error")
                                            Flowable.timer(10, TimeUnit.SECONDS) // you can adjust the delay here
                                        } else {
                                            Flowable.error<Long>(error)
                                        }
                                    }
                                }
                                .onErrorResumeNext { e: Throwable ->
                                    Timber.e(e, "qqq Error fetching pins: ${e.message}")
                                    // The empty list is dropped by the isNotEmpty check in
                                    // subscribe, so a failed fetch publishes nothing.
                                    Flowable.just(emptyList<PinV3>()) // return an empty list if there's an error
                                }
                        } catch (e: Exception) {
                            Timber.e(e, "qqq  Error outside fetchPinsV3: ${e.message}")
                            Flowable.just(emptyList<PinV3>()) // handle exceptions outside of retryWhen
                        }
                    }
                } else {
                    Timber.e("qqq Network not available. Skipping fetchPinsV3")
                    Flowable.empty<List<PinV3>>()
                }
            }
            .throttleLatest(1, TimeUnit.SECONDS)
            .subscribe({
                if (it.isNotEmpty()) {
                    Timber.d("qqq publish PinsV3Updated ${it.size}")
                    // The emptiness check applies to the unfiltered list, so an event is published
                    // with whatever filterPinsBasedOnDirection returns, including an empty list.
                    eventProvider.register(WarningEvent.PinsV3Updated(localPinsHandler.filterPinsBasedOnDirection(it)))
                }
            }) {
                Timber.d("qqq fetchPinsV3 error = ${it.message}")
            }

        disposable2.addTo(disposable)
    }

    /**
     * distinctUntilChanged drops a list equal to the one before it, so zip waits for the other
     * source to emit before pairing a changed list.
     */
    private fun queryLivePins(bounds: LocationBounds): Flowable<List<Pin>> =
        pinRepository.fetchPinsForArea(
            bounds.n,
            bounds.e,
            bounds.s,
            bounds.w
        ).distinctUntilChanged()

    private fun querySpeedCameras(bounds: LocationBounds): Flowable<List<SpeedCamera>> =
        speedCameraRepository.fetchForArea(
            bounds.n,
            bounds.e,
            bounds.s,
            bounds.w
        ).distinctUntilChanged()

    override fun start() {
        // Clearing first lets start() run again without doubling subscriptions; clear, unlike
        // dispose, leaves the CompositeDisposable usable.
        disposable.clear()

        // This local val shadows the field, so the add below must name this.disposable.
        val disposable = eventProvider
            .observeEvents(WarningEvent.LocalBoundsUpdated::class, BackpressureStrategy.LATEST)
            .doOnNext {
                Timber.d("qqq >>> catched LocalBoundsUpdated, thread: ${Thread.currentThread().name}")
            }
            .flatMap {
                // An error in one fetch becomes an empty stream, so later bounds events are still
                // handled.
                fetchLocalData(it.bounds, it.skipTimeCheck)
                    .onErrorResumeNext { e: Throwable ->
                        Timber.e(e)
                        Flowable.empty<LocalItems>()
                    }
            }
            .throttleLatest(1, TimeUnit.SECONDS)
            .subscribe({
                eventProvider.register(WarningEvent.LocalPinApproached(it))
            }) {
                Timber.e(it)
            }
        disposable.addTo(this.disposable)


        observeLocalBounds()
    }

    override fun stop() {
        // In-flight fetches are disposed, but both timestamps are kept, so after a restart a fetch
        // that is not forced is still skipped within five minutes.
        disposable.clear()
    }

    companion object {
        private const val FETCH_TIMEOUT_MILLIS = 300000L
        /**
         * Radius in metres passed to FetchPinsRequest.
         */
        private const val PINS_RADIUS_METERS = 10000
    }
}
