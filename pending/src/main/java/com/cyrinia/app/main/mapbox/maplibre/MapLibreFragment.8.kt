package com.cyrinia.app.main.mapbox.maplibre

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Paint
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.cyrinia.app.R
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.fragment.FragmentVisibilityChecker
import com.cyrinia.app.utils.theme.AppTheme
import app.feature.SettingsStore
import app.models.search.SearchResult
import app.preferences.PreferenceManager
import utils.concatStrings
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment that hosts the map and its Compose overlays and carries out the view calls made by the
 * presenter.
 */
class MapLibreFragment :
    BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View,
    MapboxMap.OnMapClickListener {
    private var inPreview: Boolean = false
    private var mapView: MapView? = null
    private var endDestination: SearchResult? = null

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var serviceHelper: ServiceHelper

    @Inject
    override lateinit var presenter: MapLibreContract.Presenter

    @Inject
    lateinit var featureManifestRepository: SettingsStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to "auto" when no map mode has been stored.
        applyMapMode(preferenceManager.getStringOrDefault("map_mode", "auto"))
        presenter.getCurrentLocation()
        checkLocationPermission()

        view.findViewById<ComposeView>(R.id.composeView).apply {
            setContent {
                AppTheme {
                    setScreenLayout()
                }
            }
        }
        presenter.onViewCreated()
        updateNavigationFeatureState()
    }

    override fun requestBluetooth() {
        val requestBluetooth =
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivity(requestBluetooth)
    }

    override fun setConnectedState(connected: Boolean) {
        setConnected(connected)
    }

    override fun setEndDestination(endDestination: SearchResult?) {
        this.endDestination = endDestination
    }

    /**
     * Any change of navigation state also hides the nearest-warning and search-destination views.
     */
    override fun setNavigatingStatus(navigating: Boolean) {
        (requireActivity() as MainActivity).setNavigating(navigating)
        (requireActivity() as MainActivity).setNeareastWarningShown(false)
        (requireActivity() as MainActivity).setSearchDestinationShown(false)
    }

    override fun setNearestPinsItems(
        userLocation: Location,
        items: List<StandingWarningViewData>
    ) {
        // Items that arrive while the fragment is hidden are dropped, not queued, so the list
        // shows only what comes after it is visible again.
        if (!FragmentVisibilityChecker.isVisible(this)) {
            return
        }
        setNearestPinsList(items)
    }

    override fun setNearestWarningsDescription(isMiles: Boolean) {
        // For Denmark the distance text replaces the placeholder instead of being formatted in
        if (Locale.getDefault().country.lowercase(Locale.ROOT) == "dk") {
            val description =
                if (isMiles) {
                    getString(R.string.warnings_list_description)
                        .replace("%.0f", "6 ${getString(R.string.miles)}", false)
                } else {
                    getString(R.string.warnings_list_description)
                        .replace("%.0f", "10 ${getString(R.string.meters)}", false)
                }
            setNearestPinsDescriptionText(description)
        } else {
            val description =
                if (isMiles) {
                    // The distance is formatted into the string's placeholder and the unit is
                    // appended after a space, e.g. 10f gives "10" followed by " meters".
                    concatStrings(
                        getString(R.string.warnings_list_description, 6f),
                        " ${getString(R.string.miles)}"
                    )
                } else {
                    concatStrings(
                        getString(R.string.warnings_list_description, 10f),
                        " " + getString(R.string.meters)
                    )
                }
            setNearestPinsDescriptionText(description)
        }
    }

    override fun setPreventiveWarningShown(isShown: Boolean) {
        setPreventiveWarningEnabled(isShown)
    }

    override fun setPreviewState(inPreview: Boolean) {
        (requireActivity() as MainActivity).setPreview(inPreview)
        this.inPreview = inPreview
        setShowPreviewBottomSheet(inPreview)
        presenter.setPreviewState(inPreview)
        // A failure to change the bottom navigation is ignored, so the preview state already
        // applied above stays in effect.
        try {
            (requireActivity() as MainActivity).setBottomNavVisibility(
                !inPreview
            )
        } catch (e: Exception) {
           // do nothing
        }
    }

    @Composable
    fun setScreenLayout() {
        BackHandler()
        ReviewWarningCategorization()
        // Box draws later children above earlier ones, so the sheets and dialogs listed last
        // overlay the map and the bottom column.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The map and the preview sheet are composed only while location permission is
            // enabled. The overlays below are composed either way.
            if (locationPermissionEnabled) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The update block keeps a reference to the created view, so the save and
                    // lifecycle overrides below can reach it.
                    AndroidView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        factory = { context ->
                            val mapOptions =
                                MapboxMapOptions.createFromAttributes(requireContext()).apply {
                                    textureMode(true)
                                    compassMargins(intArrayOf(0, 300, 40, 0))
                                    attributionEnabled(false)
                                }
                            MapView(context, mapOptions).apply {
                                setLayerType(View.LAYER_TYPE_HARDWARE, Paint())
                            }
                        },
                        update = {
                            mapView = it
                            presenter.initializeMap(
                                mapView!!,
                                { updateNavigationFeatureState() },
                                theme
                            )
                        }

                    )
                    NavigationPreviewBottomSheet()
                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NearestWarning(this)
                SearchNavigationScreen()
                FloatingButtonsLayout()
                NavigationRouteInformation(this)
            }
            DestinationReachedMessage(this)
            NavigationManeuver()
            showDialogs()
            PinSheet(this)
            DismissConfirmSheet(this)
        }
    }

    override fun showAppSettingsScreen() {
        // With no attached activity there is no package name to build the settings Uri, so nothing
        // is started.
        activity?.let {
            val appSettingsIntent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts(
                        "package",
                        it.packageName,
                        null
                    )
                )

            startActivity(appSettingsIntent)
        }
    }

    override fun showDestinationReachedMessage(isShown: Boolean) {
        setShowDestinationReachedMessage(isShown)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // mapView stays null until the AndroidView update has run, and without location permission
        // it is never set. In that case the call is skipped.
        mapView?.let {
            it.onSaveInstanceState(outState)
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.let {
            it.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        mapView?.let {
            it.onStop()
        }
    }

    companion object {
        fun newInstance(): MapLibreFragment {
            return MapLibreFragment()
        }
    }
}
