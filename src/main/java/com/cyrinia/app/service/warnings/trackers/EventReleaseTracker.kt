/*
 * Decides when the warning pin now on screen is released, based on the user's location. Two
 * subscriptions keep the latest legacy or V3 releasable event and reset shared state when that
 * event is released. A third measures the distance from each location fix to the current pin,
 * choosing the legacy or V3 path by the isPinsV3Enabled setting. Coming within 200 m registers a
 * pin-selected event once, and moving away by more than 5 m between fixes marks the pin as passed
 * and schedules its release. Both paths share the released flag, lastDistance, proximityAlerted
 * and one timeout subscription, and nothing is observed until start runs.
 */
package com.cyrinia.app.service.warnings.trackers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import app.feature.SettingsStore
import app.preferences.PreferenceManager
import app.utils.coerceNonNegative
import app.utils.isAlmostZero
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningEvent.LocationObtained
import com.cyrinia.app.service.warnings.WarningEvent.ReleasableItemEvent
import com.cyrinia.app.service.warnings.WarningEvent.ReleasableWarningEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Delayed releases run on the injected scheduler, and the SettingsStore is read on every location
 * fix to pick the legacy or V3 path.
 */
@StabilityInferred(parameters = 0)
class EventReleaseTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val scheduler: Scheduler,
    private val context: Context,
    private val featureManifestRepository: SettingsStore,
) : Tracker {

    @Inject
    lateinit var eventBus: PreferenceManager

    /**
     * Set once the pin is judged passed, so later fixes cannot schedule a second release; cleared
     * by the release callbacks and by stop.
     */
    private var released: Boolean = false
    /**
     * The latest event from each stream, replaced by each new event and never set back to null
     * here.
     */
    private var currentEvent: ReleasableItemEvent<*>? = null
    private var currentEventV3: ReleasableWarningEvent? = null
    /**
     * Keeps the pin-selected event to one registration per pin; reset in the release callbacks.
     */
    private var proximityAlerted = false

    private val disposables = CompositeDisposable()
    /**
     * Starts disposed, so the first dispose call before scheduling does nothing; holds at most one
     * pending release timer for both paths.
     */
    private var timeoutDisposable: Disposable = Disposables.disposed()
    /**
     * Distance in metres at the previous fix; Int.MAX_VALUE makes the first difference hugely
     * positive, so a fresh pin cannot count as passed on its first fix.
     */
    private var lastDistance: Int = Int.MAX_VALUE

    // used to allow user to pass through RedLightEvent (where release should happen faster)
    private fun isWithinReleaseType(item: PinV3): Boolean {
        // True only when type is 1 and the subtype is in Warning.speedCameraSubtypes; the V3 path
        // then releases at once instead of waiting.
        return if (item.type == 1) {
            item.subType in Warning.speedCameraSubtypes
        } else {
            false
        }
    }

    @SuppressLint("MissingPermission")
    private fun observeLocationUpdates(): Disposable =
        eventProvider.observeEvents(LocationObtained::class, BackpressureStrategy.LATEST)
            .subscribe { locationUpdateEvent ->
                if (featureManifestRepository.isPinsV3Enabled) {
                    handleReleaseOfEventsV3(locationUpdateEvent)
                } else {
                    Timber.d("qqq observeLocationUpdates current event = $currentEvent")
                    // Only the newest location is kept under backpressure; an event already
                    // released is ignored until a new one arrives.
                    currentEvent?.let { event ->
                        if (event.released) return@subscribe

                        val distance: Int = distanceTo(
                            event.item.location, locationUpdateEvent.location,
                        ).toInt()
                        // Positive while approaching: for example, 40 m last fix and 47 m now
                        // gives -7, below -5, so the pin counts as passed, while a 3 m jitter does
                        // not.
                        val distanceDynamics = lastDistance - distance
                        val isInReleaseZone = distanceDynamics < -5

                        if (distance < METERS_MAX_SCANNER && !proximityAlerted) {
                            eventProvider.register(
                                WarningEvent.WarningPinSelected(event.item),
                            )
                            proximityAlerted = true
                        }

                        if (!released && isInReleaseZone) {
                            handleRedLightRelease(distance, locationUpdateEvent)
                        }

                        lastDistance = distance

                        Timber.d(
                            """qqq  >>> id: ${event.item.id} | dist: ${
                                lastDistance * (if (isInReleaseZone) -1 else 1)
                            } | avgSpeed: ${locationUpdateEvent.avgSpeed.kph().toInt()}""",
                        )
                    }
                }
            }

    private fun handleRedLightRelease(
        distanceAfterPinMeters: Int,
        locationEvent: LocationObtained,
    ) {
        released = true
        // Not null here, because the only caller runs inside currentEvent?.let.
        val event = currentEvent!!
        val item = event.item

        // Matching warnings skip the delay and release as soon as they are passed.
        if (isReleasableWarning(item)) {
            Timber.d("qqq  >>>  WarnTracker.locationUpdates itemId: ${item.id} releasing REDLIGHT now")
            event.release()
            return
        }
        val releaseTime =
            calculateReleaseDelay(distanceAfterPinMeters, locationEvent.avgSpeed.mps()).toInt()
        Timber.d("qqq  >>>  WarnTracker.locationUpdates itemId: ${item.id} release in $releaseTime sec")
        if (releaseTime > 0) {
            // An earlier pending timer is cancelled so only one release timer stays pending.
            timeoutDisposable.dispose()
            timeoutDisposable =
                timerObservable(releaseTime.toLong()).subscribe {
                    event.release()
                }
        } else {
            event.release()
        }
    }

    private fun preparePassedPinToReleaseV3(
        distanceAfterPinMeters: Int,
        locationEvent: LocationObtained,
        event: ReleasableWarningEvent,
    ) {
        released = true
        val releaseDelaySec =
            calculateReleaseDelay(distanceAfterPinMeters, locationEvent.avgSpeed.mps()).toInt()
        Timber.d("qqq  >>>  WarnTracker.locationUpdates itemId: ${event.item.pinId} release in $releaseDelaySec sec")
        // Unlike the legacy path, the delay is computed and logged before the immediate-release
        // check.
        if (isWithinReleaseType(event.item)) {
            event.release()
            return
        }
        if (releaseDelaySec > 0) {
            timeoutDisposable.dispose()
            timeoutDisposable = timerObservable(releaseDelaySec.toLong()).subscribe {
                Timber.d("qqq releasing events after TIME")
                event.release()
            }
        } else {
            event.release()
        }
    }

    private fun releaseByTimeout(): Disposable =
        eventProvider.observeEvents(ReleasableItemEvent::class, BackpressureStrategy.LATEST)
            .subscribe { event ->
                currentEvent = event
                // Resetting the distance keeps a stale value from the previous pin from triggering
                // a pass on the first fix.
                lastDistance = Int.MAX_VALUE
                // On release, the shared state is reset for the next pin and a Disconnect event is
                // registered; the V3 stream below does the same.
                currentEvent?.addReleaseCallback {
                    timeoutDisposable.dispose()
                    released = false
                    proximityAlerted = false
                    lastDistance = Int.MAX_VALUE
                    eventProvider.register(WarningEvent.Disconnect())
                }
            }

    private fun releaseByTimeoutV3(): Disposable =
        eventProvider.observeEvents(ReleasableWarningEvent::class, BackpressureStrategy.LATEST)
            .subscribe { event ->
                Timber.d("qqq trigger ReleasableEventV3")
                currentEventV3 = event
                lastDistance = Int.MAX_VALUE
                currentEventV3?.addReleaseCallback {
                    timeoutDisposable.dispose()
                    released = false
                    proximityAlerted = false
                    lastDistance = Int.MAX_VALUE
                    eventProvider.register(WarningEvent.Disconnect())
                }
            }

    /**
     * Returns the seconds left of a 15 s window after passing, less the time already spent
     * travelling past the pin: 130 m at 20 m/s spends 6.5 s, leaving 8.5, truncated to 8.
     */
    private fun calculateReleaseDelay(distanceAfterPinMeters: Int, averageSpeedMps: Float): Int {
        val excessDistance =
            if (averageSpeedMps.isAlmostZero()) {
                // With near-zero speed, up to 100 m past the pin counts as no time spent, giving
                // the full 15 s.
                if (distanceAfterPinMeters <= 100) {
                    0f
                } else {
                    Timber.e(
                        "qqq  >>>  SOMETHING WRONG: Average speed is 0, " +
                            "but distanceAfterPinMeters: $distanceAfterPinMeters",
                    )
                    // Speed is 0: assume 16.67 m/s (~60 km/h)
                    distanceAfterPinMeters.toFloat() / 16.67f
                }
            } else {
                distanceAfterPinMeters / averageSpeedMps
            }

        val releaseTimeout = RELEASE_TIMEOUT_SEC - excessDistance

        // The float is truncated toward zero before coerceNonNegative; for example, 300 m at zero
        // speed gives about -3, and callers release at once whenever the result is not above zero.
        return releaseTimeout.toInt().coerceNonNegative()
    }

    private fun distanceTo(pinLocation: Location, userLocation: Location): Float {
        // Straight-line distance in metres from Location.distanceTo.
        return userLocation.distanceTo(pinLocation)
    }

    /**
     * Emits once after the delay on the injected scheduler; subscribers call release from there.
     */
    private fun timerObservable(timeInSeconds: Long): Observable<Long> =
        Observable.timer(
            timeInSeconds,
            TimeUnit.SECONDS,
            scheduler,
        )

    private fun handleReleaseOfEventsV3(locationUpdateEvent: LocationObtained) {
        Timber.d("qqq handleV3ReleaseOfEvents isReleased ${currentEventV3?.released}")
        currentEventV3?.let { event ->
            if (event.released) {
                return
            }
            // V3 pins keep coordinates as a list, read here as longitude at index 0 and latitude
            // at index 1.
            val itemLocation =
                Location("").apply {
                    longitude = (event.item.location.coordinates[0] as Number).toDouble()
                    latitude = (event.item.location.coordinates[1] as Number).toDouble()
                }
            val distance: Int = distanceTo(
                itemLocation,
                locationUpdateEvent.location,
            ).toInt()
            val distanceDynamics = lastDistance - distance
            val isInReleaseZone = distanceDynamics < -5
            // Same 200 m threshold as the legacy path, but registers PinSelectedV2 with the V3
            // item.
            if (distance < METERS_MAX_SCANNER && !proximityAlerted) {
                eventProvider.register(
                    WarningEvent.PinSelectedV2(event.item),
                )

                proximityAlerted = true
            }
            if (!released && isInReleaseZone) {
                preparePassedPinToReleaseV3(distance, locationUpdateEvent, event)
            }
            lastDistance = distance
        }
    }

    // Red light warnings are released immediately once passed
    private fun isReleasableWarning(item: Warning): Boolean =
        if (item.normalizedType == 1) {
            // Same type 1 and speedCameraSubtypes rule as isWithinReleaseType, applied to legacy
            // Warning items through normalizedType.
            item.subtype in Warning.speedCameraSubtypes
        } else {
            false
        }

    override fun start() {
        // Clearing first means repeated start calls replace the three subscriptions rather than
        // adding duplicates.
        disposables.clear()
        disposables.addAll(
            releaseByTimeout(),
            observeLocationUpdates(),
            releaseByTimeoutV3(),
        )
    }

    override fun stop() {
        // Cancels a pending delayed release so nothing is released after stopping.
        timeoutDisposable.dispose()
        disposables.clear()
        released = false
    }

    companion object {
        /**
         * Radius in metres for the one-time pin-selected event.
         */
        private const val METERS_MAX_SCANNER = 200
        /**
         * Full release window in seconds after a pin is passed.
         */
        private const val RELEASE_TIMEOUT_SEC = 15
    }
}
