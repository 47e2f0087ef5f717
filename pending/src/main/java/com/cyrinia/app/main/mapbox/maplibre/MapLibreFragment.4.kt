package com.cyrinia.app.main.mapbox.maplibre

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.cyrinia.app.R
import com.cyrinia.app.utils.fragment.BaseViewFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.threading.CountDownTimer

/**
 * Screen fragment hosting the map; it acts as its own MapLibreContract.View and also implements
 * MapboxMap.OnMapClickListener.
 */
class MapLibreFragment : BaseViewFragment<MapLibreContract.View>(),
    MapLibreContract.View, MapboxMap.OnMapClickListener {

    companion object {
        fun newInstance(): MapLibreFragment = MapLibreFragment()
    }

    /**
     * One timer per fragment, reused on every report-button click.
     */
    private val countDownTimer: CountDownTimer = CountDownTimer()

    @Composable
    fun HighlightedList() {
        LazyColumn {
            // Each row reads its item back through the index. Every item is drawn highlighted.
            // Only AddressDto and PoiDto produce a row; any other item draws nothing.
            itemsIndexed(previewList) { index, _ ->
                when (previewList[index]) {
                    is SearchResult.AddressDto -> AddressInfoListItem(
                        address = previewList[index] as SearchResult.AddressDto,
                        isHighlighted = true
                    )
                    is SearchResult.PoiDto -> PoiInfoListItem(
                        poi = previewList[index] as SearchResult.PoiDto,
                        isHighlighted = true
                    )
                }
            }
        }
    }

    @Composable
    fun RowScope.FloatingButtons() {
        // weight(1f) makes this column take all width left in the row, and Alignment.End pushes
        // the buttons to the right edge.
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

            // Search needs the feature flag on and is hidden while navigation is running.
            if (navigationFeatureActive && !presenter.isNavigationActive()) {
                FloatingActionButton(
                    onClick = {
                        toggleSearchDestination()
                    },
                    modifier = Modifier
                        .height(60.dp)
                        .width(60.dp),
                    backgroundColor = AppTheme.colors().primary
                ) {
                    Icon(
                        imageVector = Icons.Filled.Search, contentDescription = stringResource(
                            R.string.direction_image_content_description
                        )
                    )
                }
            }

            // The locate-me button shows only while the map is not following the user.
            if (!presenter.shouldTrackUser()) {
                Spacer(modifier = Modifier.height(8.dp))
                FloatingActionButton(
                    onClick = {
                        presenter.zoomToUser()
                    },
                    modifier = Modifier
                        .height(60.dp)
                        .width(60.dp),
                    backgroundColor = AppTheme.colors().primary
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

                // The sheet opens at once on click; the timer only closes it later.
                FloatingActionButton(
                        onClick = {
                            countDownTimer.start(object : CountDownTimer.Callback {
                                // Only the timeout matters, so ticks are ignored.
                                override fun onTick(remainingTime: Long) {
                                    //no updates needed.
                                }

                                // The sheet closes when the timer runs out, even if the user never
                                // dismissed it.
                                override fun onTimeout() {
                                    setShowReportPinSheet(false)
                                }
                            })
                            setShowReportPinSheet(true)
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .width(60.dp),
                        backgroundColor = AppTheme.colors().primary
                    ) {
                        Icon(
                            modifier = Modifier
                                .padding(AppTheme.spacings().tinyPlus)
                                .size(AppTheme.dimensions().xxtiny),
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
        // The whole button row is hidden while the preview bottom sheet is shown.
        if (!showPreviewBottomSheet) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (isMapShown) {
                            Color.Transparent
                        } else {
                            AppTheme.colors().surface
                        }
                    )
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                PreventiveWarningContainer()
                // The nearest-warning button is hidden during navigation.
                if (!presenter.isNavigationActive()) {
                    NearestWarningButton()
                }
                if (isMapShown) {
                    FloatingButtons()
                } else {
                    // Without the map, this spacer takes the same weight(1f) slot the buttons
                    // would, so the row keeps its layout with no buttons.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
