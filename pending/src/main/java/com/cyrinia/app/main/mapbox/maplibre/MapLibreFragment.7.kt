package com.cyrinia.app.main.mapbox.maplibre

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.cyrinia.app.R
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.navigation.search_destination.searchDestinationScreen
import com.cyrinia.app.preventive_warnings.views.PreventiveWarningIndicator
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.fragment.FragmentVisibilityChecker
import com.cyrinia.app.utils.location.speedKph
import com.cyrinia.app.utils.threading.CountDownTimer
import common.ifExpired
import features.FeatureManifestRepository
import app.preferences.PreferenceManager
import reports.DismissConfirmData
import javax.inject.Inject

// Members used here and declared elsewhere in this class:
//   var locationPermissionEnabled: Boolean
//   var searchSuggestionList: List<SearchResult>
//   var showNavigationSearchScreen: Boolean
//   val speedLimit: Int?
//   var theme: Int
//   fun isConnected(): Boolean
//   var isMapShown: Boolean
//   val isPreventiveWarningEnabled: Boolean
//   var isSearchingForSuggestions: Boolean
//   fun setDismissConfirmData(data: DismissConfirmData)
//   fun setSearchDestinationShown(shown: Boolean)
//   fun setShowDismissReportSheet(shown: Boolean)
//   fun setMapStyle(style: Int)
//   fun setMapVisibilty()
//   fun setUIDarkMode()
//   fun setUILightMode()
//   fun setPreviewState(inPreview: Boolean)
//   fun updateNavigationFeatureState()
//   val presenter: MapLibreContract.Presenter
class MapLibreFragment : BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View,
    MapboxMap.OnMapClickListener {

    companion object {
        fun newInstance(): MapLibreFragment = MapLibreFragment()
    }

    @Inject
    lateinit var serviceHelper: ServiceHelper

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var featureManifestRepository: FeatureManifestRepository

    private var mapView: MapView? = null

    /**
     * Changed only by the ifExpired callback in onResume, which passes the time to store.
     */
    private var lastCallReviewPinCallTimestamp: Long = 0

    private val countDownTimerDismissConfirmSheet: CountDownTimer

    /**
     * Starts as an empty Location so the composable can read it before any real fix exists.
     * Because it is MutableState, assigning a new Location recomposes the speed indicator.
     */
    private var userLocation: MutableState<Location> = mutableStateOf(Location("dummy_provider"))


    @Composable fun RowScope.PreventiveWarningContainer() {
        if (isMapShown && isPreventiveWarningEnabled && speedLimit != null && isConnected()) {
            val uLoc by userLocation
            // let supplies a non-null speed limit to the indicator.
            speedLimit?.let {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .clickable(onClick = {
                            val context = requireContext()
                            val intent = UtilityActivity.createPreventiveWarningsIntent(context)

                            startActivity(intent)
                        }), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val speedKmh = uLoc.let { it.speedKph }
                    PreventiveWarningIndicator(speedKmh, it)
                }
            }
        } else Spacer(modifier = Modifier.weight(1f))
    }

    @Composable fun SearchNavigationScreen() {
        if (showNavigationSearchScreen) {


            val lastDestinations = presenter.getRecentDestinations()
            // Copies the list so this composition works on a fixed snapshot, even if a callback
            // reassigns searchSuggestionList.
            val searchSuggestions = searchSuggestionList.toList()

            val isHomeFlagSet = presenter.hasFavoriteDestinationType(FavoriteDestinationType.HOME)
            val isWorkFlagSet = presenter.hasFavoriteDestinationType(FavoriteDestinationType.WORK)
            val favoriteDestinations = presenter.getFavoriteDestinations()
            searchDestinationScreen(
                lastDestinations = lastDestinations,
                searchSuggestions = searchSuggestions,
                onSearchButtonClick = { origin, endAddress ->
                    if(!isSearchingForSuggestions) {
                        isSearchingForSuggestions = true
                        searchSuggestionList = emptyList()
                        presenter.getRoutes(origin, endAddress)
                    }
                },
                onSearchQueryUpdated = {
                    if(it.length >= 3) {
                        // Queries shorter than 3 characters send no request, and the current
                        // suggestions and flag stay unchanged.
                        isSearchingForSuggestions = true
                        presenter.getNewSearchSuggestions(it) { suggestions ->
                            searchSuggestionList = suggestions
                            // The flag is cleared only when suggestions arrive. Until then
                            // onSearchButtonClick ignores taps.
                            isSearchingForSuggestions = false
                        }
                    }

                },
                onBackPress = {
                    toggleSearchDestination()
                },
                isSearchingForSuggestions = isSearchingForSuggestions,
                favoriteDestinations = favoriteDestinations,
                isHomeFlagSet = isHomeFlagSet,
                isWorkFlagSet = isWorkFlagSet,
                onAddFavoriteDestination = {
                    isSearchingForSuggestions = true
                    presenter.addFavoriteDestination(it) {
                        // The same flag blocks the search button until the favorite is stored.
                        isSearchingForSuggestions = false
                    }
                },
                onUpdateFavoriteDestination = { id, position, favoriteDestination ->
                    presenter.updateFavoriteDestination(id = id, position = position, newDestination = favoriteDestination)
                },
                onRemoveFavoriteDestination = {
                    presenter.removeFavoriteDestination(it)
                }
            )
        }
    }

    override fun applyMapMode(preference: String?) {
        // theme values: 0 none, 1 dark, 2 light
        val newTheme = when (preference) {
            "dark" -> {
                setUIDarkMode()
                1
            }
            "light" -> {
                setUILightMode()
                2
            }
            "auto" -> {
                // YES or NO together cover the whole night-mode bit field, so the result is NO,
                // YES or UNDEFINED (zero). Both NO and UNDEFINED pick the light UI.
                when(requireContext().resources.configuration.uiMode and (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_NIGHT_NO)) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        setUILightMode()
                        2
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        setUILightMode()
                        2
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        setUIDarkMode()
                        1
                    }
                    else -> 0
                }
            }
            // null or unknown preference leaves the UI mode untouched
            else -> 0
        }

        // onResume calls this on every resume, so setMapStyle runs only when the resolved theme
        // actually differs from the current one.
        if(theme != newTheme) {
            theme = newTheme
            setMapStyle(theme)
        }
    }

    override fun checkLocationPermission(): Boolean {
        locationPermissionEnabled = (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION + "," + Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED))

        return locationPermissionEnabled
    }

    override fun closeAllMapScreens() {
        showNavigationSearchScreen = false
        isMapShown = true

        // The search screen is closed both here and in the hosting MainActivity, which keeps its
        // own flag.
        setSearchDestinationShown(showNavigationSearchScreen)
        (requireActivity() as MainActivity).setSearchDestinationShown(false)
        (requireActivity() as MainActivity).setNeareastWarningShown(false)

        presenter.putShouldShowMap(isMapShown)
        setMapVisibilty()
        setPreviewState(false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_main2
    }

    override fun hideDismissConfirmSheet() {

        setShowDismissReportSheet(false)
        setDismissConfirmData(DismissConfirmData.empty())
        // The countdown is cancelled together with hiding the sheet and resetting its data to
        // empty.
        countDownTimerDismissConfirmSheet.cancel()
    }

    override fun isNetworkAvailable(): Boolean {
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as unavailable.
        val nw = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
        // Only these four transports count. A network reporting any other transport is treated as
        // unavailable.
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // MapView needs the host to forward lifecycle events. Each forward is null-safe because
        // the view may not exist.
        mapView?.onDestroy()
        presenter.onDestroyNavigation()
        // Leaving the fragment always records that preview mode has ended.
        presenter.trackPreviewStats(inPreview = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onMapClick(point: LatLng): Boolean {
        // Returning false leaves the click unconsumed, so other map click handling still receives
        // it.
        return false
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        mapView?.onResume()

        if (!FragmentVisibilityChecker.isVisible(this)) {
            presenter.trackScreen()
        }

        presenter.shouldShowMap()
        presenter.updateItems()
        presenter.onResume()

        // Falls back to "auto" when no map mode is stored, so the system night setting decides.
        applyMapMode(preferenceManager.getStringOrDefault("map_mode", "auto"))

        // Re-checked on every resume because the user can change permissions in system settings
        // while the app is paused.
        checkLocationPermission()

        updateNavigationFeatureState()

        // fetch review warnings at most once every 5 minutes
        ifExpired(lastCallReviewPinCallTimestamp, 300000L) { time -> lastCallReviewPinCallTimestamp = time;  presenter.getReviewWarnings() }
    }



}
