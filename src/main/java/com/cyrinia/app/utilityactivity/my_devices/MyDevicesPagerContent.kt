/*
 * Lays out the devices pager: a lazy row of device header cards that snaps to items, and a page
 * indicator pinned to the bottom centre of the enclosing box. Each scroll of the row passes
 * through the nested scroll listener first. The indicator reads the same LazyListState, so its
 * active dot follows the first visible card.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.PagerIndicator

@Composable
internal fun BoxWithConstraintsScope.MyDevicesPagerContent(
    lazyListState: LazyListState,
    nestedScrollListener: NestedScrollListener,
    fragment: MyDevicesFragment
) {
    // Snap fling makes a fling settle with a card aligned instead of stopping partway through one.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = lazyListState)

    LazyRow(
        modifier = Modifier
            .nestedScroll(nestedScrollListener)
            .padding(bottom = 20.dp),
        state = lazyListState,
        flingBehavior = flingBehavior,
        content = {
            val items = fragment.devices
            itemsIndexed(items) { _, device ->
                fragment.DeviceHeaderCard(device, maxWidth)
            }
        }
    )

    PagerIndicator(
        modifier = Modifier
            .padding(top = 10.dp, bottom = 10.dp)
            .align(alignment = Alignment.BottomCenter),
        currentPage = lazyListState.firstVisibleItemIndex,
        itemCount = fragment.presenter.getDevices().size,
        indicatorCount = 10,
        indicatorSize = 10.dp,
        inActiveColor = AppTheme.colors.indicatorBackground,
        activeColor = AppTheme.colors.indicator
    )
}
