package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.cyrinia.app.models.pin.review.ReviewedPinStatus
import com.cyrinia.app.service.ServiceHelper
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.threading.CountDownTimer
import com.cyrinia.app.utils.view.compose.warning_categorization.ReviewWarningsDialog
import com.cyrinia.app.utils.view.compose.warning_categorization.ReviewWarningsScreen
import dialog2.DialogContent
import dismiss.DismissConfirmData
import app.feature.SettingsStore
import javax.inject.Inject
import app.pin.PinData
import app.preferences.PreferenceManager
import app.review.pin.ReviewPin
import app.review.pin.ReviewedPin
import app.models.search.SearchResult

class MapLibreFragment :
    BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View,
    MapboxMap.OnMapClickListener {

    @Inject
    lateinit var presenter: MapLibreContract.Presenter

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var serviceHelper: ServiceHelper

    @Inject
    lateinit var featureManifestRepository: SettingsStore

    private var symbolManagerReviewWarnings: SymbolManager? = null
    private var mapReviewWarnings: MapboxMap? = null

    /**
     * Placeholder Location so the state is never null; its latitude and longitude are 0.0 until
     * replaced.
     */
    private var userLocation = mutableStateOf(Location(DUMMY_PROVIDER))
    private var pinDialogContent: DialogContent? = null
    private var mapView: MapView? = null
    private var inPreview = false
    private var pinData: PinData? = null
    private var lastCallReviewPinCallTimestamp = 0L
    private var endDestination: SearchResult? = null

    // Compose
    private var isPreventiveWarningEnabled by mutableStateOf(false)
    private var isMapShown by mutableStateOf(false)
    private var theme by mutableStateOf(2)
    private var nearestPinsList by mutableStateOf(emptyList<NearestPin>())
    private var nearestPinsDescriptionText by mutableStateOf("")
    private var showPinDialog by mutableStateOf(false)
    private var navigationFeatureActive by mutableStateOf(false)
    private var showNavigationSearchScreen by mutableStateOf(false)
    private var searchSuggestionList by mutableStateOf(emptyList<SearchResult>())
    private var isSearchingForSuggestions by mutableStateOf(false)
    private var showPreviewBottomSheet by mutableStateOf(false)
    private var previewList by mutableStateOf(emptyList<ManeuverView>())
    private var routeList by mutableStateOf(emptyList<ManeuverView>())
    private var showDestinationReachedMessage by mutableStateOf(false)
    private var isManeuverListExpanded by mutableStateOf(false)
    private var showReportPinSheet by mutableStateOf(false)
    private var showDismissReportSheet by mutableStateOf(false)
    private var locationPermissionEnabled by mutableStateOf(false)
    private var selectedItemIndex by mutableStateOf(0)
    private var dismissConfirmData by mutableStateOf(DismissConfirmData.empty())
    /**
     * Both timers are built once with the durations from the companion object: 5000 for the pin
     * sheet, 20000 for the dismiss-confirm sheet.
     */
    private val countDownTimer =
        CountDownTimer(CLOSE_PIN_SHEET_TIME)
    private val countDownTimerDismissConfirmSheet =
        CountDownTimer(CLOSE_DISMISS_CONFIRM_SHEET_TIME)
    /**
     * Plain fields, not Compose state, so assigning them alone does not recompose.
     */
    private var reviewedPins: List<ReviewedPin> = emptyList()
    private var reviewPinList: List<ReviewPin> = emptyList()
    private var currentReviewPinIndex by mutableStateOf(0)
    private var showReviewWarningsDialog by mutableStateOf(false)
    private var showReviewWarningsScreen by mutableStateOf(false)
    private var showReviewWarningsSuccessDialog by mutableStateOf(false)
    private var showRoadHazardPins by mutableStateOf(false)
    private var showSpeedCameraPins by mutableStateOf(false)
    private var speedLimit by mutableStateOf<Int?>(null)
    private var isConnected by mutableStateOf(false)

    /**
     * Each child checks its own visibility flags, so at most the dialog or the screen path renders
     * at a time.
     */
    @Composable
    private fun ReviewWarningCategorization() {
        ReviewWarningsDialog()
        ReviewWarningsScreen()
        ReviewWarningsSuccessDialog()
    }

    @Composable
    private fun ReviewWarningsDialog() {
        // Shown only while neither the review screen nor the success dialog is visible; accepting
        // hides it and opens the screen, building one ReviewedPin per ReviewPin in the same order.
        if (showReviewWarningsDialog && !showReviewWarningsScreen && !showReviewWarningsSuccessDialog) {
            ReviewWarningsDialog(
                pins = reviewPinList,
                onAccept = {
                    showReviewWarningsDialog = false
                    showReviewWarningsScreen = true
                    reviewedPins = reviewPinList.mapIndexed { index, reviewPin ->
                        // Automatically skip the first pin
                        ReviewedPin(
                            pinId = reviewPin.pinId,
                            sessionId = reviewPin.srcId,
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
        if (showReviewWarningsScreen) {
            // Indexing throws if reviewPinList is empty or currentReviewPinIndex is out of range,
            // so the index must stay within the list while the screen is shown.
            val currentPin = reviewPinList[currentReviewPinIndex]

            ReviewWarningsScreen(
                pins = reviewPinList,
                initializeMap = {
                    presenter.initializeReviewWarningsMap(
                        mapView = it,
                        theme = theme,
                        mapCallback = ReviewWarningsScreenMapCallback(this, currentPin)
                    )
                },
                onPrevious = { onPreviousReview() },
                onFinish = { onPinReviewFinish() },
                onNotKnown = {
                    onPinReview(
                        pin = currentPin,
                        pinType = currentPin.reportedType,
                        subType = currentPin.reportedSubtype,
                        status = ReviewedPinStatus.NOT_KNOWN,
                        onSuccess = ReviewWarningsScreenPinCallback(this),
                    )
                },
                onSkip = { index ->
                    when {
                        (index < reviewPinList.size) -> {
                            // Edits a copy and reassigns reviewedPins only when a status changes;
                            // indexes outside reviewPinList are ignored by the enclosing check.
                            val currentReviewedPins = reviewedPins.toMutableList()
                            val skippedPin = reviewPinList[index]
                            // Pins are matched by pinId rather than by position; with duplicate
                            // ids only the first match is updated, and an unknown id leaves the
                            // list and the current position unchanged.
                            val skippedPinIndex =
                                currentReviewedPins.indexOfFirst { it.pinId == skippedPin.pinId }
                            if (skippedPinIndex != -1) {
                                val reviewPin = currentReviewedPins[skippedPinIndex]
                                // Only pins not yet reviewed become SKIPPED; a pin already marked
                                // REVIEWED or NOT_KNOWN keeps its status.
                                if (reviewPin.status == ReviewedPinStatus.NOT_REVIEWED) {
                                    currentReviewedPins[skippedPinIndex] =
                                        reviewPin.copy(status = ReviewedPinStatus.SKIPPED)
                                    reviewedPins = currentReviewedPins
                                }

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
                onSelect = { pin, type, subType ->
                    onPinReview(
                        pin = pin,
                        pinType = type,
                        subType = subType,
                        status = ReviewedPinStatus.REVIEWED,
                        onSuccess = ReviewWarningsScreenSelectCallback(this),
                    )
                },
                index = currentReviewPinIndex,
            )
        }
    }

    companion object {
        const val CLOSE_PIN_SHEET_TIME = 5000L
        const val CLOSE_DISMISS_CONFIRM_SHEET_TIME = 20000L
        private const val MAP_MODE_DARK = "dark"
        private const val MAP_MODE_LIGHT = "light"
        private const val MAP_MODE_AUTO = "auto"
        private const val MAP_USER_LOC = "loc"
        private const val DUMMY_PROVIDER = "dummy_provider"
        /**
         * Rounds to a whole number with no decimals, e.g. 12.6 formats as "13".
         */
        private const val FORMAT_STATEMENT = "%.0f"
        /**
         * The trailing space lets a unit be appended directly; 6 miles is about 9.7 km, close to
         * the 10 km used otherwise.
         */
        private const val RADIUS_MILES = "6 "
        private const val RADIUS_KM = "10 "
        private const val DANISH_COUNTRY_CODE = "dk"

        fun newInstance() = MapLibreFragment()
    }
}
