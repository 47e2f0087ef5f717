package com.cyrinia.app.main.mapbox.maplibre

import android.graphics.Color
import android.location.Location
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.cyrinia.app.R
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.models.pin.review.ReviewedPinStatus
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.fragment.FragmentVisibilityChecker
import com.cyrinia.app.utils.view.compose.warning_categorization.PinType
import com.cyrinia.app.utils.view.compose.warning_categorization.ReviewWarningsSuccessDialog
import app.review.pin.ReviewPin
import app.review.pin.ReviewedPin
import app.models.search.SearchResult
import app.navigation.model.NavigationData
import app.pin.PinData
import dialog.DialogFactory
import dialog2.DialogContent
import dismiss.DismissConfirmData
import javax.inject.Inject

class MapLibreFragment : BaseViewFragment<MapLibreContract.View>(), MapLibreContract.View,
    MapboxMap.OnMapClickListener {

    override fun getLayoutId(): Int = NO_LAYOUT

    @Inject
    lateinit var presenter: MapLibreContract.Presenter

    private var mapView: MapView? = null

    private var isPreventiveWarningEnabled by mutableStateOf(false)
    private var isMapShown by mutableStateOf(true)
    private var theme by mutableStateOf(R.style.MapThemeLight)

    // data for warning list
    private var nearestPinsList by mutableStateOf(listOf<StandingWarningViewData>())
    private var nearestPinsDescriptionText by mutableStateOf("")
    private lateinit var pinData: PinData

    // a composable to display the popup
    private lateinit var pinDialogContent: DialogContent

    // Show or hide the popup
    private var showPinDialog by mutableStateOf(false)

    private var navigationFeatureActive by mutableStateOf(false)
    private var showNavigationSearchScreen by mutableStateOf(false)
    private var searchSuggestionList by mutableStateOf(listOf<SearchResult>())
    private var isSearchingForSuggestions by mutableStateOf(false)
    private var showPreviewBottomSheet by mutableStateOf(false)
    private var previewList by mutableStateOf(listOf<NavigationData>())
    private var routeList by mutableStateOf(listOf<DirectionsRoute>())
    private var showDestinationReachedMessage by mutableStateOf(false)
    private var isManeuverListExpanded by mutableStateOf(false)
    private var showReportPinSheet by mutableStateOf(false)
    private var showDismissReportSheet by mutableStateOf(false)
    private var locationPermissionEnabled by mutableStateOf(false)
    private var selectedItemIndex by mutableStateOf(RouteProfile.CAR)
    private var dismissConfirmData by mutableStateOf(DismissConfirmData(DISMISS_DISTANCE_TYPE_ROAD_HAZARD, ""))

    /**
     * -1 means no review pin has been shown yet.
     */
    private var currentReviewPinIndex by mutableStateOf(-1)
    private var showReviewWarningsDialog by mutableStateOf(false)
    private var showReviewWarningsScreen by mutableStateOf(false)
    private var showReviewWarningsSuccessDialog by mutableStateOf(false)
    private var showRoadHazardPins by mutableStateOf(true)
    private var showSpeedCameraPins by mutableStateOf(true)
    private var speedLimit by mutableStateOf<Int?>(null)
    private var isConnected by mutableStateOf(true)
    private var reviewedPins: List<ReviewedPin> = listOf()
    private var reviewPinList: List<ReviewPin> = listOf()
    private var userLocation: MutableState<Location> = mutableStateOf(Location("dummy_provider"))

    internal lateinit var symbolManagerReviewWarnings: SymbolManager
    internal lateinit var mapReviewWarnings: MapboxMap

    @Composable
    private fun ReviewWarningsSuccessDialog() {
        if (showReviewWarningsSuccessDialog) {
            ReviewWarningsSuccessDialog {
                showReviewWarningsSuccessDialog = false
            }
        }
    }

    private fun showPopup(
        warning: StandingWarningViewData
    ): Boolean {
        val typeName = getString(warning.warningTypeNameResId)
        val showIgnoreButton: Boolean
        val ignoreButtonLabel: String
        // only these subtypes offer the ignore button
        if (warning.warningSubtype in listOf(
                110,
                111,
                191,
                192
            )
            || warning.warningSubtype in 11..19
        ) {
            showIgnoreButton = true
            ignoreButtonLabel =
                if (warning.ignored) getString(R.string.bt_no_road_not_ignorehazard) else getString(R.string.bt_no_road_ignorehazard)
        } else {
            showIgnoreButton = false
            ignoreButtonLabel = ""
        }

        // pinData and pinDialogContent are rebuilt on each call, so the dialog always shows the
        // most recently tapped warning.
        pinData = PinData(
            text = typeName,
            subText = warning.address,
            icon = warning.popupIcon,
            isIgnored = warning.ignored,
            button1Text = ignoreButtonLabel,
            id = warning.pinId
        )

        pinDialogContent = DialogFactory.buildDialog(
            requireContext(),
            8,
            showIgnoreButton,
            pinData = pinData
        )

        showPinDialog = true
        // Returns true in every case.
        return true
    }

    private fun dismissIgnorePinPopups() {
        showPinDialog = false
    }

    private fun ignorePin(pinId: String) {
        // Ignore requests are dropped while the fragment is not visible.
        if (!FragmentVisibilityChecker.isFragmentVisible(this)) return
        presenter.ignorePin(pinId)
    }

    private fun isActivityFinishing() = requireActivity().isFinishing

    private fun setUIDarkMode() {
        // Does nothing if the view is not created yet or has no root_layout.
        view?.let {
            val layout = it.findViewById<ConstraintLayout>(R.id.root_layout)
            layout?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_background))
        }
    }

    private fun setUILightMode() {
        view?.let {
            val layout = it.findViewById<ConstraintLayout>(R.id.root_layout)
            layout?.setBackgroundColor(Color.WHITE)
        }
    }

    private fun setSearchDestinationShown(shown: Boolean) {
        val activity = requireActivity() as MainActivity
        activity.setSearchDestinationShown(shown)
    }

    // hide the map view while the map is toggled off
    private fun setMapVisibilty() {
        if (!isMapShown) {
            // INVISIBLE rather than GONE, so the map view keeps its place in the layout.
            mapView?.visibility = View.INVISIBLE
        } else {
            mapView?.visibility = View.VISIBLE
        }
    }

    private fun setManeuverListShown(show: Boolean) {
        val activity = requireActivity() as MainActivity
        activity.setManeuverListShown(show)
    }

    /**
     * The flag flips first so that the saved value, the nearest-warnings panel and the map
     * visibility all read the new state.
     */
    private fun onNearestPinsClick() {
        isMapShown = !isMapShown
        presenter.putShouldShowMap(isMapShown)
        setNearestWarningsShown()
        setMapVisibilty()
    }

    private fun setNearestWarningsShown() {
        val activity = requireActivity() as MainActivity
        // The nearest-warnings list is shown exactly when the map is hidden.
        activity.setNeareastWarningShown(!isMapShown)
    }

    /**
     * Stops at the first pin and never wraps around; below index 0 nothing happens.
     */
    private fun onPreviousReview() {
        val nextIndex = currentReviewPinIndex - 1
        if (nextIndex >= 0) {
            currentReviewPinIndex = nextIndex
            presenter.addPinReviewWarnings(
                reviewPinList[currentReviewPinIndex],
                mapReviewWarnings,
                symbolManagerReviewWarnings
            )
        }
    }

    /**
     * The index starts at -1, so the first call shows pin 0. A call past the last pin ends the
     * review and sends the results instead of moving on.
     */
    internal fun onNextReview() {
        val nextIndex = currentReviewPinIndex + 1
        if (nextIndex < reviewPinList.size) {
            currentReviewPinIndex += 1
            presenter.addPinReviewWarnings(
                reviewPinList[currentReviewPinIndex],
                mapReviewWarnings,
                symbolManagerReviewWarnings
            )
        } else {
            onPinReviewFinish()
        }
    }

    /**
     * Both review views close before the results are sent with whatever location userLocation
     * holds at that moment.
     */
    private fun onPinReviewFinish(confirmSheetDisplayed: Boolean = true) {
        showReviewWarningsDialog = false
        showReviewWarningsScreen = false
        showReviewWarningsSuccessDialog = confirmSheetDisplayed
        presenter.sendReviewWarnings(reviewedPins, userLocation.value)
    }

    private fun onPinReview(
        pin: ReviewPin,
        newType: Int,
        newSubType: Int?,
        reviewedPinStatus: ReviewedPinStatus,
        onDone: () -> Unit
    ) {
        var reviewedPinIndex = -1
        // Only a pin already in reviewedPins is replaced; a pin with no matching pinId leaves the
        // list unchanged, and onDone still runs either way.
        val reviewedPins = reviewedPins.toMutableList().apply {
            // return@apply leaves the apply block at the first matching pinId, so only that first
            // entry is replaced.
            forEachIndexed { index, reviewedPin ->
                if (reviewedPin.pinId == pin.pinId) {
                    reviewedPinIndex = index
                    return@apply
                }
            }
        }
        if (reviewedPinIndex != -1) {
            reviewedPins[reviewedPinIndex] = ReviewedPin(
                pinId = pin.pinId,
                srcId = pin.srcId,
                src = pin.src,
                type = newType,
                subType = newSubType,
                status = reviewedPinStatus
            )
        }
        // The edits go to a copy, which then replaces the field as a whole.
        this.reviewedPins = reviewedPins
        onDone.invoke()
    }

    /**
     * Skipping the review sends every pin as NOT_REVIEWED with its reported type and subtype, and
     * no success dialog is shown.
     */
    private fun onNoReview() {
        reviewedPins = reviewPinList.map {
            ReviewedPin(
                pinId = it.pinId,
                srcId = it.srcId,
                src = it.src,
                type = it.reportedType,
                subType = it.reportedSubtype,
                status = ReviewedPinStatus.NOT_REVIEWED
            )
        }
        onPinReviewFinish(confirmSheetDisplayed = false)
    }

    private fun showConfirmPinNotification(reportSubTypeData: PinType, redTick: Boolean) {
        // A red tick takes precedence over the pin type; otherwise type 1 gets the speed camera
        // text and any other type the debris text.
        val str = if (redTick)
            getString(R.string.bt_confirm_debris_line1_)
        else if (reportSubTypeData.pinType == 1)
            getString(R.string.bt_confirm_speed_camera_line_w)
        else
            getString(R.string.bt_confirm_debris_line_w)

        presenter.showPinReportNotificaiton(str)
    }

    private fun showReportPinNotification(reportSubTypeData: PinType) {
        val confirmString =
            if (reportSubTypeData.pinType == 1)
                getString(R.string.pin_report_success_speed_camera)
            else
                getString(R.string.pin_report_success_debris)

        presenter.showPinReportNotificaiton(confirmString)
    }

    private fun setMapStyle(theme: Int) {
        presenter.setMapStyle(theme)
    }
}
