package com.cyrinia.app.service.warnings.trackers

import android.annotation.SuppressLint
import android.location.Location
import app.location2.LocationBounds
import clock.Clock
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.service.warnings.BoundsFactory
import com.cyrinia.app.service.warnings.WarningEvent.AppFocusChanged
import com.cyrinia.app.service.warnings.WarningEvent.ForceSync
import com.cyrinia.app.service.warnings.WarningEvent.LocalBoundsUpdated
import com.cyrinia.app.service.warnings.WarningEvent.LocalBoundsUpdatedV3
import com.cyrinia.app.service.warnings.WarningEvent.LocationObtained
import com.cyrinia.app.service.warnings.WarningEvent.LoginStatusChanged
import com.cyrinia.app.service.warnings.WarningEvent.NetworkConnectionStateChanged
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import app.common.ifExpired
import app.feature.SettingsStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * Tracker for local bounds.
 *
 * It posts local bounds when the app focus changes, when internet becomes available,
 * on forced updates and when bounds were not updated for too long.
 *
 * It will store the last known location.
 */
class LocalBoundsTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val locationManager: LocationService,
    private val boundsFactory: BoundsFactory,
    private val scheduler: Scheduler,
    private val timeProvider: Clock,
    private val stateProvider: CyriniaDeviceStateProvider,
    private val appFocusProvider: ForegroundStateProvider,
    private val authenticationRepository: AuthSessionStore,
    private val featureManifestRepository: SettingsStore
) : Tracker {

    companion object {
        /**
         * 300 000 ms is five minutes. The outdated window of 330 000 ms is 30 seconds longer than
         * this.
         */
        private const val FIVE_MINUTES_IN_MILLIS = 300000

        //Max time without a bounds update (in ms).
        private const val BOUNDS_UPDATE_WINDOW = 330000.0

        //Log only every n-th outdated check while disconnected.
        private const val MAX_FAILED_UPDATE_LOG_COUNT = 10
    }

    /**
     * Defines which type of LocalBoundsUpdated event should be posted.
     */
    private fun postBoundsEvent(bounds: LocationBounds, isForced: Boolean) {
        // The V3 flag is read on every post, so a change to it affects the next event posted.
        featureManifestRepository.isPinsV3Enabled.let {
            if (it) {
                eventProvider.register(LocalBoundsUpdatedV3(bounds, isForced))
            } else {
                eventProvider.register(LocalBoundsUpdated(bounds, isForced))
            }
        }
    }

    private var failedUpdateCount = 0
    private var serverTime: Long = 0

    /*
    Create local bounds from location updates, keeping the fresher location.
     */
    @SuppressLint("MissingPermission")
    private fun boundsFlowable(requestId: Int, isInForeground: Boolean): Flowable<LocationBounds> {
        // Each location is timestamped on arrival, and scan keeps the held location until one
        // arrives more than five minutes after it. The comparison is against the held item's time,
        // not the previous emission: fixes at 0 s and 200 s keep the first, one at 301 s replaces
        // it.
        return locationManager.observeLocation()
                //Start with a requested location.
                .startWith(locationManager.requestLocation(3).toFlowable())
                .timestamp()
                .scan { old, new ->
                    val isExceedingUpdateInterval = new.time() - old.time() > FIVE_MINUTES_IN_MILLIS
                    Timber.d("qqq isExceedingUpdateInterval: $isExceedingUpdateInterval")

                    // distinctUntilChanged then drops the repeated held location, so new bounds
                    // are built at most once per replacement.
                    if (isExceedingUpdateInterval) {
                        new
                    } else {
                        old
                    }
                }
                .map { it.value() }
                .distinctUntilChanged()
                .map { l -> boundsFactory.createBounds(l) }
                .doOnError { }
    }

    /**
     * Create and post bounds for the last known location.
     */
    private fun refreshBounds(isForced: Boolean) {
        // With no location yet, nothing is posted and the timer is untouched, so a ForceSync
        // before the first LocationObtained has no effect.
        lastLocation?.let { location ->
            //Store last successful update.
            lastUpdateTime = timeProvider.systemMillis()

            //Reset failed update counter.
            failedUpdateCount = 0

            //Create new bounds and provide to sink
            postBoundsEvent(boundsFactory.createBounds(location), isForced)
        }
    }

    /**
     * Forces a bounds update when requested.
     */
    private fun forceUpdatePinsListener(): Disposable =
        eventProvider.observeEvents(ForceSync::class, BackpressureStrategy.LATEST)
                .subscribe { refreshBounds(it.force) }

    /**
     * Keep last known location
     */
    private var lastLocation: Location? = null

    /**
     * Time of the last bounds update.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Collect all disposables.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stores the latest location and forces a bounds update when bounds are outdated.
     */
    @SuppressLint("MissingPermission")
    private fun observeLocationUpdates(): Disposable {
        return eventProvider.observeEvents(LocationObtained::class, BackpressureStrategy.LATEST)
                .subscribe {
                    //Keep last location
                    lastLocation = it.location

                    //Handle updates timings
                    val currentTime = timeProvider.systemMillis()
                    // The first location seeds the update time, so the outdated check counts from
                    // the first fix rather than from zero.
                    if (lastUpdateTime == 0L) lastUpdateTime = currentTime

                    //Check if last update is too old
                    if (currentTime - lastUpdateTime > BOUNDS_UPDATE_WINDOW) {
                        //3: connected
                        if(stateProvider.state == 3) {
                            Timber.e("qqq >>> bounds were not updated ${(currentTime - lastUpdateTime) / 1000} seconds. Forcing update! inForeground: ${appFocusProvider.isForeground}, hasToken: ${authenticationRepository.authToken != null}")

                            refreshBounds(isForced = false)
                        }else{
                            // This counter only throttles logging: one line per 10 outdated checks
                            // while not connected. Any successful post also resets it.
                            failedUpdateCount++
                            if(failedUpdateCount >= MAX_FAILED_UPDATE_LOG_COUNT) {
                                failedUpdateCount = 0

                                Timber.d("qqq >>> bounds were not updated ${(currentTime - lastUpdateTime) / 1000} seconds. But oono is disconnected. State: ${stateProvider.state},  inForeground: ${appFocusProvider.isForeground}, hasToken: ${authenticationRepository.authToken != null}")
                            }
                        }
                    }
                }
    }

    /**
     * Provide bounds publisher based on app focus and login state.
     */
    private fun updateBounds(isInForeground: Boolean): Publisher<LocationBounds> {
        return if (!isInForeground)  //Request location normally
            boundsFlowable(requestId = 0, isInForeground)
        else {
            // When there is no session, this waits for the first login event with isLoggedIn set,
            // then follows the location stream from then on.
            if(isInForeground && authenticationRepository.authToken == null){
                //Wait for login before requesting bounds.
                return eventProvider.observeEvents(LoginStatusChanged::class, BackpressureStrategy.LATEST)
                        .filter { it.isLoggedIn }
                        .firstOrError()
                        .toFlowable()
                        .flatMap { boundsFlowable(1, isInForeground) }
            }else {
                //Foreground with an active session.
                boundsFlowable(2, isInForeground)
            }

        }
    }

    /**
     * Tracker initialization.
     */
    override fun start() {
        //Clear previous subscriptions.
        disposables.clear()

        // throttleLatest posts at most one set of bounds per second and keeps the newest one.
        disposables.addAll(
                //Update bounds whenever the app focus changes.
                eventProvider.observeEvents(AppFocusChanged::class, BackpressureStrategy.LATEST)
                        .switchMap { appFocus ->
                            Timber.d("qqq FOCUS OR NETWORK STATUS CHANGED: inForeground: ${appFocus.isInForeground}")

                            // switchMap disposes the previous bounds stream on every focus change,
                            // so only the stream for the current focus posts bounds.
                            updateBounds(isInForeground = appFocus.isInForeground)
                        }
                        .onBackpressureLatest()
                        .throttleLatest(1, TimeUnit.SECONDS)
                        .observeOn(scheduler)
                        .subscribe({
                            // This resets the same timer and counter as refreshBounds, so the
                            // outdated check measures time since any post.
                            lastUpdateTime = timeProvider.systemMillis()
                            failedUpdateCount = 0
                            Timber.e("qqq >>> bounds normal update. inForeground: ${appFocusProvider.isForeground}, hasToken: ${authenticationRepository.authToken != null}")

                            postBoundsEvent(it, isForced = false)
                        }, { Timber.e(it) }),

                //Update bounds when internet becomes available.
                eventProvider.observeEvents(NetworkConnectionStateChanged::class, BackpressureStrategy.LATEST)
                        .subscribe {
                            if(it.isConnected){
                                // Bounds are refreshed only while the device reports a connection
                                // or the app is in the foreground.
                                if(stateProvider.connection.isConnected || appFocusProvider.isForeground){
                                    // 60 * 1000 is a 60 000 ms expiry measured against serverTime,
                                    // which is replaced with the value ifExpired passes into the
                                    // block.
                                    ifExpired(serverTime, 60 * 1000){
                                        serverTime = it
                                        Timber.d("qqq - LocalBounds - Internet avaliable - Bounds update")
                                        refreshBounds(isForced = false)
                                    }
                                }
                            }
                        }
        )

        //Just to check if updates are on track.
        disposables.addAll(observeLocationUpdates(), forceUpdatePinsListener())
    }

    /**
     * Tracker destruction.
     */
    override fun stop() = disposables.clear()
}
