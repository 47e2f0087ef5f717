/*
 * Drives the main map screen. A Compose tree inside the fragment's layout draws the MapLibre map,
 * the floating buttons, the nearest-warnings list, destination search, route preview, turn-by-turn
 * panels and the pin report and review sheets. Almost all UI follows Compose state fields. The
 * presenter writes those fields through the MapLibreContract.View overrides, and click handlers
 * call back into the presenter. Several flags (preview, navigating, search shown, nearest list
 * shown) are also copied into MainActivity, and lifecycle events are forwarded to the MapView. The
 * warning review flow keeps reviewPinList, a matching reviewedPins list and currentReviewPinIndex
 * in step, and it ends by sending reviewedPins with the last known user location.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Paint
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.feature.SettingsStore
import app.models.search.SearchResult
import app.navigation.model.NavigationData
import app.pin.PinData
import app.preferences.PreferenceManager
import app.review.pin.ReviewPin
import app.review.pin.ReviewedPin
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.R
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.models.pin.review.ReviewedPinStatus
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.navigation.NavigationInformationBottomSheet
import com.cyrinia.app.navigation.NavigationManeuverBox
import com.cyrinia.app.navigation.search_destination.SearchDestinationScreen
import com.cyrinia.app.preventive_warnings.views.PreventiveWarningIndicator
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.buttons.RoundWideButtonOnboarding
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.fragment.FragmentVisibilityChecker
import com.cyrinia.app.utils.location.speedKph
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.threading.CountDownTimer
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.StandardDialog
import com.cyrinia.app.utils.view.compose.NearestWarningLayout
import com.cyrinia.app.utils.view.compose.warning_categorization.PinType
import com.cyrinia.app.utils.view.compose.warning_categorization.ReportPinSheet
import com.cyrinia.app.utils.view.compose.warning_categorization.ReviewWarningsDialog
import com.cyrinia.app.utils.view.compose.warning_categorization.ReviewWarningsScreen
import com.cyrinia.app.utils.view.compose.warning_categorization.ReviewWarningsSuccessDialog
import com.cyrinia.app.utils.view.compose.warning_categorization.ConfirmDismissPinSheet
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import app.common.ifExpired
import dialog.DialogFactory
import dialog2.DialogContent
import dismiss.DismissConfirmData
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber
import app.utils.concatStrings

/**
 * The fragment is both the view handed to the injected presenter and a map click listener. Its
 * onMapClick returns false, so it never consumes a click.
 */
