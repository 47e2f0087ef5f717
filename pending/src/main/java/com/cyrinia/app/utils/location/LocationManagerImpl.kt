package com.cyrinia.app.utils.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import c2.e
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.service.warnings.AppFocusChanged
import com.cyrinia.app.service.warnings.BeaconDiscovered
import com.cyrinia.app.service.warnings.LocationObtained
import com.cyrinia.app.service.warnings.LocationReceived
import com.cyrinia.app.service.warnings.CyriniaDeviceConnected
import com.cyrinia.app.service.warnings.CyriniaDeviceStatus
import com.cyrinia.app.service.warnings.Refresh
import com.cyrinia.app.service.warnings.Reset
import com.cyrinia.app.service.warnings.ScanStopped
import com.cyrinia.app.service.warnings.SingletonEvent
import com.cyrinia.app.service.warnings.Startup
import com.cyrinia.app.service.warnings.Timeout
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.events.EventDriveReportImpl
import com.cyrinia.app.utils.analytics.events.EventDriveReporter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Scheduler
import io.reactivex.i_2
import io.reactivex.j_2
import io.reactivex.disposables.CompositeDisposable
import app.preferences.PreferenceManager
import app.warnings.preventive.PreventiveWarningsSettings
import speed.SpeedChange
import timber.log.Timber
import app.tracking.LocationCollector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * Permission checks are suppressed, so location permission must be granted before any of these
 * methods run.
 */
