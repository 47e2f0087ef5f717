/*
 * Supplies device fixes from a fused location client, both as one shared stream and as one-shot
 * requests. Warning events observed in init call applyWarningState, which records whether a
 * warning is active and starts continuous high-accuracy updates when a warning, foreground focus,
 * navigation or Android Auto calls for them. Each fix goes to the tracking collector and the
 * distance report, then into the shared stream, and is registered as a LocationObtained event; the
 * same callback stops updates once none of those reasons remains. One-shot requests read the
 * client's last location, save it to preferences and fall back to the saved copy when the client
 * has none. The plain fields warningActive, updateState, locationEmitter and lastLocation carry
 * state between the callbacks and the event subscriptions.
 */
package com.cyrinia.app.utils.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.service.warnings.WarningEvent.AppFocusChanged
import com.cyrinia.app.service.warnings.WarningEvent.BeaconDiscovered
import com.cyrinia.app.service.warnings.WarningEvent.LocationObtained
import com.cyrinia.app.service.warnings.WarningEvent.LocationReceived
import com.cyrinia.app.service.warnings.WarningEvent.CyriniaDeviceConnected
import com.cyrinia.app.service.warnings.WarningEvent.CyriniaDeviceStatus
import com.cyrinia.app.service.warnings.WarningEvent.Refresh
import com.cyrinia.app.service.warnings.WarningEvent.Reset
import com.cyrinia.app.service.warnings.WarningEvent.ScanStopped
import com.cyrinia.app.service.warnings.WarningEvent.SingletonEvent
import com.cyrinia.app.service.warnings.WarningEvent.Startup
import com.cyrinia.app.service.warnings.WarningEvent.Timeout
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Scheduler
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.disposables.CompositeDisposable
import app.preferences.PreferenceManager
import app.warnings.preventive.PreventiveWarningsSettings
import speed.AverageSpeed
import timber.log.Timber
import app.tracking.LocationCollector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * Permission is not checked here, so callers must make sure location permission is granted before
 * any method reaches the client.
 */