class MapLibreFragment :
    BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View,
    MapboxMap.OnMapClickListener {

    /**
     * Every composable and callback below reaches the presenter. Because it is lateinit, reading
     * it before injection throws.
     */
    @Inject
    override lateinit var presenter: MapLibreContract.Presenter

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var serviceHelper: ServiceHelper

    /**
     * Read only by updateNavigationFeatureState, for its isNavigationEnabled flag.
     */
    @Inject
    lateinit var featureManifestRepository: SettingsStore

    /**
     * Neither this field nor mapReviewWarnings is assigned in this class. onPreviousReview and
     * onNextReview pass both to the presenter, and reading either before it is assigned throws.
     */
    internal lateinit var symbolManagerReviewWarnings: SymbolManager

    internal lateinit var mapReviewWarnings: MapboxMap

    /**
     * Starts as a Location whose provider text matches DUMMY_PROVIDER. updateUserLocation replaces
     * the value. That recomposes PreventiveWarningContainer, and the current value is what
     * onPinReviewFinish sends with the reviews.
     */
    private var userLocation: MutableState<Location> = mutableStateOf(Location("dummy_provider"))

    // a composable to display the popup
    private lateinit var pinDialogContent: DialogContent

    /**
     * Captured in the AndroidView update block. It is null before that and after onDestroyView,
     * which is why every lifecycle forward uses a safe call.
     */
    private var mapView: MapView? = null

    /**
     * Plain field rather than Compose state. It is written only by setPreviewState, alongside
     * showPreviewBottomSheet and MainActivity.isPreview.
     */
    private var inPreview: Boolean = false

    /**
     * Written by showPopup. The confirm handler in showDialogs checks isInitialized before reading
     * pinId and ignoreCam.
     */
    private lateinit var pinData: PinData

    /**
     * Holds the time passed to the ifExpired callback in onResume. Together with the 300000 ms
     * window, it limits how often getReviewWarnings is requested.
     */
    private var lastCallReviewPinCallTimestamp: Long = 0

    /**
     * Set by the presenter through setEndDestination. When it is null, the destination rows in the
     * reached banner and the preview sheet are left out, and starting navigation saves no recent
     * destination.
     */
    private var endDestination: SearchResult? = null

    /**
     * Turned on and off by the presenter through setPreventiveWarningShown. It is one of four
     * conditions for drawing the speed indicator.
     */
    private var isPreventiveWarningEnabled by mutableStateOf(false)

    /**
     * True shows the map and the floating buttons. False shows the nearest-warnings list and makes
     * the MapView INVISIBLE. The value is saved through presenter.putShouldShowMap and copied to
     * MainActivity.isNeareastWarningShown as its inverse.
     */
    private var isMapShown by mutableStateOf(true)

    /**
     * Starts as a style resource id. An app resource id never equals 0, 1 or 2, so the first
     * applyMapMode call always overwrites it and calls setMapStyle.
     */
    private var theme by mutableStateOf(R.style.MapThemeLight)

    // data for warning list
    private var nearestPinsList by mutableStateOf(listOf<StandingWarningViewData>())

    /**
     * Text above the nearest-warnings list. It is built by setNearestWarningsDescription.
     */
    private var nearestPinsDescriptionText by mutableStateOf("")

    // Show or hide the popup
    private var showPinDialog by mutableStateOf(false)

    /**
     * Computed by updateNavigationFeatureState. It controls whether the search button appears.
     */
    private var navigationFeatureActive by mutableStateOf(false)

    /**
     * Flipped only by toggleSearchDestination and cleared by closeAllMapScreens. While it is true,
     * isMapShown is false.
     */
    private var showNavigationSearchScreen by mutableStateOf(false)

    /**
     * Emptied when the search screen opens and when a route search starts. It is refilled by the
     * suggestions callback in SearchNavigationScreen.
     */
    internal var searchSuggestionList by mutableStateOf(listOf<SearchResult>())

    /**
     * Serves both as the loading indicator and as a guard that stops onSearch from starting a
     * second getRoutes while one is pending. toggleSearchDestination, the BackHandler preview
     * branch and the suggestion and favorite callbacks reset it.
     */
    internal var isSearchingForSuggestions by mutableStateOf(false)

    /**
     * Mirrors inPreview. While it is true, FloatingButtonsLayout draws nothing and
     * NavigationPreviewBottomSheet is shown under the map.
     */
    private var showPreviewBottomSheet by mutableStateOf(false)

    /**
     * Replaced together with routeList in updatePreviewList.
     */
    internal var previewList by mutableStateOf(listOf<NavigationData>())

    /**
     * The routes of previewList with null routes dropped. If any route is null, positions here no
     * longer match positions in previewList.
     */
    internal var routeList by mutableStateOf(listOf<DirectionsRoute>())

    /**
     * Drives the height animation of DestinationReachedMessage rather than adding or removing it.
     */
    private var showDestinationReachedMessage by mutableStateOf(false)

    /**
     * Set by the maneuver box callback. While it is true, back presses collapse the list instead
     * of leaving the screen.
     */
    private var isManeuverListExpanded by mutableStateOf(false)

    /**
     * Shown from the report button and hidden by the sheet's own callbacks. It is internal so
     * other classes here (such as the ReportPinSheetHide callback given to countDownTimer) can
     * reach it.
     */
    internal var showReportPinSheet by mutableStateOf(false)

    /**
     * Raised by showDismissConfirmSheet and cleared by hideDismissConfirmSheet or by the sheet's
     * dismiss callback.
     */
    private var showDismissReportSheet by mutableStateOf(false)

    /**
     * Written only by checkLocationPermission. While it is false, setScreenLayout does not compose
     * the map at all.
     */
    private var locationPermissionEnabled by mutableStateOf(false)

    /**
     * Reset to 0 whenever updatePreviewList delivers a new list.
     */
    private var selectedItemIndex by mutableStateOf(0)

    /**
     * Reset to DismissConfirmData.empty() on hide. Its pinId is copied into the pin type reported
     * from the dismiss sheet.
     */
    private var dismissConfirmData by mutableStateOf(DismissConfirmData.empty())

    /**
     * Started by the report button with a ReportPinSheetHide callback, using the
     * CLOSE_PIN_SHEET_TIME value.
     */
    private val countDownTimer =
        CountDownTimer(CLOSE_PIN_SHEET_TIME)

    /**
     * Started in showDismissConfirmSheet and cancelled in hideDismissConfirmSheet, so a manual
     * hide does not leave a pending auto-hide.
     */
    private val countDownTimerDismissConfirmSheet =
        CountDownTimer(CLOSE_DISMISS_CONFIRM_SHEET_TIME)

    /**
     * One entry per reviewPinList entry, matched by pinId. The list is always replaced with a
     * rebuilt list, never changed in place.
     */
    private var reviewedPins: List<ReviewedPin> = listOf()

    /**
     * Set by showReviewWarnings. ReviewWarningsScreen indexes it with currentReviewPinIndex.
     */
    private var reviewPinList: List<ReviewPin> = listOf()

    /**
     * Is -1 until showReviewWarnings sets it to 0. The review screen can only open after that,
     * through the dialog's accept callback, so reviewPinList[currentReviewPinIndex] does not see
     * -1 on that path.
     */
    private var currentReviewPinIndex by mutableStateOf(-1)

    /**
     * The three review flags form a sequence: the prompt dialog, then the paging screen, then an
     * optional success dialog.
     */
    private var showReviewWarningsDialog by mutableStateOf(false)

    private var showReviewWarningsScreen by mutableStateOf(false)

    private var showReviewWarningsSuccessDialog by mutableStateOf(false)

    /**
     * Both pin filters are set together by updatePinsShownState and passed to
     * NearestWarningLayout.
     */
    private var showRoadHazardPins by mutableStateOf(true)

    private var showSpeedCameraPins by mutableStateOf(true)

    /**
     * Null hides the preventive speed indicator, even when the feature is enabled.
     */
    private var speedLimit by mutableStateOf<Int?>(null)

    /**
     * Set by the presenter through setConnectedState. False also hides the speed indicator.
     */
    private var isConnected by mutableStateOf(true)

    /**
     * Called on every composition of setScreenLayout. Each child draws nothing unless its own flag
     * is set.
     */
    @Composable
    private fun ReviewWarningCategorization() {
        ReviewWarningsDialog()
        ReviewWarningsScreen()
        ReviewWarningsSuccessDialog()
    }

    @Composable
    private fun ReviewWarningsDialog() {
        // The prompt only appears while neither the paging screen nor the success dialog is up, so
        // it cannot stack over them.
        if (showReviewWarningsDialog && !showReviewWarningsScreen && !showReviewWarningsSuccessDialog) {
            // Accepting builds reviewedPins from the reported types. With three pins the statuses
            // start as SKIPPED, NOT_REVIEWED, NOT_REVIEWED. Declining goes through onNoReview
            // instead.
            ReviewWarningsDialog(
                pins = reviewPinList,
                onAccept = {
                    showReviewWarningsDialog = false
                    showReviewWarningsScreen = true
                    reviewedPins = reviewPinList.mapIndexed { index, reviewPin ->
                        // Automatically skip the first pin
                        ReviewedPin(
                            pinId = reviewPin.pinId,
                            srcId = reviewPin.srcId,
                            src = reviewPin.src,
                            type = reviewPin.reportedType,
                            subType = reviewPin.reportedSubtype,
                            status = if (index == 0) ReviewedPinStatus.SKIPPED else ReviewedPinStatus.NOT_REVIEWED
                        )
                    }.toList()
                },
                onDismiss = {
                    onNoReview()
                },
            )
        }
    }

    @Composable
    private fun ReviewWarningsScreen() {
        // currentPin is read from currentReviewPinIndex at composition time. When the index
        // changes, recomposition rebinds every callback below to the pin of the new page.
        if (showReviewWarningsScreen) {
            // Throws if the index is outside reviewPinList, so the index must stay within 0 until
            // size minus 1 while the screen is shown.
            val currentPin = reviewPinList[currentReviewPinIndex]

            // The map callback passes the current theme (0, 1 or 2 after applyMapMode) so the
            // review map uses the same style as the main map. Skip ends the whole review at once
            // and shows the success dialog. Not sure keeps the reported type and records
            // NOT_KNOWN.
            ReviewWarningsScreen(
                pins = reviewPinList,
                onMapLoad = {
                    presenter.initializeReviewWarningsMap(
                        mapView = it,
                        mapMode = theme,
                        reviewMapCallback = ReviewWarningsPinAdd(this, currentPin)
                    )
                },
                onBackClicked = { onPreviousReview() },
                onSkip = { onPinReviewFinish() },
                onNotSure = {
                    onPinReview(
                        pin = currentPin,
                        newType = currentPin.reportedType,
                        newSubType = currentPin.reportedSubtype,
                        reviewedPinStatus = ReviewedPinStatus.NOT_KNOWN,
                        onDone = ReviewNextOnClick(this),
                    )
                },
                onSwipe = { index ->
                    when {
                        (index < reviewPinList.size) -> {
                            // Swipe indexes at or beyond reviewPinList.size are ignored.
                            // Otherwise, a copy of reviewedPins is edited and written back only if
                            // a status changes.
                            val currentReviewedPins = reviewedPins.toMutableList()
                            // The pin on the page swiped from is matched in reviewedPins by pinId,
                            // not by position.
                            val skippedPin = reviewPinList[index]
                            val skippedPinIndex =
                                currentReviewedPins.indexOfFirst { it.pinId == skippedPin.pinId }
                            // If no entry matches, nothing happens, including no page change.
                            if (skippedPinIndex != -1) {
                                val reviewPin = currentReviewedPins[skippedPinIndex]
                                // Only untouched pins become SKIPPED, so a REVIEWED or NOT_KNOWN
                                // result survives swiping past it.
                                if (reviewPin.status == ReviewedPinStatus.NOT_REVIEWED) {
                                    currentReviewedPins[skippedPinIndex] =
                                        reviewPin.copy(status = ReviewedPinStatus.SKIPPED)
                                    reviewedPins = currentReviewedPins
                                }

                                // The page moves by exactly one step in either direction. For
                                // example, with the current index at 2, a swipe index of 0 moves
                                // back to 1.
                                if (index <= currentReviewPinIndex) {   // Previous pin
                                    onPreviousReview()
                                } else {    // Next pin
                                    if ((index + 1) <= currentReviewedPins.size) {  // If the last index is reached close the review process
                                        onNextReview()
                                    } else {
                                        onPinReviewFinish()
                                    }
                                }
                            }
                        }
                    }
                },
                onTypeSelected = { pin, type, subType ->
                    onPinReview(
                        pin = pin,
                        newType = type,
                        newSubType = subType,
                        reviewedPinStatus = ReviewedPinStatus.REVIEWED,
                        onDone = ReviewNextOnClickAlt(this),
                    )
                },
                currentPage = currentReviewPinIndex,
            )
        }
    }

    /**
     * The success dialog's only callback closes it. Nothing else is sent at that point, because
     * onPinReviewFinish already sent the results.
     */
    @Composable
    private fun ReviewWarningsSuccessDialog() {
        if (showReviewWarningsSuccessDialog) {
            ReviewWarningsSuccessDialog {
                showReviewWarningsSuccessDialog = false
            }
        }
    }

    /**
     * Fills pinData and pinDialogContent, then raises showPinDialog so showDialogs draws the
     * popup. Always returns true.
     */
    internal fun showPopup(
        warning: StandingWarningViewData
    ): Boolean {
        // The title comes from the warning's string resource id. The address becomes the popup
        // description.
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
            // The label depends on warning.ignored, so an already ignored pin gets the un-ignore
            // label. showDialogs uses the same flag to choose between unignore and the soft-ignore
            // prompt.
            showIgnoreButton = true
            ignoreButtonLabel =
                if (warning.ignored) getString(R.string.bt_no_road_not_ignorehazard) else getString(R.string.bt_no_road_ignorehazard)
        } else {
            showIgnoreButton = false
            ignoreButtonLabel = ""
        }

        // Kept in a field because the confirm handler in showDialogs reads pinId and ignoreCam
        // after the popup is closed.
        pinData = PinData(
            title = typeName,
            description = warning.address,
            imageRes = warning.popupIcon,
            ignoreCam = warning.ignored,
            confirmText = ignoreButtonLabel,
            pinId = warning.pinId
        )

        // requireContext throws if the fragment is detached, so showPopup must only run while
        // attached.
        pinDialogContent = DialogFactory.buildDialog(
            requireContext(),
            8,
            showIgnoreButton,
            pinData = pinData
        )

        // Setting this flag is what recomposes showDialogs into showing the popup.
        showPinDialog = true
        return true
    }

    /**
     * Only lowers the popup flag. pinData and pinDialogContent keep their last values.
     */
    private fun dismissIgnorePinPopups() {
        showPinDialog = false
    }

    private fun ignorePin(pinId: String) {
        // The request is dropped while the fragment is not visible.
        if (!FragmentVisibilityChecker.isFragmentVisible(this)) return
        presenter.ignorePin(pinId)
    }

    /**
     * requireActivity throws when detached. showDialogs calls this on every composition to skip
     * dialogs while the activity closes.
     */
    private fun isActivityFinishing() = requireActivity().isFinishing

    /**
     * Does nothing if the view is gone or has no root_layout.
     */
    private fun setUIDarkMode() {
        view?.let {
            val layout = it.findViewById<ConstraintLayout>(R.id.root_layout)
            layout?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_background))
        }
    }

    private fun setUILightMode() {
        view?.let {
            val layout = it.findViewById<ConstraintLayout>(R.id.root_layout)
            // The light background is plain white, while dark mode takes its color from resources.
            layout?.setBackgroundColor(android.graphics.Color.WHITE)
        }
    }

    private fun setSearchDestinationShown(shown: Boolean) {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity. The same holds for every MainActivity cast below.
        val activity = requireActivity() as MainActivity
        activity.isSearchDestinationShown = shown
    }

    // hide the map view while the map is toggled off
    private fun setMapVisibilty() {
        // INVISIBLE keeps the MapView in the layout and its size, so the map does not have to be
        // rebuilt when it is shown again.
        if (!isMapShown) {
            mapView?.visibility = View.INVISIBLE
        } else {
            mapView?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors the maneuver list state into MainActivity.
     */
    private fun setManeuverListShown(show: Boolean) {
        val activity = requireActivity() as MainActivity
        activity.isManeuverListShown = show
    }

    /**
     * Toggles between map and list. The new state is saved and sent to the activity before the
     * map's visibility is changed.
     */
    private fun onNearestPinsClick() {
        isMapShown = !isMapShown
        presenter.putShouldShowMap(isMapShown)
        setNearestWarningsShown()
        setMapVisibilty()
    }

    private fun setNearestWarningsShown() {
        val activity = requireActivity() as MainActivity
        // The list counts as shown exactly when the map is not.
        activity.isNeareastWarningShown = !isMapShown
    }

    private fun onPreviousReview() {
        // Does nothing on the first page. Otherwise it steps back and asks the presenter to redraw
        // that pin on the review map.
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

    internal fun onNextReview() {
        // With three pins, calling this on index 2 gives nextIndex 3, which is not below 3, so the
        // review finishes instead of paging.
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
     * Closes the dialog and screen, shows the success dialog only when asked, and always sends
     * reviewedPins with the current location. This includes entries still NOT_REVIEWED.
     */
    private fun onPinReviewFinish(confirmSheetDisplayed: Boolean = true) {
        showReviewWarningsDialog = false
        showReviewWarningsScreen = false
        showReviewWarningsSuccessDialog = confirmSheetDisplayed
        presenter.sendReviewWarnings(reviewedPins, userLocation.value)
    }

    /**
     * Replaces the entry for pin with the new type, subtype and status, then runs onDone. If no
     * entry has the pin's id, the list is written back unchanged and onDone still runs.
     */
    private fun onPinReview(
        pin: ReviewPin,
        newType: Int,
        newSubType: Int?,
        reviewedPinStatus: ReviewedPinStatus,
        onDone: () -> Unit
    ) {
        var reviewedPinIndex = -1
        // The local list shadows the field. forEachIndexed is inline, so return@apply stops the
        // scan at the first matching pinId.
        val reviewedPins = reviewedPins.toMutableList().apply {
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
        // The this. prefix is required because the local reviewedPins hides the field.
        this.reviewedPins = reviewedPins
        onDone.invoke()
    }

    /**
     * Used when the prompt is declined. Every pin is sent as NOT_REVIEWED, including the first,
     * which the accept path would mark SKIPPED, and no success dialog is shown.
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
        // redTick takes priority. Otherwise pinType 1 picks the speed-camera text and any other
        // value picks the debris text.
        val str = if (redTick)
            getString(R.string.bt_confirm_debris_line1_)
        else if (reportSubTypeData.pinType == 1)
            getString(R.string.bt_confirm_speed_camera_line_w)
        else
            getString(R.string.bt_confirm_debris_line_w)

        presenter.showPinReportNotificaiton(str)
    }

    /**
     * Same pinType choice as above, but with the report-success texts.
     */
    private fun showReportPinNotification(reportSubTypeData: PinType) {
        val confirmString =
            if (reportSubTypeData.pinType == 1)
                getString(R.string.pin_report_success_speed_camera)
            else
                getString(R.string.pin_report_success_debris)

        presenter.showPinReportNotificaiton(confirmString)
    }

    /**
     * The parameter shadows the theme field. Callers pass the value just stored there.
     */
    private fun setMapStyle(theme: Int) {
        presenter.setMapStyle(theme)
    }

    // Undoes ignoring a pin
    private fun unignorePin(pinId: String) {
        // Ignored while the fragment is not visible, matching ignorePin.
        if (FragmentVisibilityChecker.isFragmentVisible(this)) {
            presenter.unignorePin(pinId)
        }
    }

    /**
     * Confirming calls presenter.ignorePin directly, so it skips the visibility check in
     * ignorePin. Cancelling only closes the pin popup.
     */
    override fun showSoftIgnorePopup(pin: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(getString(AppResourceIds.softIgnoreMessage))
        builder.setPositiveButton(getString(AppResourceIds.softIgnoreConfirm)) { _, _ ->
            presenter.ignorePin(pin)
        }
        builder.setNegativeButton(getString(AppResourceIds.softIgnoreCancel)) { _, _ ->
            showPinDialog = false
        }
        builder.show()
    }

    @Suppress("CyclomaticComplexMethod")
    @Composable
    fun BackHandler() {
        // When none of the three states holds, the handler is disabled and back presses reach the
        // default handling. The branches run in priority order: search screen, then preview, then
        // the expanded maneuver list.
        BackHandler(
            enabled = showNavigationSearchScreen || inPreview || isManeuverListExpanded
        ) {
            if (showNavigationSearchScreen) {
                toggleSearchDestination()
            } else if (inPreview) {
                // Leaving preview repeats the preview sheet's close steps and also clears the
                // loading flag. toggleSearchDestination then flips the search screen, which
                // reopens it when it was closed.
                isSearchingForSuggestions = false
                setPreviewState(false)
                presenter.stopPreview()
                presenter.reAddAllMarkers()
                toggleSearchDestination()
            } else if (isManeuverListExpanded) {
                isManeuverListExpanded = false
            }
        }
    }

    @Composable
    fun BoxScope.DismissConfirmSheet() {
        if (showDismissReportSheet) {
            ConfirmDismissPinSheet(
                onCLick = { pinType ->
                    val confirmPin = pinType.copy(pinId = dismissConfirmData.pinId)
                    presenter.reportPin(pinType = confirmPin)
                    hideDismissConfirmSheet()
                    showConfirmPinNotification(
                        confirmPin, confirmPin.isDismiss
                    )
                },
                pinType = dismissConfirmData.pinType,
                address = dismissConfirmData.address,
                onDismiss = {
                    showDismissReportSheet = false
                }
            )
        }
    }

    /**
     * The message signaling the destination is reached.
     */
    @Suppress("MagicNumber")
    @Composable
    fun BoxScope.DestinationReachedMessage() {
        // The banner is always composed and animates its height between 0 dp and 200 dp over 400
        // ms, so its content is clipped rather than removed while hidden.
        val heightDestinationBanner by animateDpAsState(
            if (showDestinationReachedMessage) {
                200.dp
            } else {
                0.dp
            },
            animationSpec = tween(400)
        )
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(heightDestinationBanner)
                .shadow(elevation = 16.dp)
                .background(
                    AppTheme.colors.primary
                )
                .padding(
                    horizontal = 16.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Closing the banner also clears the navigating, list and search flags in
            // MainActivity.
            Icon(
                painter = painterResource(id = DrawableIds.closeIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp)
                    .size(16.dp)
                    .clickable(onClick = {
                        showDestinationReachedMessage(false)
                        setNavigatingStatus(false)
                    }),
                tint = AppTheme.colors.textOnPrimary
            )
            Box(
                modifier = Modifier
                    .background(
                        AppTheme.colors.onSurface,
                        RoundedCornerShape(100),
                    )
            ) {
                // Ends preview and flips the search screen, like the back path. Unlike that path,
                // it does not re-add markers.
                Icon(
                    painter = painterResource(id = DrawableIds.stopPreviewIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(20.dp)
                        .clickable(onClick = {
                            setPreviewState(false)
                            presenter.stopPreview()
                            toggleSearchDestination()
                        }),
                    tint = AppTheme.colors.secondary
                )
            }
            Spacer(modifier = Modifier.height(18.dp))
            AutoSizeText(
                text = stringResource(id = AppResourceIds.destinationReached),
                style = ViewUtils.createTextStyle(
                    fontSize = 21,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textOnPrimary
                ),
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The destination line is left out when no end destination was set.
            endDestination?.let {
                AutoSizeText(
                    text = it.description,
                    style = ViewUtils.createTextStyle(
                        fontSize = 15,
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colors.textOnPrimary
                    ),
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    @Composable
    fun HighlightedList() {
        LazyColumn {
            // Each row reads its route back through the index and is highlighted when selected.
            itemsIndexed(previewList) { index, _ ->
                HighlightedListItemContent(previewList, this@MapLibreFragment)(this, index)
            }
        }
    }

    @Composable
    fun RowScope.FloatingButtons() {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {

            if (navigationFeatureActive && !presenter.isNavigationActive()) {
                FloatingActionButton(
                    onClick = {
                        toggleSearchDestination()
                    },
                    modifier = Modifier
                        .height(60.dp)
                        .width(60.dp),
                    backgroundColor = AppTheme.colors.primary
                ) {
                    Icon(
                        imageVector = Icons.Filled.Search, contentDescription = stringResource(
                            R.string.direction_image_content_description
                        )
                    )
                }
            }

            if (!presenter.shouldTrackUser()) {
                Spacer(modifier = Modifier.height(8.dp))
                FloatingActionButton(
                    onClick = {
                        presenter.zoomToUser()
                    },
                    modifier = Modifier
                        .height(60.dp)
                        .width(60.dp),
                    backgroundColor = AppTheme.colors.primary
                ) {
                    Icon(
                        modifier = Modifier.size(26.dp),
                        painter = painterResource(R.drawable.ic_locate_me),
                        contentDescription = stringResource(
                            id = R.string.direction_image_content_description
                        )
                    )
                }
            }

            if (presenter.isWarningCategorizationActive()) {
                Spacer(modifier = Modifier.height(8.dp))

                // The auto-hide timer is started before the sheet is raised, so the sheet closes
                // on its own unless it is dismissed first.
                FloatingActionButton(
                        onClick = {
                            countDownTimer.start(ReportPinSheetHide(this@MapLibreFragment))
                            showReportPinSheet = true
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .width(60.dp),
                        backgroundColor = AppTheme.colors.primary
                    ) {
                        Icon(
                            modifier = Modifier
                                .padding(4.dp)
                                .size(24.dp),
                            painter = painterResource(id = R.drawable.warning_pin),
                            contentDescription = stringResource(
                                R.string.report_bottom_sheet_btn_2
                            )
                        )
                    }
                }
        }
    }

    @Composable
    fun FloatingButtonsLayout() {
        // The whole row disappears during route preview. Its background is transparent over the
        // map and solid over the warnings list.
        if (!showPreviewBottomSheet) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (isMapShown) {
                            Color.Transparent
                        } else {
                            AppTheme.colors.surface
                        }
                    )
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The row is split by weight. The speed indicator or its weight-1 spacer comes
                // first, then the list button with weight 2, then buttons or a spacer with weight
                // 1. With all three present, the split is 1:2:1.
                PreventiveWarningContainer()
                // The list button is dropped during navigation, which leaves the remaining
                // children to share the width.
                if (!presenter.isNavigationActive()) {
                    NearestWarningButton()
                }
                if (isMapShown) {
                    FloatingButtons()
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }

    @Composable
    fun ListItem(text: String, isSelected: Boolean, index: Int, onClick: () -> Unit) {
        val backgroundColor =
            if (isSelected) AppTheme.colors.selectionBackground else Color.Transparent

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(backgroundColor, RoundedCornerShape(12.dp))
                .padding(16.dp)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // "{int}" is replaced by the 1-based position of the item
            Text(
                text = stringResource(R.string.list_item_index).replace("{int}", (index + 1).toString()),
                style =ViewUtils.createTextStyle(
                    14,
                    fontWeight =FontWeight.Bold,
                    color =AppTheme.colors.accent,
                ),
            )
            // The second text holds the caller's label, shown after the numbered prefix.
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                text = text,
                style =ViewUtils.createTextStyle(
                    14,
                    fontWeight =FontWeight.Bold,
                    color =AppTheme.colors.accent,
                ),
            )
        }
    }

    @Composable
    fun NavigationManeuver() {

        // Only drawn during active navigation. The expanded flag is kept here so BackHandler can
        // collapse the list, and it is also sent to MainActivity.
        if (presenter.isNavigationActive()) {
            NavigationManeuverBox(
                presenter.getManeuverList(),
                isManeuverListExpanded
            ) { isListExpanded ->
                isManeuverListExpanded = isListExpanded
                setManeuverListShown(isListExpanded)
            }
        }
    }

    @Composable
    fun NavigationPreviewBottomSheet() {
        // Sits under the map in the same column, so the map shrinks to make room for it.
        if (showPreviewBottomSheet) {


            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppTheme.colors.background, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {

                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 16.dp, end = 16.dp)
                        .size(16.dp)
                        .clickable {
                            // Closing runs these steps in order: leave preview, stop it, restore
                            // markers, then flip the search screen.
                            setPreviewState(false)
                            presenter.stopPreview()
                            presenter.reAddAllMarkers()
                           toggleSearchDestination()
                        },
                    tint = AppTheme.colors.accent
                )

                Spacer(modifier = Modifier.height(16.dp))

                endDestination?.let {
                    AutoSizeText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = it.description,
                        style = ViewUtils.createTextStyle(
                            19,
                            fontWeight =FontWeight.Bold,
                            color =AppTheme.colors.primaryText,
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The route list fills the space between the destination title and the start
                // button.
                HighlightedList()

                Spacer(modifier = Modifier.height(16.dp))


                // Starting leaves preview first, then starts navigation, marks the activity as
                // navigating and saves the destination to recents when one is set.
                RoundWideButtonOnboarding(

                    onClick = {
                        setPreviewState(false)
                        presenter.stopPreview()
                        presenter.startNavigation()
                        setNavigatingStatus(true)
                        endDestination?.let {
                            presenter.addRecentDestination(it)
                        }
                    },
                    backgroundColor = (AppTheme.colors.accent),
                    contentColor = AppTheme.colors.contrast,
                    text = getString(R.string.navigation_start_title),
                    textColor = AppTheme.colors.contrast,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))

            }
        }
    }

    @Composable
    fun ColumnScope.NavigationRouteInformation() {
        // Route progress is read on each composition. Without active navigation or progress, the
        // bottom navigation bar is shown again.
        val routeProgress = presenter.getRouteProgress()

        if (presenter.isNavigationActive() && routeProgress != null) {
            (requireActivity() as MainActivity).setBottomNavVisibility(false)

            // The same remaining duration feeds three formatters: arrival time, duration value and
            // duration unit. The remaining distance feeds two.
            val arrivalTimeText =
                presenter.getArrivalTime(routeProgress.durationRemaining())
            val durationTime = presenter.getRemainingDuration(
                routeProgress.durationRemaining()
            )
            val durationTimeText =
                presenter.getRemainingDurationUnit(
                    routeProgress.durationRemaining()
                )
            val distanceText =
                presenter.getRemainingDistance(routeProgress.distanceRemaining())
            val distanceTextUnit =
                presenter.getRemainingDistanceUnit(routeProgress.distanceRemaining())

            NavigationInformationBottomSheet(
                arrivalTime = arrivalTimeText,
                duration = durationTime,
                durationUnit = durationTimeText,
                distance = distanceText,
                distanceUnit = distanceTextUnit
            ) {
                // Ending from the sheet passes false to endNavigation and clears the navigating
                // flags in the activity.
                presenter.endNavigation(false)
                setNavigatingStatus(false)
            }
        } else {
            (requireActivity() as MainActivity).setBottomNavVisibility(true)
        }
    }

    @Composable
    fun ColumnScope.NearestWarning() {
        // Only composed in list mode, so hideLayout is always false when it is passed here.
        if (!isMapShown) {
            NearestWarningLayout(
                context = requireContext(),
                items = nearestPinsList,
                theme = theme,
                hideLayout = isMapShown,
                descriptionText = nearestPinsDescriptionText,
                speedCameraEnable = showSpeedCameraPins,
                roadHazardEnable = showRoadHazardPins
            )
        }
    }

    @Composable
    fun RowScope.NearestWarningButton() {
        // Takes weight 2 in the floating row. The label and colors switch with isMapShown.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Button(
                onClick = { onNearestPinsClick() },
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(45.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isMapShown) {
                        AppTheme.colors.primary
                    } else {
                        AppTheme.colors.secondary
                    }
                )
            ) {
                Text(
                    text = getString(
                        if (isMapShown) {
                            AppResourceIds.warnings_list_show_list
                        } else {
                            AppResourceIds.warnings_list_show_map
                        }
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ViewUtils.createTextStyle(
                        fontSize = 16,
                        fontWeight = FontWeight.Bold,
                        color = if (isMapShown) AppTheme.colors.onPrimary else Color.White
                    )
                )
            }
        }
    }

    @Composable
    fun BoxScope.PinSheet() {
        // A null selection returns early. The sheet is already hidden at that point, and nothing
        // is reported or announced.
        if (showReportPinSheet) {
            ReportPinSheet(
                onClick = {
                    showReportPinSheet = false
                    showReportPinNotification(it ?: return@ReportPinSheet)
                    presenter.reportPin(it)
                },
                onDismiss = { showReportPinSheet = false }
            )
        }
    }

    @Composable fun RowScope.PreventiveWarningContainer() {
        // All four conditions must hold. Otherwise a weight-1 spacer keeps the row layout stable.
        if (isMapShown && isPreventiveWarningEnabled && speedLimit != null && isConnected) {
            // Delegating to userLocation subscribes this composable to every location update.
            val uLoc by userLocation
            speedLimit?.let {
                // Tapping the indicator opens the preventive-warnings screen through an intent
                // from UtilityActivity.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .clickable(onClick = {
                            val context = requireContext()
                            val intent = UtilityActivity.createPreventiveWarningsIntent(context)

                            startActivity(intent)
                        }), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The speed shown comes from the speedKph extension on the latest location.
                    val speedKmh = uLoc.let { it.speedKph }
                    PreventiveWarningIndicator(speedKmh, it)
                }
            }
        } else Spacer(modifier = Modifier.weight(1f))
    }

    @Composable fun SearchNavigationScreen() {
        if (showNavigationSearchScreen) {


            // Recent and favorite destinations are read from the presenter on each composition of
            // the screen.
            val lastDestinations = presenter.getRecentDestinations()
            val searchSuggestions = searchSuggestionList.toList()

            val isHomeFlagSet = presenter.hasFavoriteDestinationType(FavoriteDestinationType.HOME)
            val isWorkFlagSet = presenter.hasFavoriteDestinationType(FavoriteDestinationType.WORK)
            val favoriteDestinations = presenter.getFavoriteDestinations()
            SearchDestinationScreen(
                recentDestinations = lastDestinations,
                searchSuggestions = searchSuggestions,
                onSearch = { origin, endAddress ->
                    if(!isSearchingForSuggestions) {
                        isSearchingForSuggestions = true
                        searchSuggestionList = emptyList()
                        presenter.getRoutes(origin, endAddress)
                    }
                },
                onGetSuggestions = {
                    if(it.length >= 3) {
                        isSearchingForSuggestions = true
                        presenter.getNewSearchSuggestions(it) { suggestions ->
                            searchSuggestionList = suggestions
                            isSearchingForSuggestions = false
                        }
                    }

                },
                onClose = {
                    toggleSearchDestination()
                },
                showLoading = isSearchingForSuggestions,
                favoriteDestinations = favoriteDestinations,
                hasHomeFavorite = isHomeFlagSet,
                hasWorkFavorite = isWorkFlagSet,
                onFavoriteSave = {
                    isSearchingForSuggestions = true
                    presenter.addFavoriteDestination(it) {
                        // The loading flag stays raised until the presenter's completion callback
                        // runs.
                        isSearchingForSuggestions = false
                    }
                },
                onFavoriteEdit = { id, position, favoriteDestination ->
                    presenter.updateFavoriteDestination(start = id!!, destinationToRemoveIndex = position!!, destination = favoriteDestination!!)
                },
                onFavoriteRemove = {
                    presenter.removeFavoriteDestination(it)
                }
            )
        }
    }

    /**
     * Maps the stored preference to a theme number and sets the matching background. setMapStyle
     * is called only when the number changes.
     */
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
                // The two flags together cover the whole night bits of uiMode. A night
                // configuration therefore selects dark (1), and both "not night" and "undefined"
                // select light (2).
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

        // For example, calling this with "dark" while theme is already 1 does nothing further.
        if(theme != newTheme) {
            theme = newTheme
            setMapStyle(theme)
        }
    }

    override fun checkLocationPermission(): Boolean {
        // The result is stored in locationPermissionEnabled, which decides whether the map is
        // composed. The method also returns the result.
        locationPermissionEnabled = (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                requireActivity().checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED))

        return locationPermissionEnabled
    }

    /**
     * Returns to plain map mode. It hides search, clears the activity's search and list flags,
     * saves the map choice, shows the MapView and leaves preview.
     */
    override fun closeAllMapScreens() {
        showNavigationSearchScreen = false
        isMapShown = true

        setSearchDestinationShown(showNavigationSearchScreen)
        (requireActivity() as MainActivity).isSearchDestinationShown = false
        (requireActivity() as MainActivity).isNeareastWarningShown = false
        presenter.putShouldShowMap(isMapShown)
        setMapVisibilty()
        setPreviewState(false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_main2
    }

    /**
     * Clears the data as well as the flag, and cancels the timer so its pending hide cannot fire
     * later.
     */
    override fun hideDismissConfirmSheet() {

        showDismissReportSheet = false
        dismissConfirmData = DismissConfirmData.empty()
        countDownTimerDismissConfirmSheet.cancel()
    }

    override fun isNetworkAvailable(): Boolean {
        // Needs an active network with capabilities. Only Wi-Fi, cellular, Ethernet and Bluetooth
        // transports count, and anything else returns false.
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    /**
     * The MapView is usually already gone by now, because onDestroyView clears it. The presenter
     * still gets navigation cleanup and a preview-stats event with navigated false.
     */
    override fun onDestroy() {
        super.onDestroy()

        mapView?.onDestroy()
        presenter.onDestroyNavigation()
        presenter.trackPreviewStats(navigated = false)
    }

    override fun onDestroyView() {
        // The MapView is destroyed and dropped before super runs, and the presenter is told
        // afterwards.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
        presenter.onViewDestroyed()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onMapClick(point: LatLng): Boolean {
        return false
    }

    /**
     * Each lifecycle forward to the MapView uses a safe call, so it does nothing before the map is
     * created or after the view is destroyed.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The order below matters. The MapView resumes first, then the screen is tracked if
        // visible, then the presenter refreshes. After that the map mode is applied again, so a
        // changed setting takes effect, and permission and the navigation feature state are
        // checked again.
        mapView?.onResume()

        if (FragmentVisibilityChecker.isFragmentVisible(this)) {
            presenter.trackScreen()
        }

        presenter.shouldShowMap()
        presenter.updateItems()
        presenter.onResume()

        applyMapMode(preferenceManager.getStringOrDefault("map_mode", "auto"))

        checkLocationPermission()

        updateNavigationFeatureState()

        // fetch review warnings at most once every 5 minutes
        ifExpired(lastCallReviewPinCallTimestamp, 300000L) { time -> lastCallReviewPinCallTimestamp = time;  presenter.getReviewWarnings() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map mode is applied before the Compose content is set, so the first composition and
        // initializeMap already see the final theme.
        applyMapMode(preferenceManager.getStringOrDefault("map_mode", "auto"))
        presenter.getCurrentLocation()
        checkLocationPermission()

        // Everything on screen is composed inside this ComposeView from the fragment's layout.
        view.findViewById<ComposeView>(R.id.composeView).apply {
            setContent {
                AppTheme {
                    setScreenLayout()
                }
            }
        }
        presenter.onViewCreated()
        // Runs after presenter.onViewCreated, so the presenter's navigation checks can use
        // whatever that call set up.
        updateNavigationFeatureState()
    }

    override fun requestBluetooth() {
        // Asks the system to prompt the user to turn Bluetooth on.
        val requestBluetooth =
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivity(requestBluetooth)
    }

    override fun setConnectedState(connected: Boolean) {
        isConnected = connected
    }

    override fun setEndDestination(endDestination: SearchResult?) {
        this.endDestination = endDestination
    }

    /**
     * Besides setting the navigating flag, this always clears the activity's list and search
     * flags. The fragment's own isMapShown and search state are left as they are.
     */
    override fun setNavigatingStatus(navigating: Boolean) {
        (requireActivity() as MainActivity).isNavigating = navigating
        (requireActivity() as MainActivity).isNeareastWarningShown = false
        (requireActivity() as MainActivity).isSearchDestinationShown = false
    }

    override fun setNearestPinsItems(
        userLocation: Location,
        items: List<StandingWarningViewData>
    ) {
        // Updates that arrive while the fragment is not visible are dropped. The next call after
        // it becomes visible fills the list.
        if (!FragmentVisibilityChecker.isFragmentVisible(this)) {
            return
        }
        nearestPinsList = items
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
            nearestPinsDescriptionText = description
        } else {
            val description =
                if (isMiles) {
                    // Here getString formats 6f (or 10f below) into the resource's placeholder,
                    // and the unit is then appended after a space.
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
            nearestPinsDescriptionText = description
        }
    }

    override fun setPreventiveWarningShown(isShown: Boolean) {
        // The indicator also needs a speed limit, a connection and map mode before it appears.
        isPreventiveWarningEnabled = isShown
    }

    /**
     * The activity, this fragment, the preview sheet and the presenter all get the same value. The
     * bottom navigation bar is hidden during preview.
     */
    override fun setPreviewState(inPreview: Boolean) {
        (requireActivity() as MainActivity).isPreview = inPreview
        this.inPreview = inPreview
        showPreviewBottomSheet = inPreview
        presenter.setPreviewState(inPreview)
        // Any exception from the bottom navigation call is swallowed, but the requireActivity call
        // above still throws if the fragment is detached.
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
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Without location permission, no map is composed and only the overlays are shown.
            if (locationPermissionEnabled) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The factory runs once to build the MapView. The update block runs after that
                    // and again whenever state it reads changes, such as theme, so initializeMap
                    // is called again with the new style.
                    AndroidView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        factory = { context ->
                            val mapOptions =
                                MapboxMapOptions.createFromAttributes(requireContext()).apply {
                                    // Texture mode, the compass margins, hidden attribution and a
                                    // hardware layer are all fixed when the view is created.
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
                                StandingWarningPopup(this@MapLibreFragment),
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
                // Bottom-aligned stack: the warnings list, the search screen, the floating buttons
                // and the route information, in that vertical order.
                NearestWarning()
                SearchNavigationScreen()
                FloatingButtonsLayout()
                NavigationRouteInformation()
            }
            DestinationReachedMessage()
            NavigationManeuver()
            showDialogs()
            PinSheet()
            DismissConfirmSheet()
        }
    }

    override fun showAppSettingsScreen() {
        // Opens this app's system details page. It does nothing if the fragment has no activity.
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
        // Only flips the flag. The animation in DestinationReachedMessage follows from it.
        showDestinationReachedMessage = isShown
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards state saving to the MapView when one exists.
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

    @Composable
    fun showDialogs() {

        // Nothing is composed while the activity is finishing.
        if (isActivityFinishing()) {
            return
        }

        if (showPinDialog) {
            StandardDialog(
                content = pinDialogContent,
                onConfirm = {
                    if (::pinData.isInitialized) {
                        if (pinData.ignoreCam) {
                            unignorePin(pinData.pinId)
                        } else {
                            showSoftIgnorePopup(pinData.pinId)
                        }
                    }
                    showPinDialog = false
                },
                onDismiss = {
                    showPinDialog = false
                }
            )
        }
    }

    /**
     * The sheet appears only when categorization is active and lastUpdate lies within 20 s of now
     * in either direction. For example, a lastUpdate 25000 ms old shows nothing.
     */
    override fun showDismissConfirmSheet(data: DismissConfirmData, lastUpdate: Long) {
        val timedifference = System.currentTimeMillis() - lastUpdate
        val timedifferenceIsSufficient = abs(timedifference) < 20000
        if (presenter.isWarningCategorizationActive() && timedifferenceIsSufficient) {
            dismissConfirmData = data
            showDismissReportSheet = true
            // The dismiss timer hides the sheet by itself if the user does not act.
            countDownTimerDismissConfirmSheet.start {
                hideDismissConfirmSheet()
            }
        }
    }

    override fun updateUserLocation(location: Location) {
        // Writing into the shared state recomposes everything that reads userLocation.
        userLocation.value = location
    }

    override fun showReviewWarnings(list: List<ReviewPin>) {
        // Opens the prompt at the first pin. The paging screen only follows if the user accepts.
        reviewPinList = list
        showReviewWarningsDialog = true
        currentReviewPinIndex = 0
    }

    override fun showStartScreen(shouldShowMap: Boolean) {
        Timber.d("qqq showStartScreen shouldShowMap $shouldShowMap")
        // Applies the saved map-or-list choice, then updates the MapView and the activity flag to
        // match.
        isMapShown = shouldShowMap
        setMapVisibilty()
        setNearestWarningsShown()
    }

    override fun updateNavigationFeatureState() {
        // Evaluated left to right with short-circuiting. When the feature flag is off,
        // checkLocationPermission is not run here, and locationPermissionEnabled keeps its
        // previous value.
        navigationFeatureActive = featureManifestRepository.isNavigationEnabled &&
                checkLocationPermission() &&
                presenter.navigationChecksPassed()
    }

    override fun toggleSearchDestination(showMap: Boolean) {
        // Flips the search screen. Opening clears old suggestions, and closing with showMap
        // records preview stats. Afterwards the map is shown exactly when search is hidden.
        showNavigationSearchScreen = !showNavigationSearchScreen
        if (showNavigationSearchScreen) {
            searchSuggestionList = emptyList()
        } else if (showMap) {
            presenter.trackPreviewStats(navigated = false)
        }
        isMapShown = !showNavigationSearchScreen
        setSearchDestinationShown(showNavigationSearchScreen)
        isSearchingForSuggestions = false
    }

    override fun updatePinsShownState(speed: Boolean, hazard: Boolean) {
        // Both filters are only passed on to NearestWarningLayout.
        showSpeedCameraPins = speed
        showRoadHazardPins = hazard
    }

    override fun updatePreviewList(list: List<NavigationData>) {
        previewList = list
        selectedItemIndex = 0
        // Null routes are dropped, so routeList can be shorter than previewList.
        routeList = list.map { it.route }.filterNotNull()
    }

    override fun updateSpeedLimit(speedLimit: Int?) {
        // Null hides the preventive speed indicator.
        this.speedLimit = speedLimit
    }

    companion object {
        /**
         * Both timer lengths are handed to CountDownTimer. The dismiss value equals the 20000 ms
         * freshness window used in showDismissConfirmSheet.
         */
        const val CLOSE_PIN_SHEET_TIME = 5000L
        const val CLOSE_DISMISS_CONFIRM_SHEET_TIME = 20000L
        /**
         * These hold the same values that applyMapMode, onResume, setNearestWarningsDescription
         * and the userLocation field write inline, so changing a constant here does not change
         * those places.
         */
        private const val MAP_MODE_DARK = "dark"
        private const val MAP_MODE_LIGHT = "light"
        private const val MAP_MODE_AUTO = "auto"
        private const val MAP_USER_LOC = "loc"
        private const val DUMMY_PROVIDER = "dummy_provider"
        private const val FORMAT_STATEMENT = "%.0f"
        private const val RADIUS_MILES = "6 "
        private const val RADIUS_KM = "10 "
        private const val DANISH_COUNTRY_CODE = "dk"

        /**
         * Builds the fragment with no arguments. All state comes later from the injected
         * presenter.
         */
        fun newInstance() = MapLibreFragment()
    }
}
