/*
 * Fills the box that holds the pin carousel with a snapping horizontal row of warning cards and a
 * page indicator drawn over the box's bottom edge. The row scrolls with the caller's
 * LazyListState, but the indicator shows the caller's currentPage, so the caller must keep the two
 * in step. The box scope is passed down so each card can read the box's maximum width.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.review.pin.ReviewPin
import com.mapbox.mapboxsdk.maps.MapView
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.PagerIndicator

@OptIn(ExperimentalFoundationApi::class)
internal class PinsBoxContent(
    private val lazyListState: LazyListState,
    private val pins: List<ReviewPin>,
    private val currentPage: Int,
    private val onMapLoad: (MapView) -> Unit,
    private val onTypeSelected: (ReviewPin, Int, Int) -> Unit,
    private val onNotSure: () -> Unit,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Remembered against lazyListState, so a fling settles with an item snapped into place.
        val snapFlingBehavior = rememberSnapFlingBehavior(lazyListState)

        // The 35dp bottom padding keeps the cards clear of the indicator drawn at the box's
        // bottom.
        LazyRow(
            modifier = Modifier.padding(bottom = 35.dp),
            state = lazyListState,
            flingBehavior = snapFlingBehavior,
            content = PinsLazyRowContent(pins, onMapLoad, onTypeSelected, onNotSure, scope),
        )

        PagerIndicator(
            modifier = with(scope) {
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(top = 4.dp, bottom = 12.dp)
            },
            currentPage = currentPage,
            numberOfItems = pins.size,
            10,
            // Dot Size:
            dotSize = 10.dp.value,
            // Colors:
            colorSelected = AppTheme.colors.indicatorSelected,
            colorUnselected = AppTheme.colors.indicatorUnselected,
        )
    }
}
