/*
 * Turns nearby pins and speed cameras into warning events on a shared event bus. One stream pairs
 * location updates with LocalPinApproached events. It filters the items through the tracker's
 * evaluator and the enabled pin types, then registers NearbyWarnItemsApproached. Separately,
 * PinsV3Updated, LocationObtained and PinRemoved events build, re-evaluate and trim a list of
 * PinWarningHolder objects, and emitPendingWarnings may release the first usable one as a
 * ReleasableWarningEvent. A gate made of isIdle and a three-second timer blocks new releasable
 * warnings until the current one is released and the timer has run out.
 */
package com.cyrinia.app.service.warnings.trackers

import android.annotation.SuppressLint
import android.location.Location
import warnitems.WarnItems
import warnitems.WarningItem
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider as DeviceStateProvider
import app.pins.PinWarningHolder
import app.userdata.UserAlertModel
import com.cyrinia.app.main.warning.EnabledPinTypeProvider
import com.cyrinia.app.models.warnings.LocalItems
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.pinsv3.PinHandler
import com.cyrinia.app.service.warnings.pinsv3.PinWarningEvaluator
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NearbyPinTracker @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val locationManager: LocationService,
    private val checker: PinWarningTracker,
    private val stateProvider: DeviceStateProvider,
    private val enabledPinTypeProvider: EnabledPinTypeProvider,
    private val pinValidaterV3: PinWarningEvaluator,
    private val pinV3Handler: PinHandler,
    private val scheduler: Scheduler,
    private val userStatisticsRepository: StatisticsRepository
) : Tracker {

    /**
     * Set only by LocationObtained events; until then PinsV3Updated pins wait in pendingWarnings.
     */
    lateinit var lastLocation: Location
    /**
     * The newest releasable event. releaseWarning releases it before registering a replacement and
     * reads its pin id for the same-pin secondary exception.
     */
    private var currentRelease: WarningEvent.ReleasableWarningEvent? = null
    private lateinit var tempList: LocalItems

    /**
     * Holds one snapshot of location, enabled types and items, so every item in a call is
     * evaluated against the same location.
     */
    class WarningFilter(private val checker: PinWarningTracker, private val types: List<Int>,
                        private val userLocation: Location, private val items: LocalItems) {

        /**
         * Keeps input order, drops CodeResult items, then drops types that are not enabled; e.g.
         * with types [1, 2], a pin whose normalizedType is 3 is removed even if its result is
         * usable.
         */
        private fun <T : Warning> buildItems(list: List<T>,
                                             warningTypeProvider: (Warning, Location) -> WarnResult): List<WarningItem<T>> {
            return list.map { WarningItem(it, warningTypeProvider(it, userLocation)) }
                .filterNot { it.warningType is WarnResult.CodeResult }
                .filter { types.contains(it.warnItem.normalizedType) }
        }

        /**
         * Pins and speed cameras go through the same provider but stay in separate lists.
         */
        fun filter(warningTypeProvider: (Warning, Location) -> WarnResult): WarnItems {
            return WarnItems(buildItems(items.pins, warningTypeProvider), buildItems(items.speedCameras, warningTypeProvider))
        }
    }

    private val disposable = CompositeDisposable()
    /**
     * Rebuilt on PinsV3Updated, re-evaluated on LocationObtained and shrunk by PinRemoved;
     * emitPendingWarnings reads it.
     */
    var warnings: MutableList<PinWarningHolder> = mutableListOf()
        private set
    /**
     * True means a new releasable warning may be registered. It turns false on release and true
     * again three seconds after the released event's callback fires.
     */
    private var isIdle: Boolean = true
    /**
     * Starts disposed, so the first dispose call in releaseWarning or stop has no effect.
     */
    private var releaseTimer = Disposables.disposed()
    /**
     * Pins that arrived before any location; the first LocationObtained event evaluates them once
     * and empties this list.
     */
    private var pendingWarnings: List<PinV3> = emptyList()

    /**
     * Called on every new location or LocalPinApproached event; tempList keeps the latest items so
     * PinIdTimestamp events can update them.
     */
    private fun combiner(): BiFunction<Location, WarningEvent.LocalPinApproached, WarningFilter> = BiFunction { location, event ->
        Timber.d("qqq >>> combine function ${event.items.overallSize()}")
        tempList = event.items
        WarningFilter(checker, enabledPinTypeProvider.getAllEnabledTypes(), location, tempList)
    }

    private fun releaseWarning(holder: PinWarningHolder) {
        val releasing = currentRelease?.item
        // Passes when the gate is open, or when a SecondaryResult arrives for the pin already
        // being warned about, so that pin can escalate while the gate is closed.
        if (isIdle || (releasing != null && releasing.pinId == holder.pin.pinId && holder.warningType is WarnResult.SecondaryResult)) {
            // The new event blocks others until it is released and the idle timer runs out.
            isIdle = false
            // Disposing the timer stops an earlier idle reset from reopening the gate while this
            // new warning is active.
            currentRelease?.release()
            releaseTimer.dispose()

            if (holder.warningType is WarnResult.PinResult) {
                // Only a primary pin result persists its timestamp through the handler; the
                // in-memory holder below is stamped for every result type.
                pinV3Handler.savePrimaryTimestamp(holder.pin, Date())
            }

            warnings.find { item -> item.pin.pinId == holder.pin.pinId }?.pin?.let { pin -> pin.lastPrimaryWarningTimestamp = Date() }

            eventProvider.register(createV3ReleasableEvent(holder))

            holder.pin.subType
            holder.pin.type

            userStatisticsRepository.addAlert(UserAlertModel(holder.pin))
        }
    }

    private fun createV3ReleasableEvent(pin: PinWarningHolder): WarningEvent.ReleasableWarningEvent {
        val warning = WarningEvent.ReleasableWarningEvent(pin.pin, pin.warningType)
        Timber.d("qqq createV3ReleasableEvent")
        // The release callback starts the idle timer rather than reopening the gate at once.
        warning.addReleaseCallback { onEventReleased() }
        currentRelease = warning
        return warning
    }

    @SuppressLint("MissingPermission")
    private fun createWarningStream(): Flowable<WarningFilter> {
        val locationStream = locationManager.observeLocation()
        val pinsStream = eventProvider.observeEvents(WarningEvent.LocalPinApproached::class, BackpressureStrategy.LATEST)
        // combineLatest emits nothing until both streams have produced a value, then emits on each
        // new value from either one.
        return Flowable.combineLatest(locationStream, pinsStream, combiner())
    }

    private fun onEventReleased() {
        // Example: a release at t=0 makes isIdle true at t=3s, unless another releaseWarning
        // disposes this timer first.
        this.releaseTimer = Observable.timer(3, TimeUnit.SECONDS, scheduler).subscribe {
            this.isIdle = true
        }
    }

    private fun emitPendingWarnings() {
        if (warnings.isEmpty()) {
            return
        }
        // CodeResult holders are left out. NearbyPinsApproached carries all the rest, but only the
        // first of them is offered to the release gate.
        val filteredHolders = warnings.filter { it.warningType !is WarnResult.CodeResult }

        if (filteredHolders.isNotEmpty()) {
            eventProvider.register(WarningEvent.NearbyPinsApproached(filteredHolders))
            filteredHolders.firstOrNull()?.let { holder -> releaseWarning(holder) }
        }
    }

    override fun start() {
        with(disposable) {
            // Clearing first lets start be called again without doubling the subscriptions.
            clear()

            createWarningStream()
                    .map { it.filter { pin, userLocation -> checker.evaluateWarning(pin, userLocation, stateProvider.connection.isConnected) } }
                    .subscribe(
                            { result ->
                                if (result != null && result.overallSize() > 0 && stateProvider.state == 3) {
                                    eventProvider.register(WarningEvent.NearbyWarnItemsApproached(result))
                                }
                            },
                            { Timber.e(it) }
                    ).addTo(this)

            eventProvider.observeEvents(WarningEvent.PinsV3Updated::class, BackpressureStrategy.LATEST)
                    .subscribe { event ->
                        if (!::lastLocation.isInitialized) {
                            pendingWarnings = event.pins
                            return@subscribe
                        }

                        warnings.clear()
                        for (pinV3 in event.pins) {
                            warnings.add(PinWarningHolder(pinV3, pinValidaterV3.evaluate(pinV3, lastLocation)))
                        }

                        emitPendingWarnings()
                    }
                    .addTo(this)

            eventProvider.observeEvents(WarningEvent.LocationObtained::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    if (!::lastLocation.isInitialized && pendingWarnings.isNotEmpty()) {
                        warnings.clear()
                        pendingWarnings.forEach { pin ->
                            warnings.add(PinWarningHolder(pin, pinValidaterV3.evaluate(pin, event.location)))
                        }
                        pendingWarnings = emptyList()
                    }

                    lastLocation = event.location

                    // recalculate warning types when location is updated
                    if (warnings.isNotEmpty() && stateProvider.state == 3) {
                        // Each holder's warningType is changed in place against the new location.
                        warnings.forEach { it.warningType = pinValidaterV3.evaluate(it.pin, lastLocation) }

                        emitPendingWarnings()
                    }
                }
                .addTo(this)

            eventProvider.observeEvents(WarningEvent.PinIdTimestamp::class, BackpressureStrategy.LATEST)
                    .subscribe { event ->
                        if (::tempList.isInitialized) {
                            // Ids are compared as strings. Speed cameras are searched only when no
                            // pin matches, because a successful let yields Unit and skips the
                            // elvis branch.
                            tempList.pins.find { pin -> pin.id.toString() == event.pinId }?.let { pin -> pin.lastPrimaryWarningTimestamp = event.timestamp }
                                    ?: tempList.speedCameras.find { camera -> camera.id.toString() == event.pinId }?.let { camera -> camera.lastPrimaryWarningTimestamp = event.timestamp }
                        }
                    }
                    .addTo(this)

            eventProvider.observeEvents(WarningEvent.PinRemoved::class, BackpressureStrategy.LATEST)
                    .subscribe { event ->
                        warnings.find { item -> item.pin.pinId == event.pinId }?.let { holder -> warnings.remove(holder) }
                    }
                    .addTo(this)
        }
    }

    override fun stop() {
        // clear rather than dispose keeps the container reusable for a later start.
        disposable.clear()
        releaseTimer.dispose()
    }
}
