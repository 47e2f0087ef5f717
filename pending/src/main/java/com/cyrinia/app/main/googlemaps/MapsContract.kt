/*
 * Defines the contract between the maps screen's presenter and its view, and a Dagger module that
 * binds their implementations. The presenter gets the view through takeView and lets go of it
 * through dropView. It also gets onViewCreated and onViewDestroyed calls alongside them. The view
 * receives data pushed back from the presenter: warning items, nearest pins, the user's location
 * and screen-state flags. The module lets injection sites ask for Presenter and
 * PermissionController and receive MapsPresenter and PermissionControllerImpl.
 */
package com.cyrinia.app.main.googlemaps

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import animation.MarkerAnimationCallback
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionControllerImpl
import com.cyrinia.app.utils.presenter.BasePresenter
import dagger.Binds
import navigation.FavoriteDestination
import app.models.search.SearchResult

interface MapsContract {

    interface Presenter : BasePresenter {
        override fun takeView(lifecycleOwner: LifecycleOwner)
        fun logOut()
        fun trackScreen()
        fun updateItems()
        fun getCurrentLocation()
        fun shouldShowMap()
        fun putShouldShowMap(show: Boolean)
        fun onResume()
        fun setMyDevicesScreen()
        fun addFavoriteDestination(item: FavoriteDestination)
        fun removeFavoriteDestination(item: FavoriteDestination)
        fun addRecentDestination(item: SearchResult)
        fun getRecentDestinations(): List<SearchResult>
        fun getFavoriteDestinations(): List<FavoriteDestination>
        fun ignorePin(pinUuid: String)
        fun unignorePin(pinUuid: String)
        /**
         * Suggestions arrive through the callback rather than as a return value, unlike the recent
         * and favorite lists above, which return synchronously.
         */
        fun getNewSearchSuggestions(
            search: String,
            callback: (List<SearchResult>) -> Unit
        )

        fun animateMarker(enabled: Boolean, location: Location, callback: MarkerAnimationCallback)

        override fun dropView()

        fun onViewCreated()
        fun onViewDestroyed()
    }

    interface View : LifecycleOwner {
        fun checkLocationPermission(): Boolean
        fun applyMapMode(value: String)
        fun setItems(items: List<StandingWarningViewData>)
        /**
         * Both arguments are nullable, so implementations must handle a missing location or an
         * absent list.
         */
        fun setNearestPinsItems(location: Location?, points: List<StandingWarningViewData>?)
        fun showStartScreen(show: Boolean)
        fun requestBluetooth()
        fun showSoftIgnorePopup(pinUuid: String)
        fun showAppSettingsScreen()
        fun isNetworkAvailable(): Boolean

        fun setNearestWarningsDescription(state: Boolean)
        fun setNearestPinItemsState(show: Boolean)
        fun updateUserLocation(location: Location?)
    }

    @dagger.Module
    abstract class Module private constructor() {

        @Binds
        abstract fun bindMapsPresenter(presenter: MapsPresenter): Presenter

        @Binds
        abstract fun bindPermissionController(presenter: PermissionControllerImpl): PermissionController
    }
}
