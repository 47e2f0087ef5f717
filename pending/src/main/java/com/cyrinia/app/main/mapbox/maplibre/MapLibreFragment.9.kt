package com.cyrinia.app.main.mapbox.maplibre

import android.app.AlertDialog
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.threading.CountDownTimer
import com.cyrinia.app.utils.view.compose.StandardDialog
import app.navigation.model.NavigationData
import app.pin.PinData
import app.review.pin.ReviewPin
import dismiss.DismissConfirmData
import dialog2.DialogContent
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.abs

class MapLibreFragment : BaseViewFragment<MapLibreContract.View>(),
	MapLibreContract.View, MapboxMap.OnMapClickListener {

	private val countDownTimerDismissConfirmSheet = CountDownTimer()
	private lateinit var pinDialogContent: DialogContent
	private lateinit var pinData: PinData
	var userLocation = mutableStateOf(Location("dummy_provider"))
		private set

	private lateinit var reviewPinList: List<ReviewPin>


	@Inject
	override lateinit var presenter: MapLibreContract.Presenter


	companion object {
		@JvmStatic
		fun newInstance(): MapLibreFragment {
			return MapLibreFragment()
		}
	}


	@Composable
	fun showDialogs() {

		if (isActivityFinishing()) {
			return
		}

		if (showPinDialog) {
			StandardDialog(
				content = pinDialogContent,
				positiveButtonAction = {
					if (::pinData.isInitialized) {
						// A pin already ignored is unignored at once; any other pin needs
						// confirmation through the soft-ignore popup first.
						if (pinData.ignoreCam) {
							unignorePin(pinData.pinId)
						} else {
							showSoftIgnorePopup(pinData.pinId)
						}
					}
					showPinDialog = false
				},
				negativeButtonAction = {
					showPinDialog = false
				},
				onDismissRequest = null
			)
		}
	}


	override fun showDismissConfirmSheet(data: DismissConfirmData, lastUpdate: Long) {
		val timedifference = System.currentTimeMillis() - lastUpdate
		// A lastUpdate up to 20 s either side of now passes, so a timestamp slightly in the future
		// also counts. Example: 25000 ms old fails, 19000 ms passes.
		val timedifferenceIsSufficient = abs(timedifference) < 20000
		if (presenter.isWarningCategorizationActive() && timedifferenceIsSufficient) {
			dismissConfirmData = data
			showDismissReportSheet = true
			countDownTimerDismissConfirmSheet.start {
				hideDismissConfirmSheet()
			}
		}
	}


	override fun updateUserLocation(location: Location) {
		userLocation.value = location
	}

	override fun showReviewWarnings(list: List<ReviewPin>) {
		reviewPinList = list
		showReviewWarningsDialog = true
		currentReviewPinIndex = 0
	}

	override fun showSoftIgnorePopup(pin: String) {
		val builder = AlertDialog.Builder(context)
		builder.setMessage(getString(AppResourceIds.softIgnoreMessage))
		builder.setPositiveButton(getString(AppResourceIds.softIgnoreConfirm)) { _, _ ->
			presenter.ignoreSoftPin(pin)
		}
		builder.setNegativeButton(getString(AppResourceIds.softIgnoreCancel)) { _, _ ->
			showPinDialog = false
		}
		builder.show()
	}

	override fun showStartScreen(shouldShowMap: Boolean) {
		Timber.d("qqq showStartScreen shouldShowMap $shouldShowMap")
		isMapShown = shouldShowMap
		setMapVisibilty()
		setNearestWarningsShown()
	}

	override fun updateNavigationFeatureState() {
		// The && chain short-circuits, so the presenter's navigation checks run only once the
		// feature is enabled and location permission is granted.
		isNavigationFeatureActive = featureManifestRepository.isNavigationEnabled() &&
				checkLocationPermission() &&
				presenter.navigationChecksPassed()
	}

	override fun toggleSearchDestination(showMap: Boolean) {
		showNavigationSearchScreen = !showNavigationSearchScreen
		if (showNavigationSearchScreen) {
			searchSuggestionList = emptyList()
		} else if (showMap) {
			presenter.trackPreviewStats(navigationStarted = false)
		}
		// The map and the destination search screen are never shown together.
		isMapShown = !showNavigationSearchScreen
		isSearchDestinationShown = showNavigationSearchScreen
		isSearchingForSuggestions = false
	}

	override fun updatePinsShownState(speed: Boolean, hazard: Boolean) {
		showSpeedCameraPins = speed
		showRoadHazardPins = hazard
	}

	override fun updatePreviewList(list: List<NavigationData>) {
		previewList = list
		// Selection restarts at the first entry for every new list.
		selectedItemIndex = 0
		// Entries without a route are dropped, so an index into routeList need not match the same
		// index in previewList.
		routeList = list.map { it.route }.filterNotNull()
	}

	override fun updateSpeedLimit(speedLimit: Int?) {
		this.speedLimit = speedLimit
	}


}
