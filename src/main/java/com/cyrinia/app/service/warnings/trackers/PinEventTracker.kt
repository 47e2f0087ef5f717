/*
 * Turns "nearby items approached" events into pin or speed-camera warning events, one warning at a
 * time. start() listens for NearbyWarnItemsApproached with LATEST backpressure. onPinsApproached
 * takes the first pin, or else the first camera, and marks it as primary or secondary warned in
 * its repository. It then registers a ReleasableItemEvent and, for items with a globalId, records
 * a user alert. A gate made of isReleased and pinDisposable blocks new warnings while one is in
 * progress. Releasing the current event reopens the gate after a three-second timer, and a
 * secondary warning for the item currently being warned bypasses the gate.
 */
package com.cyrinia.app.service.warnings.trackers

import android.annotation.SuppressLint
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.WarningEvent as Event
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository
import com.cyrinia.app.service.warnings.pins.PinRepository
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import app.userdata.UserAlertModel
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PinEventTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val repository: PinRepository,
    private val speedCamerasRepository: SpeedCameraRepository,
    private val userStatisticsRepository: StatisticsRepository,
    private val scheduler: Scheduler
) : Tracker {

    /**
     * The last warning event created; incoming items are compared with its item id, and it is
     * released before a new warning starts.
     */
    private var currentEvent: Event.ReleasableItemEvent<out Warning>? = null
    /**
     * Gate flag: true when a new warning may start. It goes false when processing begins and true
     * again through the release timer, an error, or an empty lookup.
     */
    private var isReleased = true
    private val disposables = CompositeDisposable()
    /**
     * The running repository update; it starts disposed so the first approach can pass the gate.
     */
    private var pinDisposable = Disposables.disposed()
    /**
     * The pending release timer, disposed whenever a new warning starts or the tracker stops.
     */
    private var releaseDisposable = Disposables.disposed()

    private fun <T> createEvent(
        item: T,
        warningType: WarnResult
    ) where T : Warning =
        Event.ReleasableItemEvent(item, warningType).also { event ->
            Timber.d("qqq  >>>  PinEventTracker   createEvent  id: ${event.item.id}")
            // When the event is released, the gate reopens only after the delay, not at once.
            event.addReleaseCallback {
                scheduleRelease(event)
            }
            currentEvent = event
        }

    private fun <T> scheduleRelease(event: Event.ReleasableItemEvent<T>) where T : Warning {
        // Fires once after RELEASE_EVENT_TIME_SECONDS on the injected scheduler and overwrites any
        // earlier timer reference.
        releaseDisposable = Observable.timer(RELEASE_EVENT_TIME_SECONDS, TimeUnit.SECONDS, scheduler)
            .subscribe { isReleased = true }
    }

    @SuppressLint("CheckResult")
    private fun onPinsApproached(event: Event.NearbyWarnItemsApproached) {
        // Only the first pin and the first camera are considered; the rest of each list is
        // ignored.
        val firstPin = event.items.pins.firstOrNull()
        val firstCamera = event.items.speedCameras.firstOrNull()

        val currentItem = currentEvent?.item
        // Example: the current pin has id 7 and the incoming first pin has id 7 with
        // SecondaryResult, so this is true even while the gate is closed.
        val isPinAlreadyWarned = currentItem is Pin &&
                firstPin != null &&
                firstPin.warnItem?.id == currentItem.id &&
                firstPin.warningType is WarnResult.SecondaryResult
        val isCameraAlreadyWarned = currentItem is SpeedCamera &&
                firstCamera != null &&
                firstCamera.warnItem?.id == currentItem.id &&
                firstCamera.warningType is WarnResult.SecondaryResult
        // The normal path needs the gate open and no repository update still running.
        val shouldProcess = (isReleased && pinDisposable.isDisposed) ||
                isPinAlreadyWarned ||
                isCameraAlreadyWarned
        if (shouldProcess.not()) {
            return
        }

        // The previous event is released before a new one replaces it, even when neither list has
        // an item.
        currentEvent?.release()

        when {
            // Pins take priority over cameras when both are present.
            firstPin != null -> {
                // Cancels any earlier update and release timer so neither can reopen the gate
                // during this warning.
                pinDisposable.dispose()
                releaseDisposable.dispose()
                val warningType = firstPin.warningType
                isReleased = false
                // The mark call's result is turned into a Maybe, so the emitted value is the pin
                // the repository returns after marking.
                val maybePin = repository.getPin(firstPin.warnItem.id)
                    .flatMap { pin ->
                        val date = Date()
                        // A primary warning also registers a PinIdTimestamp, while a secondary
                        // warning only marks the pin.
                        when (warningType) {
                            is WarnResult.PinResult -> {
                                eventProvider.register(
                                    Event.PinIdTimestamp(
                                        firstPin.warnItem.id.toString(),
                                        Date()
                                    )
                                )
                                repository.markPrimaryWarned(pin, date)
                            }
                            is WarnResult.SecondaryResult -> {
                                repository.markSecondaryWarned(pin, date)
                            }
                            else -> {
                                // Because this throws inside flatMap, it reaches the error
                                // callback below, which reopens the gate.
                                error("Warning type should be either for primary or secondary warning!")
                            }
                        }
                            .toMaybe()
                    }
                    // When no pin is found, allow the next warning and complete empty
                    .switchIfEmpty(MaybeSource<Pin> { observer ->
                        isReleased = true
                        // Completing with no value skips the success callback, so no event is
                        // registered.
                        observer.onComplete()
                    })
                pinDisposable = maybePin.subscribe({ pin ->
                    eventProvider.register(createEvent(pin, warningType))
                    pin.subtype
                    pin.type
                    // Only items with a globalId are added to the user statistics.
                    if (pin.globalId != null) {
                        userStatisticsRepository.addAlert(
                            UserAlertModel(
                                pin
                            )
                        )
                    }
                }, { e ->
                    Timber.i(e)
                    // After a failure the gate reopens at once, without the release delay.
                    isReleased = true
                })
            }
            firstCamera != null -> {
                pinDisposable.dispose()
                releaseDisposable.dispose()
                // Further approaches are ignored while this update runs and until its warning is
                // released.
                isReleased = false
                val speedCameraData = firstCamera.warnItem
                val warningType = firstCamera.warningType
                val date = Date()
                // Unlike the pin branch, the timestamp event and the repository call run right
                // away, and the result is then subscribed with success, error and completion
                // callbacks.
                pinDisposable = when (warningType) {
                    is WarnResult.PinResult -> {
                        eventProvider.register(
                            Event.PinIdTimestamp(
                                speedCameraData.id.toString(),
                                Date()
                            )
                        )
                        speedCamerasRepository.setPrimaryWarned(speedCameraData, date)
                    }
                    is WarnResult.SecondaryResult -> {
                        speedCamerasRepository.setSecondaryWarned(speedCameraData, date)
                    }
                    else -> {
                        error("Warning type should be either for primary or secondary warning!")
                    }
                }.subscribe({ speedCamera ->
                    speedCamera ?: return@subscribe
                    eventProvider.register(createEvent(speedCamera, warningType))
                    speedCamera.subtype
                    speedCamera.type
                    // Same statistics rule as for pins: only items with a globalId are recorded.
                    if (speedCamera.globalId != null) {
                        userStatisticsRepository.addAlert(UserAlertModel(speedCamera))
                    }
                }, { e ->
                    Timber.e(e)
                    isReleased = true
                }, {
                    // No camera row: nothing is warned, so the gate reopens as for a missing pin.
                    isReleased = true
                })
            }
            else -> return
        }
    }

    override fun start() {
        // Clearing first keeps a repeated start() from subscribing twice.
        disposables.clear()
        disposables.addAll(
            eventProvider
                .observeEvents(
                    Event.NearbyWarnItemsApproached::class,
                    BackpressureStrategy.LATEST
                )
                .subscribe(::onPinsApproached)
        )
    }

    override fun stop() {
        // Disposing the timer and the update keeps their callbacks from firing after stop().
        releaseDisposable.dispose()
        pinDisposable.dispose()
        disposables.clear()
        // The work that would reopen the gate was just cancelled, so start() begins with it open.
        isReleased = true
    }

    companion object {
        /**
         * Delay in seconds between a warning event's release and the gate reopening.
         */
        private const val RELEASE_EVENT_TIME_SECONDS = 3L
    }
}
