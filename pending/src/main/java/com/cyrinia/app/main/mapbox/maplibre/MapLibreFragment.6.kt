package com.cyrinia.app.main.mapbox.maplibre

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.main.MainActivity
import com.cyrinia.app.navigation.NavigationInformationBottomSheet
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.nearestWarningLayout
import com.cyrinia.app.utils.view.compose.warning_categorization.ReportPinSheet

class MapLibreFragment :
    BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View,
    MapboxMap.OnMapClickListener {

    companion object {

        fun newInstance(): MapLibreFragment {
            return MapLibreFragment()
        }
    }

    @Composable
    fun ColumnScope.NavigationRouteInformation() {
        // Copying into a local lets the null check smart-cast and keeps one value for all reads
        // below.
        val routeProgress = presenter.routeProgress

        // Reads as hide the bottom navigation only while navigation is active and route progress
        // exists. If navigation is active but progress is still null, the bottom navigation stays
        // visible. This runs on every recomposition, not once.
        if (presenter.isNavigationActive && routeProgress != null) {
            (requireActivity() as MainActivity).setBottomNavVisibility(false)

            val arrivalTimeText =
                presenter.getArrivalTime(routeProgress.j())
            val durationTime = presenter.getRemainingDuration(
                routeProgress.j()
            )
            // Despite its name, this holds the duration unit and is passed as durationTextUnit.
            val durationTimeText =
                presenter.getRemainingDurationUnit(
                    routeProgress.j()
                )
            val distanceText =
                presenter.getRemainingDistance(routeProgress.h())
            val distanceTextUnit =
                presenter.getRemainingDistanceUnit(routeProgress.h())

            NavigationInformationBottomSheet(
                arrivalTimeText = arrivalTimeText,
                durationTimeText = durationTime,
                durationTextUnit = durationTimeText,
                distanceText = distanceText,
                distanceTextUnit = distanceTextUnit
            ) {
                // Ends navigation in the presenter first, then updates this view's navigating
                // status. The next recomposition then shows the bottom navigation again.
                presenter.endNavigation(false)
                setNavigatingStatus(false)
            }
        } else {
            (requireActivity() as MainActivity).setBottomNavVisibility(true)
        }
    }

    @Composable
    fun ColumnScope.NearestWarning() {
        // The list appears only when the map is hidden, so the isMapShown passed below is always
        // false.
        if (!isMapShown) {
            nearestWarningLayout(
                context = requireContext(),
                pinsList = nearestPinsList,
                theme = theme,
                isMapShown = isMapShown,
                nearestPinsDescriptionText = nearestPinsDescriptionText,
                showSpeedCameraPins = showSpeedCameraPins,
                showRoadHazardPins = showRoadHazardPins
            )
        }
    }

    @Composable
    fun RowScope.NearestWarningButton() {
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
                        AppTheme.theme.primaryDark
                    } else {
                        AppTheme.theme.neutralE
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
                        textColor = if (isMapShown) AppTheme.theme.neutralB else Color.White
                    )
                )
            }
        }
    }

    @Composable
    fun BoxScope.PinSheet() {
        if (showReportPinSheet) {
            // Closes the sheet before reporting, so it is already gone by the time the
            // notification shows.
            ReportPinSheet(
                onReport = {
                    showReportPinSheet = false
                    showReportPinNotification(it)
                    presenter.reportPin(it)
                },
                onClose = { showReportPinSheet = false }
            )
        }
    }
}
