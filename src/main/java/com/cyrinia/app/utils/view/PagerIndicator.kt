/*
 * Draws a pager's position as a strip of circular dots, in a row or a column, with at most
 * indicatorCount dots on screen. PagerIndicator picks the lazy list for the orientation and gives
 * both branches one LazyListState, which it re-scrolls whenever currentPage changes.
 * indicatorItems fills that list: it either shows every item, or it shows a window of items that
 * follows the current page and shrinks the end dots when more items lie past them. A tap reports
 * the absolute item index through the optional onClick.
 */
package com.cyrinia.app.utils.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    currentPage: Int = 0,
    itemCount: Int,
    indicatorCount: Int = 5,
    indicatorSize: Dp = 16.dp,
    space: Dp = 8.dp,
    activeColor: Color = Color(0xFFEC407A),
    inActiveColor: Color = Color.LightGray,
    orientation: IndicatorOrientation = IndicatorOrientation.Horizontal,
    onClick: ((position: Int) -> Unit)? = null,
) {
    // Only the LaunchedEffect below moves this state, since user scrolling is disabled on both
    // lists.
    val state = rememberLazyListState()
    // This column height fits exactly indicatorCount dots and their gaps; with the defaults it is
    // 5 × 16 + 4 × 8 = 112 dp. Only the vertical list uses it.
    val indicatorSizeVertical = (indicatorSize * indicatorCount) + ((indicatorCount - 1) * space)
    // The size is converted to pixels because the scroll offset below is in pixels.
    val indicatorSizePx = with(LocalDensity.current) { indicatorSize.toPx() }
    
    // The effect restarts on each new currentPage and cancels any scroll animation still running
    // for the previous page.
    LaunchedEffect(currentPage) {
        // The offset is half a dot minus half the viewport, which is negative, so item currentPage
        // ends with its centre at the viewport's centre. The viewport size comes from the latest
        // layout info at the time the effect runs.
        state.animateScrollToItem(
            index = currentPage,
            scrollOffset = (indicatorSizePx / 2 -
                if (orientation == IndicatorOrientation.Horizontal) {
                    state.layoutInfo.viewportSize.width / 2
                } else {
                    state.layoutInfo.viewportSize.height / 2
                }
                ).toInt(),
        )
    }

    when (orientation) {
        IndicatorOrientation.Horizontal -> {
            // The row's content padding puts space above and below the dots; its width is left to
            // the caller's modifier.
            LazyRow(
                modifier = modifier,
                state = state,
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = space,
                ),
                horizontalArrangement = Arrangement.spacedBy(space),
                userScrollEnabled = false,
            ) {
                indicatorItems(
                    itemCount,
                    currentPage,
                    indicatorCount,
                    activeColor,
                    inActiveColor,
                    indicatorSize,
                    onClick,
                )
            }
        }

        IndicatorOrientation.Vertical -> {
            // The column is fixed to indicatorSizeVertical in height and gets space on its left
            // and right.
            LazyColumn(
                modifier = modifier.height(indicatorSizeVertical),
                state = state,
                contentPadding = PaddingValues(horizontal = space, vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(space),
                userScrollEnabled = false,
            ) {
                indicatorItems(
                    itemCount,
                    currentPage,
                    indicatorCount,
                    activeColor,
                    inActiveColor,
                    indicatorSize,
                    onClick,
                )
            }
        }
    }
}

private fun LazyListScope.indicatorItems(
    itemCount: Int,
    currentItem: Int,
    indicatorCount: Int,
    activeColor: Color,
    inActiveColor: Color,
    indicatorSize: Dp,
    onClick: ((position: Int) -> Unit)?,
) {
    val startIndex: Int

    // Keep the current item centered in the visible window of indicators where possible
    if (currentItem < indicatorCount / 2) {
        // Near the start, the window is pinned to item 0; with 10 items and 5 dots, items 0 and 1
        // both give start 0.
        startIndex = 0
    } else if (currentItem > (itemCount - 1 - indicatorCount / 2)) {
        // Near the end, the window is pinned so the last dot is the last item; item 8 of 10 gives
        // 10 − 5 = 5. If itemCount < indicatorCount this is negative, but that case takes the
        // first branch below, which never reads startIndex.
        startIndex = itemCount - indicatorCount
    } else {
        // Otherwise the current item sits in the middle: item 4 gives start 2, so items 2 to 6 are
        // shown.
        startIndex = currentItem - indicatorCount / 2
    }

    val endIndex = startIndex + indicatorCount - 1

    when {
        // All items fit, so each dot index equals its item index and no window or scaling applies.
        itemCount <= indicatorCount -> {
            items(count = if (itemCount <= indicatorCount) itemCount else indicatorCount) {
                // This 4 dp horizontal padding is added on top of the list's spacing in both
                // orientations.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .size(indicatorSize)
                        .clip(CircleShape)
                        .background(if (it == currentItem) activeColor else inActiveColor)
                        .clickable {
                            // A tap does nothing when onClick is null.
                            onClick?.invoke(it)
                        },
                )
            }
        }

        else -> {
            items(count = indicatorCount) {
                // Edge indicators are shrunk when more items exist beyond them
                val scale = if ((it == 0 && startIndex > 0) ||
                    (it == indicatorCount - 1 && endIndex < itemCount - 1)
                ) {
                    // For item 4 of 10, both edge dots shrink, because start 2 > 0 and end 6 < 9.
                    0.5f
                } else {
                    1.0f
                }
                // This maps the window position to the absolute item, which is used both for
                // highlighting and for onClick.
                val targetItem = startIndex + it
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .graphicsLayer {
                            // Scaling in the graphics layer shrinks only the drawing, so the dot
                            // keeps its full layout size and the gaps between dots stay the same.
                            scaleX = scale
                            scaleY = scale
                        }
                        .size(indicatorSize)
                        .clip(CircleShape)
                        .background(if (targetItem == currentItem) activeColor else inActiveColor)
                        .clickable {
                            onClick?.invoke(targetItem)
                        },
                )
            }
        }
    }
}