@SuppressLint("MissingPermission")
class LocationManagerImpl @Inject constructor(
    private val client: c2.b_2,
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

    private var warningActive = false

    private var lastLocation: Location? = null

    private var locationEmitter: FlowableEmitter<Location>? = null
    /**
     * One lazily built flowable is shared by all observers. With DROP, fixes are discarded while
     * downstream has no outstanding demand.
     */
    private val locationObservable by lazy {
        Flowable.create<Location>({ emitter ->
            locationEmitter = emitter
            // On subscription, the saved bluetooth flag decides the initial warning state and may
            // start updates at once.
            applyWarningState(preferenceManager.getFlag("is_bluetooth_connected_key"))

        }, BackpressureStrategy.DROP)
            .r {
                try {
                    // Failures while stopping are only logged, so tearing down the stream never
                    // throws.
                    stopLocationUpdates(1)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .h0(this::estimateSpeed)
            .q0(scheduler)
            .i0()
    }
    private var updatesPending = false
    /**
     * Active updates use a 5000 ms interval and ignore moves under 5 m.
     */
    private val activeRequest: LocationRequest = LocationRequest.Builder(ACTIVE_UPDATE_INTERVAL)
        .g(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .f(FAST_UPDATE_INTERVAL)
        .setMinUpdateDistanceMeters(MIN_DISPLACEMENT)
        .build()


    private var updateState = LocationUpdateState.OFF
    private var preventiveState = LocationUpdateState.OFF

    private val disposables = CompositeDisposable()

    private val updatesCallback: e = object : e() {
        override fun b(locationResult: LocationResult): Unit {
            // This idle check runs before the fix is handled, so the fix that just arrived is
            // still forwarded even if updates stop here.
            stopIfIdle()
            locationResult.lastLocation?.also {
                trackingLocations.onLocation(it)
                // Only fixes with accuracy under 25 that follow an earlier fix add to the DISTANCE
                // total, so the first fix after start never counts and neither do coarse ones.
                if (lastLocation != null && it.accuracy < 25) {
                    eventDriveReport.aggregate(
                        EventDriveReportImpl.ActionTypes.DISTANCE, lastLocation?.distanceTo(it)
                    )
                }
                locationEmitter?.onNext(it)
            }
            // The previous speed is -1 when there is no earlier fix.
            eventProvider.register(
                LocationObtained(
                    locationResult.lastLocation!!, SpeedChange(
                        lastLocation?.speed ?: -1f,
                        locationResult.lastLocation!!.speed
                    ),warningActive
                )
            )
            // This must stay after the register call so that SpeedChange and the distance above
            // compare the new fix against the previous one, not against itself.
            lastLocation = locationResult.lastLocation
        }

    }
    private var retryCount = 0
    private var lastToggleTime = 0L

    init {

        disposables.addAll(
            eventProvider.observeEvents(Startup::class, BackpressureStrategy.LATEST)
                .l0 {
                    applyWarningState(false)
                },
            eventProvider.observeEvents(Refresh::class, BackpressureStrategy.LATEST)
                .l0 {
                    applyWarningState(false)
                }, eventProvider.observeEvents(ScanStopped::class, BackpressureStrategy.LATEST).l0 {
                applyWarningState(false)
            },
            eventProvider.observeEvents(BeaconDiscovered::class, BackpressureStrategy.LATEST)
                .l0 {
                    applyWarningState(false)
                },
            eventProvider.observeEvents(CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
                .l0 {
                    // A device connection is the only event that sets warningActive; the others
                    // clear it, except those that pass the current value through.
                    applyWarningState(true)
                },
            eventProvider.observeEvents(Reset::class, BackpressureStrategy.LATEST)
                .l0 {
                    applyWarningState(false)
                },
            eventProvider.observeEvents(AppFocusChanged::class, BackpressureStrategy.LATEST)
                .l0 {
                    // This re-applies the current warning state, so focus changes can start
                    // updates but never clear a warning.
                    applyWarningState(warningActive)
                },
            eventProvider.observeEvents(CyriniaDeviceStatus::class, BackpressureStrategy.LATEST)
                .l0 {
                    applyWarningState(false)
                }, eventProvider.observeEvents(Timeout::class, BackpressureStrategy.LATEST)
                .l0 {
                    applyWarningState(warningActive)
                },
            eventProvider.observeEvents(SingletonEvent::class, BackpressureStrategy.LATEST)
                .l0 {
                    applyWarningState(warningActive)
                }
        )
    }

    // Derives the speed from distance and elapsed time when the new fix carries none.
    private fun estimateSpeed(t1: Location, t2: Location): Location {

        if (!t2.hasSpeed()) {
            t2.speed = abs(t1.distanceTo(t2)).div((t2.time.minus(t1.time)))
        }

        return t2
    }

    /**
     * Passive updates use a 2000 ms interval and have no minimum distance.
     */
    private val passiveRequest: LocationRequest = LocationRequest.Builder(PASSIVE_UPDATE_INTERVAL)
        .g(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .f(FAST_UPDATE_INTERVAL)
        .build()

    private val preventiveCallback: e = object : e() {
        override fun b(locationResult: LocationResult) {
            stopPreventiveUpdates()
            locationResult.lastLocation?.also {
                // The callback may stop itself first; the received fix is still registered.
                eventProvider.register(LocationReceived(it))
            }
        }
    }

    private fun restoreLastLocation(emitter: j_2<Location>, onNull: () -> Unit) {
        val location = loadLastKnownLocation()
        Timber.d("qqq GET LAST LOCATION == null, restore it from prefs: $location")
        location?.also {
            emitter.onSuccess(it)
        } ?: onNull()
    }

    private fun onLastLocationFetched(
        onLocationFetched: (Location) -> Unit, task: Task<Location>
    ) {
        if (task.p()) {
            // Only successful tasks with a non-null result are saved and passed on; otherwise the
            // callback is never invoked.
            task.result?.also { location ->
                saveLastKnownLocation(location)
                onLocationFetched(location)

            }
        }
    }

    private fun forceLocationUpdate(
        requestId: Int, emitter: j_2<Location>
    ) {
        Timber.d("qqq force update: getting location")
        client.d().addOnCompleteListener { task ->
            onForcedLocationResult(requestId, emitter, task)
        }
    }

    private fun onForcedLocationResult(requestId: Int, emitter: j_2<Location>, task: Task<Location>) {
        if (task.p()) {
            task.result?.also { location ->
                saveLastKnownLocation(location)
                Timber.d("force update: GET LAST LOCATION != null, save it in prefs: [${location.latitude}, ${location.longitude}], requestId: $requestId, thread: ${Thread.currentThread().name}")
                emitter.onSuccess(location)
            } ?: restoreLastLocation(emitter) {
                Timber.d("force update: CAN'T EMIT LAST KNOWN SAVED LOCATION, location == null, requestId: $requestId, thread: ${Thread.currentThread().name}")
            }
        } else {
            restoreLastLocation(emitter) {
                // The counter restarts on the first call or once the throttle window has passed.
                // Within one window, only calls 1 to 9 pass the task error to the emitter.
                if (isThrottleElapsed()) {
                    retryCount = 0
                }
                retryCount++
                if (retryCount < RETRY_COUNT) {
                    task.exception?.also { exception ->
                        emitter.tryOnError(exception)
                    }
                }
            }
        }
    }

    private fun loadLastKnownLocation(): Location? {
        val provider = preferenceManager.getStringOrDefault("last_known_location_provider_prefs_key", "")
        val latitude = preferenceManager.getFloat("last_known_location_latitude_prefs_key", -1f).toDouble()
        val longitude = preferenceManager.getFloat("last_known_location_longitude_prefs_key", -1f).toDouble()
        val bearing = preferenceManager.getFloat("last_known_location_bearing_prefs_key", 0f)
        // -1 means no stored value, so a saved coordinate of exactly -1 also reads as absent.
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

    private fun getLocationObservable(): Flowable<Location> {
        return locationObservable
    }

    private fun saveLastKnownLocation(location: Location) {
        preferenceManager.putString("last_known_location_provider_prefs_key", location.provider)
        // Coordinates are narrowed to Float. Near latitude 55 one Float step is about 3.8e-6
        // degrees, so a restored fix can be off by roughly 0.4 m.
        preferenceManager.putFloat("last_known_location_latitude_prefs_key", location.latitude.toFloat())
        preferenceManager.putFloat("last_known_location_longitude_prefs_key", location.longitude.toFloat())
        preferenceManager.putFloat("last_known_location_bearing_prefs_key", location.bearing)
    }

    override fun requestLocation(requestId: Int): i_2<Location> {
        return i_2.e { emitter ->
            forceLocationUpdate(requestId, emitter)
        }
    }

    override fun observeLocation(): Flowable<Location> {
        return getLocationObservable()
    }

    override fun setLocationCallback(onLocationFetched: (Location) -> Unit) {
        client.d().addOnCompleteListener { task ->
            onLastLocationFetched(onLocationFetched, task)
        }
    }

    private fun startLocationUpdates() {
        Timber.d("qqq startLocationUpdates")
        // Nothing starts until the shared flowable has a subscriber that set the emitter. Repeated
        // calls while ON do not register twice.
        if (locationEmitter == null || updateState == LocationUpdateState.ON) {
            return
        }

        updatesPending = false
        updateState = LocationUpdateState.ON
        client.c(
            activeRequest, updatesCallback, Looper.getMainLooper()
        )
    }

    private fun stopIfIdle() {
        // These are the same keep-alive conditions that applyWarningState checks before starting,
        // so updates stop only when none of them hold.
        if (updateState == LocationUpdateState.ON && !warningActive && !appFocusProvider.isForeground() && !navigationSettingsRepository.getNavigationState() && !navigationSettingsRepository.getAndroidAutoActive()) {
            stopLocationUpdates(0)
        }
    }

    private fun stopLocationUpdates(requestId: Int) {
        Timber.d("qqq stopLocationUpdates, requestId: $requestId")
        updatesPending = false
        updateState = LocationUpdateState.OFF
        client.a(updatesCallback)
    }

    private fun stopPreventiveUpdates() {
        // Preventive updates stop when active updates run without a warning, or when preventive
        // warnings are disabled. Otherwise they keep running after this fix.
        if ((updateState == LocationUpdateState.ON && !warningActive) || !preventiveWarningsRepository.arePreventiveWarningsEnabled()) {
            client.a(preventiveCallback)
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

            // The elapsed time is truncated to whole seconds. For example, 6.2 s becomes 6, which
            // is more than 5, so the timestamp resets and this returns true; 5.9 s becomes 5 and
            // returns false.
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastToggleTime).apply {
                if (this > RETRY_TIME) lastToggleTime = System.currentTimeMillis()
            } > RETRY_TIME -> true
            else -> false
        }
    }

    private fun applyWarningState(warningActive: Boolean) {
        this.warningActive = warningActive
        // Updates start if a warning is active, the app is in the foreground, navigation is on, or
        // Android Auto is active.
        if (warningActive || appFocusProvider.isForeground() || navigationSettingsRepository.getNavigationState()||navigationSettingsRepository.getAndroidAutoActive()) {
            startLocationUpdates()
        }

        if (cyriniaDeviceStateProvider.getConnection().isConnected()) {
        }
    }

    enum class LocationUpdateState {
        ON, OFF
    }

    companion object {
        private const val ACTIVE_UPDATE_INTERVAL: Long = 5000
        private const val PASSIVE_UPDATE_INTERVAL: Long = 2000
        private const val FAST_UPDATE_INTERVAL: Long = 1700
        private const val MIN_DISPLACEMENT = 5f
        private const val RETRY_COUNT = 10
        private const val RETRY_TIME = 5
    }


}
