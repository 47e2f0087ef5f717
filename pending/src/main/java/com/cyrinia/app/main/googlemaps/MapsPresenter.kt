/*
 * Presents warning pins on a map screen by turning location fixes and warning streams into view
 * calls. updateItems starts one of two matching pipelines, chosen by a feature flag: one for PinV3
 * items and one for older Warning items. Each pipeline takes one location fix, then follows live
 * location updates, pairs each location with the item list, keeps items within 65 km of a
 * preferred type sorted by distance, and passes them to the view. The map layer gets every kept
 * item, and the nearest-pins list gets at most FILTER_MAX of them within 10 km. Three
 * CompositeDisposables own the subscriptions, and clearing the update ones before each restart
 * keeps only one pipeline running.
 */
package com.cyrinia.app.main.googlemaps

import app.analytics.AnalyticsListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.LatLng
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.main.settings.AdvanceSettingsRepository
import com.cyrinia.app.main.settings.IgnoredPinsRepository
import com.cyrinia.app.main.warning.WarnEventNotificationRepository
import com.cyrinia.app.main.warning.WarnItemsProvider
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter
import com.cyrinia.app.models.warnings.GeoPoints
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository
import com.cyrinia.app.navigation.search_destination.SearchService
import com.cyrinia.app.onboarding.terms.TermsRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.trackers.EventProvider
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.LocationManager2
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import f2.l_2
import navigation.FavoriteDestination
import app.feature.SettingsStore
import app.common.BearingFilter
import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import rx.addTo
import rx.combineWithPair
import app.models.search.SearchResult
import timber.log.Timber
import javax.inject.Inject