@SuppressLint("MissingPermission")
class LocationManagerImpl @Inject constructor(
    private val client: FusedLocationProviderClient,
    private val scheduler: Scheduler,
    private val eventProvider: WarningEventProvider,
    private val preferenceManager: PreferenceManager,
    private val appFocusProvider: ForegroundStateProvider,
    private val navigationSettingsRepository: NavigationSettingsRepository,
    private val trackingLocations: LocationCollector,
    private val eventDriveReport: EventDriveReporter,
    private val preventiveWarningsRepository: PreventiveWarningsSettings,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider
) : LocationService {

    /**
     * Holds the last value passed to applyWarningState; it keeps updates running in stopIfIdle and
     * is attached to every LocationObtained event.
     */
    private var warningActive = false

    /**
     * Holds the previous fix, which gives the distance to aggregate and the earlier speed for
     * AverageSpeed, or -1f when there is none.
     */
    private var lastLocation: Location? = null

    /**
     * Non-null only while the shared stream has a subscriber; startLocationUpdates returns early
     * while it is null, so continuous updates wait for a subscriber.
     */
    private var locationEmitter: FlowableEmitter<Location>? = null
    /**
     * Lazy, so every caller gets the same stream; share() runs the create block on the first
     * subscription, runs doOnCancel when the last subscriber leaves, and runs create again on a
     * later subscription.
     */
    private val locationObservable by lazy {
        // DROP discards fixes that arrive while downstream has no demand; scan hands each fix
        // together with the previous emitted one to estimateSpeed, and the first fix passes
        // through unchanged.
        Flowable.create<Location>({ emitter ->
            locationEmitter = emitter
            // On subscription, the stored flag becomes the warning state, so updates can start as
            // soon as someone listens.
            applyWarningState(preferenceManager.getFlag("is_bluetooth_connected_key"))

        }, BackpressureStrategy.DROP)
            .doOnCancel {
                // Cleared before stopping so later callbacks do not emit into the canceled
                // emitter.
                locationEmitter = null
                try {
                    // Request id 1 appears only in the log and marks a stop caused by
                    // cancellation.
                    stopLocationUpdates(1)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .scan(this::estimateSpeed)
            .observeOn(scheduler)
            .share()
    }
    /**
     * Only ever reset to false when updates start or stop.
     */
    private var updatesPending = false
    /**
     * Asks for a fix every 5000 ms, no sooner than 1700 ms, and only after a move of at least 5 m.
     */
    private val activeRequest: LocationRequest = LocationRequest.Builder(ACTIVE_UPDATE_INTERVAL)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setMinUpdateIntervalMillis(FAST_UPDATE_INTERVAL)
        .setMinUpdateDistanceMeters(MIN_DISPLACEMENT)
        .build()


    /**
     * Guards startLocationUpdates against registering the callback twice.
     */
    private var updateState = LocationUpdateState.OFF
    private var preventiveState = LocationUpdateState.OFF

    /**
     * Holds the event subscriptions made in init.
     */
    private val disposables = CompositeDisposable()

    private val updatesCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult): Unit {
            // Runs first, so the fix that just arrived is still processed even when this call
            // removes updates.
            stopIfIdle()
            locationResult.lastLocation?.also {
                trackingLocations.onLocation(it)
                // Distance counts only when a previous fix exists and the new one is accurate to
                // under 25 m; lastLocation still moves on for less accurate fixes.
                if (lastLocation != null && it.accuracy < 25) {
                    eventDriveReport.aggregate(
                        EventDriveReportImpl.ActionTypes.DISTANCE, lastLocation?.distanceTo(it)
                    )
                }
                // Emission runs scan synchronously, so estimateSpeed can set a speed on this fix
                // before observeOn hands it to the scheduler.
                locationEmitter?.onNext(it)
            }
            // Pairs the previous speed, or -1f with no earlier fix, with the current one, and tags
            // the event with the warning state.
            eventProvider.register(
                LocationObtained(
                    locationResult.lastLocation!!, AverageSpeed(
                        lastLocation?.speed ?: -1f,
                        locationResult.lastLocation!!.speed
                    ),warningActive
                )
            )
            // Stored last, so the next fix measures its distance and earlier speed against this
            // one.
            lastLocation = locationResult.lastLocation
        }

    }
    /**
     * Counts failed one-shot requests that found no saved fix, within one throttle window.
     */
    private var retryCount = 0
    /**
     * Time of the last counter reset in ms; 0 means no reset yet.
     */
    private var lastToggleTime = 0L

    init {

        // Only CyriniaDeviceConnected turns the warning on; AppFocusChanged, Timeout and
        // SingletonEvent keep the current flag but re-check the start conditions; the rest clear
        // it. Clearing never stops updates directly, since stopIfIdle acts on the next fix.
        disposables.addAll(
            eventProvider.observeEvents(Startup::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(false)
                },
            eventProvider.observeEvents(Refresh::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(false)
                }, eventProvider.observeEvents(ScanStopped::class, BackpressureStrategy.LATEST).subscribe {
                applyWarningState(false)
            },
            eventProvider.observeEvents(BeaconDiscovered::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(false)
                },
            eventProvider.observeEvents(CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(true)
                },
            eventProvider.observeEvents(Reset::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(false)
                },
            eventProvider.observeEvents(AppFocusChanged::class, BackpressureStrategy.LATEST)
                .subscribe {
                    // Coming to the foreground starts updates here; leaving it is handled by
                    // stopIfIdle on the next fix.
                    applyWarningState(warningActive)
                },
            eventProvider.observeEvents(CyriniaDeviceStatus::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(false)
                }, eventProvider.observeEvents(Timeout::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(warningActive)
                },
            eventProvider.observeEvents(SingletonEvent::class, BackpressureStrategy.LATEST)
                .subscribe {
                    applyWarningState(warningActive)
                }
        )
    }

    // Derives the speed in m/s from distance and elapsed time (ms) when the new fix carries none.
    private fun estimateSpeed(t1: Location, t2: Location): Location {

        // Example: fixes 100 m apart with times 10000 ms apart give 100 / (10000 / 1000f) = 10 m/s
        // on t2.
        if (!t2.hasSpeed()) {
            t2.speed = abs(t1.distanceTo(t2)).div((t2.time.minus(t1.time)) / 1000f)
        }

        return t2
    }

    private val passiveRequest: LocationRequest = LocationRequest.Builder(PASSIVE_UPDATE_INTERVAL)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setMinUpdateIntervalMillis(FAST_UPDATE_INTERVAL)
        .build()

    /**
     * Single-use listener: its first result may remove it, and each result with a fix is
     * registered as LocationReceived.
     */
    private val preventiveCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Removal happens only while continuous updates run without a warning, or when
            // preventive warnings are off; otherwise it stays registered.
            stopPreventiveUpdates()
            locationResult.lastLocation?.also {
                eventProvider.register(LocationReceived(it))
            }
        }
    }

    /**
     * Emits the fix saved in preferences; when there is none, onNull decides how the Maybe ends.
     */
    private fun restoreLastLocation(emitter: MaybeEmitter<Location>, onNull: () -> Unit) {
        val location = loadLastKnownLocation()
        Timber.d("qqq GET LAST LOCATION == null, restore it from prefs: $location")
        location?.also {
            emitter.onSuccess(it)
        } ?: onNull()
    }

    /**
     * The callback runs only on success with a non-null result; otherwise nothing is called and
     * nothing is saved.
     */
    private fun onLastLocationFetched(
        onLocationFetched: (Location) -> Unit, task: Task<Location>
    ) {
        if (task.isSuccessful) {
            task.result?.also { location ->
                saveLastKnownLocation(location)
                onLocationFetched(location)

            }
        }
    }

    private fun forceLocationUpdate(
        requestId: Int, emitter: MaybeEmitter<Location>
    ) {
        Timber.d("qqq force update: getting location")
        // Reads the client's cached last location rather than requesting a fresh fix.
        client.lastLocation.addOnCompleteListener { task ->
            onForcedLocationResult(requestId, emitter, task)
        }
    }

    /**
     * Success with a fix saves and emits it; success without one falls back to the saved fix or
     * completes; failure falls back to the saved fix or to the retry rule.
     */
    private fun onForcedLocationResult(requestId: Int, emitter: MaybeEmitter<Location>, task: Task<Location>) {
        if (task.isSuccessful) {
            task.result?.also { location ->
                saveLastKnownLocation(location)
                Timber.d("force update: GET LAST LOCATION != null, save it in prefs: [${location.latitude}, ${location.longitude}], requestId: $requestId, thread: ${Thread.currentThread().name}")
                emitter.onSuccess(location)
            } ?: restoreLastLocation(emitter) {
                Timber.d("force update: CAN'T EMIT LAST KNOWN SAVED LOCATION, location == null, requestId: $requestId, thread: ${Thread.currentThread().name}")
                // No location at all: the request ends empty, so streams that start with it go on.
                emitter.onComplete()
            }
        } else {
            // Example: on the first failure the throttle reports elapsed, the count resets to 0
            // and becomes 1, below 10, so the task's exception is emitted; from the tenth failure
            // in a window the Maybe only completes.
            restoreLastLocation(emitter) {
                if (isThrottleElapsed()) {
                    retryCount = 0
                }
                retryCount++
                if (retryCount < RETRY_COUNT) {
                    task.exception?.also { exception ->
                        emitter.tryOnError(exception)
                    } ?: emitter.onComplete()
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Rebuilds a Location from the four preference values written by saveLastKnownLocation;
     * bearing defaults to 0.
     */
    private fun loadLastKnownLocation(): Location? {
        val provider = preferenceManager.getStringOrDefault("last_known_location_provider_prefs_key", "")
        val latitude = preferenceManager.getFloat("last_known_location_latitude_prefs_key", -1f).toDouble()
        val longitude = preferenceManager.getFloat("last_known_location_longitude_prefs_key", -1f).toDouble()
        val bearing = preferenceManager.getFloat("last_known_location_bearing_prefs_key", 0f)
        // -1 is also the read default, so a coordinate stored as -1 counts as no saved fix.
        return if (latitude == -1.toDouble() || longitude == -1.toDouble()) {
            null
        } else {
            Location(provider).also {
                it.latitude = latitude
                it.longitude = longitude
                it.bearing = bearing
                Timber.d("location: $latitude, $longitude b $bearing")
            }
        }
    }

    /**
     * The JVM name differs from the Kotlin name; Kotlin callers still use getLocationObservable.
     */
    @JvmName("locationFlowable")
    private fun getLocationObservable(): Flowable<Location> {
        return locationObservable
    }

    /**
     * Coordinates are narrowed to Float, so a restored fix can sit about a metre or two from the
     * saved one.
     */
    private fun saveLastKnownLocation(location: Location) {
        preferenceManager.putString("last_known_location_provider_prefs_key", location.provider)
        preferenceManager.putFloat("last_known_location_latitude_prefs_key", location.latitude.toFloat())
        preferenceManager.putFloat("last_known_location_longitude_prefs_key", location.longitude.toFloat())
        preferenceManager.putFloat("last_known_location_bearing_prefs_key", location.bearing)
    }

    /**
     * Deferred: nothing is read until subscription, and each subscription makes its own client
     * call.
     */
    override fun requestLocation(requestId: Int): Maybe<Location> {
        return Maybe.create { emitter ->
            forceLocationUpdate(requestId, emitter)
        }
    }

    /**
     * Returns the same shared stream on every call.
     */
    override fun observeLocation(): Flowable<Location> {
        return getLocationObservable()
    }

    /**
     * One-shot: the callback gets the client's cached fix only on success with a result, and that
     * fix is saved too.
     */
    override fun setLocationCallback(onLocationFetched: (Location) -> Unit) {
        client.lastLocation.addOnCompleteListener { task ->
            onLastLocationFetched(onLocationFetched, task)
        }
    }

    private fun startLocationUpdates() {
        Timber.d("qqq startLocationUpdates")
        // Skips when nobody listens or updates already run, so repeated applyWarningState calls
        // register the callback once.
        if (locationEmitter == null || updateState == LocationUpdateState.ON) {
            return
        }

        updatesPending = false
        updateState = LocationUpdateState.ON
        // Results arrive on the main thread, so updatesCallback and its state changes run there.
        client.requestLocationUpdates(
            activeRequest, updatesCallback, Looper.getMainLooper()
        )
    }

    private fun stopIfIdle() {
        // Stops only when no warning, no foreground focus, no navigation and no Android Auto need
        // updates; request id 0 marks this path in the log.
        if (updateState == LocationUpdateState.ON && !warningActive && !appFocusProvider.isForeground && !navigationSettingsRepository.getNavigationState() && !navigationSettingsRepository.getAndroidAutoActive()) {
            stopLocationUpdates(0)
        }
    }

    /**
     * The request id is used only in the log message.
     */
    private fun stopLocationUpdates(requestId: Int) {
        Timber.d("qqq stopLocationUpdates, requestId: $requestId")
        updatesPending = false
        updateState = LocationUpdateState.OFF
        client.removeLocationUpdates(updatesCallback)
    }

    private fun stopPreventiveUpdates() {
        // The callback is removed and preventiveState reset only when this condition holds.
        if ((updateState == LocationUpdateState.ON && !warningActive) || !preventiveWarningsRepository.arePreventiveWarningsEnabled()) {
            client.removeLocationUpdates(preventiveCallback)
            preventiveState = LocationUpdateState.OFF
        }

    }

    // True on the first call and afterwards once more than RETRY_TIME seconds have passed.
    private fun isThrottleElapsed(): Boolean {
        return when {
            lastToggleTime == 0L -> {
                lastToggleTime = System.currentTimeMillis()
                true
            }

            // toSeconds truncates: 5999 ms gives 5, not over 5, so false; 6000 ms gives 6, which
            // resets the timer and returns true.
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastToggleTime).apply {
                if (this > RETRY_TIME) lastToggleTime = System.currentTimeMillis()
            } > RETRY_TIME -> true
            else -> false
        }
    }

    /**
     * Records the flag and starts updates when any reason exists; it never stops them.
     */
    private fun applyWarningState(warningActive: Boolean) {
        this.warningActive = warningActive
        if (warningActive || appFocusProvider.isForeground || navigationSettingsRepository.getNavigationState()||navigationSettingsRepository.getAndroidAutoActive()) {
            startLocationUpdates()
        }

        if (cyriniaDeviceStateProvider.connection.isConnected) {
        }
    }

    enum class LocationUpdateState {
        ON, OFF
    }

    companion object {
        /**
         * Intervals are in milliseconds, MIN_DISPLACEMENT in metres and RETRY_TIME in seconds.
         */
        private const val ACTIVE_UPDATE_INTERVAL: Long = 5000
        private const val PASSIVE_UPDATE_INTERVAL: Long = 2000
        private const val FAST_UPDATE_INTERVAL: Long = 1700
        private const val MIN_DISPLACEMENT = 5f
        private const val RETRY_COUNT = 10
        private const val RETRY_TIME = 5
    }


}
