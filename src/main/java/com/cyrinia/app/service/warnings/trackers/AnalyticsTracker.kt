/*
 * Sends warning and device events from WarningEventProvider to AnalyticsListener while the tracker
 * is started. start clears any earlier subscriptions, then subscribes to connect, status,
 * releasable-item and releasable-warning streams, and stop clears them again. Item and warning
 * events are delayed one second and paired with a location before they are reported. Camera, pin
 * and disconnect reports each go through their own ThrottledTracker, and every subscription is
 * held in one shared CompositeDisposable.
 */
package com.cyrinia.app.service.warnings.trackers

import android.annotation.SuppressLint
import app.analytics.AnalyticsListener
import app.analytics.ThrottledTracker
import io.reactivex.rxkotlin.addTo
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.WarningEvent as Event
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.device.DeviceIdProvider
import com.cyrinia.app.utils.location.LocationService
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import timber.log.Timber

class AnalyticsTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val analytics: AnalyticsListener,
    private val deviceIdProvider: DeviceIdProvider,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val appFocusProvider: ForegroundStateProvider,
    private val locationManager: LocationService,
    private val storyRepository: StoryRepository
) : Tracker {
    /**
     * Held only while onReleasableEvent starts a location request and adds it to disposables, not
     * while the location callback runs.
     */
    private val lock = ReentrantLock()
    private val disposables = CompositeDisposable()
    /**
     * Each report kind has its own ThrottledTracker, so camera, pin and disconnect reports are
     * paced separately and one kind cannot hold back another.
     */
    private val eventsDispatcher = ThrottledTracker()
    private val cameraDispatcher = ThrottledTracker()
    private val pinDispatcher = ThrottledTracker()

    /**
     * Asks for a location and, once it arrives, reports the event by item type. Items that are
     * neither SpeedCamera nor Pin send nothing, and a location error is only logged. The request
     * is kept in disposables, so stop also cancels a pending one.
     */
    @SuppressLint("CheckResult", "MissingPermission")
    private fun onReleasableEvent(event: Event.ReleasableItemEvent<*>) {
        lock.withLock {
            locationManager.requestLocation(1)
                .subscribe({ loc ->
                    when (val item = event.item) {
                        is SpeedCamera -> cameraDispatcher.track {
                            analytics.trackEvent(
                                AnalyticsEvent.WarnedSpeedCameraEvent(
                                    item,
                                    appFocusProvider.isForeground,
                                    loc
                                )
                            )
                        }
                        is Pin -> pinDispatcher.track {
                            analytics.trackEvent(
                                AnalyticsEvent.WarnedPinEvent(
                                    item,
                                    appFocusProvider.isForeground,
                                    loc
                                )
                            )
                        }
                    }
                }, { Timber.e(it) })
                .addTo(disposables)
        }
    }

    /**
     * Sets up only the connect and status streams. start calls it right after clearing disposables
     * so that repeated starts do not stack subscriptions.
     */
    private fun subscribeTrackEvents() {
        disposables.addAll(
            // track users when he connects
            eventProvider.observeEvents(
                Event.CyriniaDeviceConnected::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // Catching UnsupportedOperationException from the connection reads drops only this
                // report. The subscriber has no error handler, so the exception would otherwise
                // escape.
                try {
                    val cn = cyriniaDeviceStateProvider.connection
                    analytics.trackEvent(
                        AnalyticsEvent.DeviceConnectedEvent(
                            cyriniaId = cyriniaDeviceStateProvider.connection.macAddress,
                            secureMobileId = deviceIdProvider.getDeviceId(),
                            deviceVersion = cn.deviceName,
                            firmwareVersion = cn.firmwareVersion,
                            isForeground = appFocusProvider.isForeground,
                            onboardingCompleted = storyRepository.isStoriesOnboarded()
                        )
                    )
                } catch (e: UnsupportedOperationException) {
                    Timber.e("qqq trackEvents $e")
                }
            },
            //track user when he disconnects
            eventProvider.observeEvents(
                Event.CyriniaDeviceStatus::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // Every CyriniaDeviceStatus event is reported as a disconnect, throttled through
                // eventsDispatcher.
                eventsDispatcher.track {
                    analytics.trackEvent(AnalyticsEvent.DeviceDisconnectedEvent())
                }
            }
        )
    }

    /**
     * Clearing first makes start safe to call again without doubling every report.
     */
    override fun start() {
        disposables.clear()
        subscribeTrackEvents()
        // report events are tracked one second after they arrive
        disposables.add(
            eventProvider.observeEvents(
                Event.ReleasableItemEvent::class,
                BackpressureStrategy.LATEST
            ).delay(
                1000L,
                TimeUnit.MILLISECONDS
            )
                .subscribe { onReleasableEvent(it) }
        )

        // Each warning installs a location callback, and the report is sent when that callback
        // delivers a location rather than when the event arrives.
        eventProvider.observeEvents(
            Event.ReleasableWarningEvent::class,
            BackpressureStrategy.LATEST
        ).delay(1000L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                locationManager.setLocationCallback {
                    analytics.trackEvent(
                        AnalyticsEvent.WarnedPinV3Event(
                            event.item,
                            appFocusProvider.isForeground,
                            it
                        )
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * CompositeDisposable.clear disposes the subscriptions but leaves the container usable, so
     * start can run again afterwards.
     */
    override fun stop() {
        disposables.clear()
    }
}