class MapsPresenter @Inject constructor(
    private val eventProvider: EventProvider,
    private val provider: WarnItemsProvider,
    private val locationManager: LocationManager2,
    private val converter: StandingWarningViewDataConverter,
    private val scheduler: Scheduler,
    private val appFocusProvider: ForegroundStateProvider,
    private val analytics: AnalyticsListener,
    private val roadHazardRepository: WarnEventNotificationRepository,
    private val speedCameraRepository: WarnEventNotificationRepository,
    private val countryCodeValidator: CountryCodeValidator,
    private val ignoredPinsRepository: IgnoredPinsRepository,
    private val advanceSettingsRepository: AdvanceSettingsRepository,
    private val termsRepository: TermsRepository,
    private val featureManifestRepository: SettingsStore,
    private val recentDestinationsRepository: RecentDestinationsRepository,
    private val searchDestinationRepository: SearchService,
    private val favoriteDestinationsRepository: FavoriteDestinationRepository
) : BasePresenterImpl<MapsContract.View>(), MapsContract.Presenter {

    /**
     * Holds the event subscriptions made by handleSynchronization, which clears it first so that
     * repeated calls do not stack duplicate observers.
     */
    private val disposables = CompositeDisposable()
    /**
     * Owns the Warning pipeline subscription, and the V3 set below owns the PinV3 one; updateItems
     * clears both so that switching the flag never leaves the other pipeline alive.
     */
    private val disposablesUpdateItems = CompositeDisposable()
    private val disposablesUpdateItemsV3 = CompositeDisposable()
    /**
     * These three fields hold the latest animation frame's elapsed milliseconds, raw progress and
     * interpolated progress, and animateMarker overwrites them on every frame.
     */
    private var elapsed: Long? = null
    private var v: Float? = null
    private var t: Float? = null
    /**
     * Bound to the main looper, so every animateMarker frame runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The event subscriptions are set up before the AppFocusChanged event is registered, and only
     * then is the distance-unit description pushed to the view.
     */
    override fun onViewCreated() {
        handleSynchronization()
        forceUpdateItems()
        setNearestWarningDescription()
        val x: List<String> = ignoredPinsRepository.getIgnoredPinsList()
        ignoredPinsRepository.putIgnoredPinsList(x)

    }

    override fun onResume() {

    }

    /**
     * CompositeDisposable.clear disposes the current subscriptions but leaves each container
     * usable, so a later onViewCreated can add to them again.
     */
    override fun onViewDestroyed() {
        disposables.clear()
        disposablesUpdateItems.clear()
        disposablesUpdateItemsV3.clear()
    }

    override fun trackScreen() {
        analytics.setScreen("map")
    }

    override fun setMyDevicesScreen() {
        eventProvider.register(WarningEvent.NavigationStopped())
    }

    /**
     * Asks the view to show its start screen according to the stored show-map flag, and
     * putShouldShowMap below writes that same flag.
     */
    override fun shouldShowMap() {
        onView { view.showStartScreen(advanceSettingsRepository.shouldShowMap()) }
    }

    override fun putShouldShowMap(showMap: Boolean) =
        advanceSettingsRepository.putShowMap(showMap)

    override fun getNewSearchSuggestions(query: String, onSuccess: (List<SearchResult>) -> Unit) {
        searchDestinationRepository.searchPlaces(query, onSuccess)
    }

    override fun getFavoriteDestinations(): List<FavoriteDestination> {
        return favoriteDestinationsRepository.getFavoriteDestinations()
    }

    override fun addFavoriteDestination(favoriteDestination: FavoriteDestination) {
        favoriteDestinationsRepository.addFavoriteDestination(favoriteDestination)
    }

    override fun removeFavoriteDestination(favoriteDestination: FavoriteDestination) {
        favoriteDestinationsRepository.removeFavoriteDestination(favoriteDestination)
    }

    override fun getRecentDestinations(): List<SearchResult> {
        return recentDestinationsRepository.getRecentDestinations()
    }

    override fun addRecentDestination(searchResult: SearchResult) {
        recentDestinationsRepository.addRecentDestination(searchResult)
    }

    /**
     * Blends two coordinate pairs over 1200 ms, with v weighting userLocation and 1 - v weighting
     * the value read from marker.a(). For example, at 600 ms elapsed t = 600 / 1200 = 0.5, so the
     * longitude passed on is halfway between the two.
     */
    override fun animateMarker(
        hideMarker: Boolean,
        userLocation: Location,
        marker: l_2,
    ) {
        val start = SystemClock.uptimeMillis()
        val interpolator = LinearInterpolator()
        val duration = 1200.0f
        // The runnable reposts itself, so each frame recomputes progress from the fixed start time
        // rather than counting frames.
        handler.post(object : Runnable {
            override fun run() {
                elapsed = SystemClock.uptimeMillis() - start
                t = elapsed!! / duration
                v = interpolator.getInterpolation(t!!)
                val lng = v!! * userLocation.longitude + (1 - v!!) * marker.a().d
                val lat = v!! * userLocation.latitude + (1 - v!!) * marker.a().c
                marker.m(userLocation.bearing)
                marker.l(LatLng(lat, lng))

                // Repeat till progress is complete.
                if (v!! < 1) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16)
                } else {
                    // Once progress reaches 1, the final frame passes the opposite of hideMarker
                    // to q.
                    if (hideMarker) {
                        marker.q(false)
                    } else {
                        marker.q(true)
                    }
                }
            }
        })
    }

    /**
     * Registers a callback that forwards every location from the location manager to
     * view.updateUserLocation.
     */
    override fun getCurrentLocation() {
        locationManager.setLocationCallback { location ->
            Handler(Looper.getMainLooper()).run {
                onView { view.updateUserLocation(location) }
            }
        }
    }

    /**
     * Narrows an already distance-sorted list to warnings within 10,000 metres (distanceTo returns
     * metres) whose type BearingFilter accepts under the current speed-camera and road-hazard
     * map-alert settings. The result is sorted nearest first and capped at FILTER_MAX, so 14
     * matches give the first 10 and 3 matches give all 3.
     */
    private fun filterTopTenWarnings(
        location: Location,
        itemsToBeSynchronized: List<Warning>
    ): List<Warning> {
        var filtered: List<Warning> = itemsToBeSynchronized.asSequence().filter { w ->
            location.distanceTo(w.location) <= 10000.0f
        }.filter {
            val type = it.normalizedType
            BearingFilter.instance.isPreferred(type, speedCameraRepository.areMapAlertsEnabled(), roadHazardRepository.areMapAlertsEnabled())
        }.sortedBy { it -> location.distanceTo(it.location) }.toList()

        // subList returns a view of the first FILTER_MAX elements and does not copy them.
        if (filtered.size > FILTER_MAX) {

            filtered = filtered.subList(0, FILTER_MAX)

        }
        return filtered
    }

    private fun filterTopTenWarningsV3(
        location: Location,
        itemsToBeSynchronized: List<PinV3>
    ): List<PinV3> {
        // Same rule as filterTopTenWarnings, for PinV3 coordinates given as [longitude, latitude].
        var filtered: List<PinV3> = itemsToBeSynchronized.asSequence().filter { w ->
            location.distanceTo(getLocationFromCoordinates(w.location)) <= 10000.0f
        }.filter {
            // PinV3 uses its own type field here, while Warning uses normalizedType when asking
            // BearingFilter.
            val type = it.type
            BearingFilter.instance.isPreferred(type, speedCameraRepository.areMapAlertsEnabled(), roadHazardRepository.areMapAlertsEnabled())
        }.sortedBy { it -> location.distanceTo(getLocationFromCoordinates(it.location)) }.toList()

        if (filtered.size > FILTER_MAX) {

            filtered = filtered.subList(0, FILTER_MAX)

        }
        return filtered
    }

    /**
     * Coordinates are given as [longitude, latitude].
     */
    fun getLocationFromCoordinates(coordinates: GeoPoints): Location {
        val location = Location("")
        location.longitude = coordinates.coordinates[0].toDouble()
        location.latitude = coordinates.coordinates[1].toDouble()
        return location
    }

    /**
     * The view chooses its distance wording from this flag, which is true only when the validator
     * reports a US or GB country code.
     */
    private fun setNearestWarningDescription() {
        val countryUsesMiles = countryCodeValidator.isUsOrGb()
        onView { view.setNearestWarningsDescription(countryUsesMiles) }
    }

    /**
     * Registers Reload and then Reset, in that order, on the shared event provider.
     */
    override fun logOut() {
        eventProvider.register(WarningEvent.Reload())
        eventProvider.register(WarningEvent.Reset())
    }

    /**
     * Forces an items update by emitting an app focus event.
     */
    private fun forceUpdateItems() {
        eventProvider.register(WarningEvent.AppFocusChanged(true))
    }

    /**
     * Subscribes to four event types, keeping only the latest event under backpressure.
     * AppFocusChanged and FirmwareUpdateStarted are received with empty handlers, TextEvent
     * forwards its text to view.applyMapMode, and FirmwareUpdateFinished restarts the item
     * pipelines.
     */
    @SuppressLint("MissingPermission")
    private fun handleSynchronization() {
        disposables.clear()
        disposables.addAll(eventProvider.observeEvents(WarningEvent.AppFocusChanged::class,
            BackpressureStrategy.LATEST)
            .observeOn(scheduler)
            .subscribe({
            }, { e ->
                Timber.e(e)
            }),

            eventProvider.observeEvents(WarningEvent.FirmwareUpdateStarted::class, BackpressureStrategy.LATEST)
                .observeOn(scheduler)
                .subscribe { },

            eventProvider.observeEvents(WarningEvent.TextEvent::class, BackpressureStrategy.LATEST)
                .observeOn(scheduler)
                .subscribe({ event ->
                    onView {
                        Timber.d("qqq map settings changed: ${event.text}")
                        view.applyMapMode(event.text)
                    }
                }, { e ->
                    Timber.d("qqq error setting map")
                }),


            eventProvider.observeEvents(WarningEvent.FirmwareUpdateFinished::class, BackpressureStrategy.LATEST)
                .subscribe {
                    disposablesUpdateItems.clear()
                    disposablesUpdateItemsV3.clear()
                    updateItems()
                })
    }

    @SuppressLint("MissingPermission")
    private fun getPinsV3AndUpdate() {
        disposablesUpdateItemsV3.clear()
        locationManager.requestLocation(2)
            .doOnSubscribe { Timber.d("getLastKnownLocation 2, thread: ${Thread.currentThread().name}") }
            .observeOn(scheduler)
            .switchIfEmpty(Maybe.fromAction { })
            .toFlowable()
            .filter { appFocusProvider.isForeground() }
            .concatWith(locationManager.observeLocation())
            .combineWithPair(provider.getPins())
            .map {
                val location = it.first
                val items = it.second
                val filteredWarnings = getNearestItemsV3(location, items)
                return@map Pair(location, filteredWarnings)
            }
            .observeOn(scheduler)
            .subscribe({
                val location = it.first
                val items = it.second
                updateViewItemsV3(items, location)
                onView { view.updateUserLocation(location) }
            }, { e ->
                Timber.e(e)
                onView {  }
            })
            .addTo(disposablesUpdateItemsV3)
    }

    /**
     * Shows all items on the map and the ten nearest of them in the nearest pins list.
     */
    private fun updateViewItems(standingWarningItems: List<Warning>, location: Location) {
        // The view is told whether the list is empty before any items are set, so its empty state
        // and the list contents change together.
        onView {
            view.setNearestPinItemsState(standingWarningItems.isEmpty())
        }
        // An empty list still goes to setItems, whatever the show-map setting is, so the map layer
        // is replaced with the converted empty list rather than keeping old markers.
        if (standingWarningItems.isEmpty()) {
            onView {
                view.setItems(
                    converter.toStandingWarningViewData(location, standingWarningItems)
                )
            }
        } else {
            Timber.d("qqq maps updateViewItems, items: ${standingWarningItems.size}")
            // With the map hidden, only the nearest-pins list is updated for a non-empty list.
            if(advanceSettingsRepository.shouldShowMap()) {
                onView {
                    view.setItems(
                        converter.toStandingWarningViewData(location, standingWarningItems)
                    )
                }
            }

            val speed = location.speed
            Timber.d("qqq force update: Updating items:113 $speed ")


            // The input was already cut to 65 km, and this step narrows it to 10 km and at most
            // FILTER_MAX items for the nearest list.
            val filteredItems =
                filterTopTenWarnings(location, standingWarningItems)
            val itemsConverted = converter.toStandingWarningViewData(location, filteredItems)
            onView {
                view.setNearestPinsItems(
                    location,
                    itemsConverted
                )
            }
        }
    }

    /**
     * Shows all items on the map and the ten nearest of them in the nearest pins list.
     */
    private fun updateViewItemsV3(standingWarningItems: List<PinV3>, location: Location) {
        // Follows the same steps as updateViewItems, using the V3 converter and filter.
        onView {
            view.setNearestPinItemsState(standingWarningItems.isEmpty())
        }
        if (standingWarningItems.isEmpty()) {
            onView {
                view.setItems(
                    converter.toStandingWarningViewDataV3(location, standingWarningItems)
                )
            }
        } else {
            Timber.d("qqq maps updateViewItemsV3, items: ${standingWarningItems.size}")
            if(advanceSettingsRepository.shouldShowMap()) {
                onView {
                    view.setItems(
                        converter.toStandingWarningViewDataV3(location, standingWarningItems)
                    )
                }
            }
            val filteredItems = filterTopTenWarningsV3(location, standingWarningItems)
            val itemsConverted = converter.toStandingWarningViewDataV3(location, filteredItems)
            onView {
                view.setNearestPinsItems(
                    location,
                    itemsConverted
                )
            }
        }
    }


    @SuppressLint("MissingPermission")
    override fun updateItems() {

        // Both update sets are cleared before branching, so the pipeline that is not chosen stops
        // as well.
        disposablesUpdateItems.clear()
        disposablesUpdateItemsV3.clear()
        // The flag is read only here, when updateItems runs, so a change to it takes effect at the
        // next updateItems call.
        if (featureManifestRepository.isPinsV3Enabled()) {
            getPinsV3AndUpdate()
        } else {
            // Builds the same sequence as getPinsV3AndUpdate, pairing each location with
            // provider.getStandingWarnItems and using the Warning helpers.
            locationManager.requestLocation(2)
                .doOnSubscribe { Timber.d("getLastKnownLocation 2, thread: ${Thread.currentThread().name}") }
                .observeOn(scheduler)
                .switchIfEmpty(Maybe.fromAction { })
                .toFlowable()
                .filter { appFocusProvider.isForeground() }
                .concatWith(locationManager.observeLocation())
                .combineWithPair(provider.getStandingWarnItems())
                .map {
                    val location = it.first
                    val items = it.second
                    val filteredWarnings = getNearestItems(location, items)
                    return@map Pair(location, filteredWarnings)
                }
                .observeOn(scheduler)
                .subscribe({
                    val location = it.first
                    val items = it.second
                    updateViewItems(items, location)
                    onView { view.updateUserLocation(location) }
                }, { e ->
                    Timber.e(e)
                    onView {  }
                })
                .addTo(disposablesUpdateItems)
        }
    }

    /**
     * Keeps pins within 65,000 metres whose type BearingFilter accepts, sorted nearest first with
     * no count limit. A pin 70 km away is dropped, and one 64 km away is kept.
     */
    private fun getNearestItemsV3(location: Location, standingWarnItems: List<PinV3>): List<PinV3> {
        return standingWarnItems.asSequence().filter {
            // Each pin's coordinates are turned into a fresh Location for every distance check,
            // both here and in the sort below.
            location.distanceTo(getLocationFromCoordinates(it.location)) <= 65000.0f
        }.filter { it ->
            val type = it.type
            BearingFilter.instance.isPreferred(type, speedCameraRepository.areMapAlertsEnabled(), roadHazardRepository.areMapAlertsEnabled())
        }.sortedBy { it ->
            location.distanceTo(getLocationFromCoordinates(it.location))
        }.toList()
    }

    /**
     * Applies the same 65 km radius, type filter and nearest-first order as getNearestItemsV3,
     * then logs the result.
     */
    private fun getNearestItems(location: Location, standingWarnItems: List<Warning>): List<Warning> {
        val filtered: List<Warning> = standingWarnItems.asSequence().filter {
            location.distanceTo(it.location) <= 65000.0f
        }.filter { it ->
            val type = it.normalizedType
            BearingFilter.instance.isPreferred(type, speedCameraRepository.areMapAlertsEnabled(), roadHazardRepository.areMapAlertsEnabled())
        }.sortedBy { it ->
            location.distanceTo(it.location)
        }.toList()
        // Each kept warning is logged as its id, type and subtype, then its distance truncated to
        // whole metres, then its address.
        val first5 = filtered.joinToString(" | ") { d ->
            "${d.id}_${d.normalizedType}_${d.subtype}, dist=${location.distanceTo(d.location).toInt()}, ${d.address}"
        }
        Timber.d("qqq standing total: ${standingWarnItems.size}, thread: ${Thread.currentThread().name}, first 5: $first5")
        return filtered
    }

    /**
     * Copies the stored list into a new one, removes the first entry equal to pin (nothing changes
     * if it is absent), stores the result and then restarts the item pipeline.
     */
    override fun unignorePin(pin: String) {
        val pinsList = ignoredPinsRepository.getIgnoredPinsList()
        val newList: MutableList<String> = mutableListOf()

        pinsList.forEach { newList.add(it) }
        newList.remove(pin)
        ignoredPinsRepository.putIgnoredPinsList(newList)

        updateItems()
        newList.clear()
    }

    /**
     * Appends pin without checking whether it is already there, so ignoring the same pin twice
     * stores it twice. The list is then saved and updateItems is called.
     */
    override fun ignorePin(pin: String) {
        val pinsList = ignoredPinsRepository.getIgnoredPinsList()
        val newList: MutableList<String> = mutableListOf()

        pinsList.forEach { newList.add(it) }
        newList.add(pin)
        ignoredPinsRepository.putIgnoredPinsList(newList)

        updateItems()
        newList.clear()
    }

    /**
     * FILTER_MAX sets the size limit of the nearest-pins list, and createIntent builds an Intent
     * that targets SignupSplashActivity.
     */
    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, SignupSplashActivity::class.java)
        }
        const val FILTER_MAX = 10

    }

    private class WarnItemWithNearestString(val item: Warning)
}
