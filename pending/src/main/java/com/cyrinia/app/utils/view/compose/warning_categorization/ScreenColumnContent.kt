/*
 * Builds the full warning-review screen: a full-size column with a header on top and, below it, a
 * constrained box that holds the pin carousel. Pin data, list state and callbacks pass through
 * unchanged to PinsBoxContent, which hands them on to the row and its cards. The only logic here
 * is the header's back action, which depends on currentPage.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.review.pin.ReviewPin
import com.mapbox.mapboxsdk.maps.MapView
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme

internal class ScreenColumnContent(
    private val currentPage: Int,
    private val onBackClicked: () -> Unit,
    private val onSkip: () -> Unit,
    private val lazyListState: LazyListState,
    private val pins: List<ReviewPin>,
    private val onMapLoad: (MapView) -> Unit,
    private val onTypeSelected: (ReviewPin, Int, Int) -> Unit,
    private val onNotSure: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(modifier = Modifier) {
            // The theme background fills the whole screen behind the header and the carousel.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DynamicHeader(
                    title = stringResource(id = AppResourceIds.reviewWarningsTitle),
                    iconLeft = painterResource(id = DrawableIds.headerIcon),
                    onLeftClick = if (currentPage == 0) null else onBackClicked,
                    onRightClick = onSkip,
                )

                // BoxWithConstraints measures the space left below the header, and its maxWidth is
                // what each card receives.
                BoxWithConstraints(
                    modifier = Modifier.fillMaxSize(),
                    content = PinsBoxContent(
                        lazyListState = lazyListState,
                        pins = pins,
                        currentPage = currentPage,
                        onMapLoad = onMapLoad,
                        onTypeSelected = onTypeSelected,
                        onNotSure = onNotSure,
                    ),
                )
            }
        }
    }
}
