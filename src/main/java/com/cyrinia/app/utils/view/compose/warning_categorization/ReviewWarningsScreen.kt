/*
 * Shows a full-screen dialog that pages sideways through review pins, one card per pin. Each card
 * holds a map, the pin's address, two rows of type tiles and a "not sure" link. Paging runs both
 * ways: swipes are reported through onSwipe, and a new currentPage from the caller scrolls the row
 * by animation. Tapping a tile sends the pin with a fixed type and subtype pair to onTypeSelected.
 * PinV3 uses the same pair to pick the tile's image and label.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mapbox.mapboxsdk.maps.MapView
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeContent
import com.cyrinia.app.utils.view.ViewUtils
import app.review.pin.ReviewPin

/**
 * Every parameter has a default, so the preview can render the screen with an empty pin list and
 * no-op callbacks.
 */
@Preview
@Composable
fun ReviewWarningsScreen(
    pins: List<ReviewPin> = listOf(),
    onMapLoad: (MapView) -> Unit = {},
    onBackClicked: () -> Unit = {},
    onSkip: () -> Unit = {},
    onNotSure: () -> Unit = {},
    onSwipe: (itemIndex: Int) -> Unit = {},
    onTypeSelected: (pin: ReviewPin, type: Int, subType: Int?) -> Unit = { _, _, _ -> },
    currentPage: Int = 0
) {
    // This one list state is shared by the LazyRow and both effects below, so user scrolling and
    // caller-driven scrolling act on the same position.
    val state = rememberLazyListState()
    // Report pages the user reached by swiping
    LaunchedEffect(state.firstVisibleItemIndex) {
        // The guard stops a scroll that currentPage started from being echoed back. For example,
        // if currentPage changes from 0 to 2, the animation lands with index 2, which equals
        // currentPage, so onSwipe is not called.
        if(state.firstVisibleItemIndex != currentPage)
            onSwipe(state.firstVisibleItemIndex)
    }

    // Follow page changes made from outside
    LaunchedEffect(currentPage) {
        // This effect re-runs only when currentPage changes, so a caller that repeats the same
        // page does not rescroll.
        state.animateScrollToItem(currentPage)
    }

    // The dismiss handler is empty, so a back press or an outside tap does not close the dialog;
    // only the back and close buttons report leaving. Turning off the platform default width lets
    // the content span the whole screen.
    Dialog(onDismissRequest = { }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AppThemeContent(false) {

            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // Each card takes the box's full width, so exactly one card fills the row at a
                // time and item indexes act as page numbers.
                val cardWidth = maxWidth
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        IconButton(onClick = onBackClicked) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                        IconButton(onClick = onSkip) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                    // The weight gives the card row all the height left below the top button bar.
                    LazyRow(state = state, modifier = Modifier.weight(1f)) {
                        items(pins) { pin ->
                            WarningCard(onMapLoad, pin, onTypeSelected, onNotSure, cardWidth)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks the header, the first tile row and the second tile row. The ColumnScope receiver lets
 * WarningCard place it directly inside its column.
 */
@Composable
private fun ColumnScope.SelectPinTypeBody(
    onTypeSelected: (pin: ReviewPin, type: Int, subType: Int?) -> Unit,
    pin: ReviewPin
) {
    val header = stringResource(AppResourceIds.selectPinTypeTitle)
    val textStyle =
        ViewUtils.textStyleDefault(18, FontWeight.Medium, AppTheme.colors.textPrimary)

    AutoSizeText(
        text = header,
        textAlign = TextAlign.Start,
        style = textStyle,
        maxLines = 2
    )

    Spacer(modifier = Modifier.height(16.dp))

    SpeedCamerasRow(onTypeSelected, pin)

    Spacer(modifier = Modifier.height(28.dp))

    WarningsRow(onTypeSelected, pin)
}

@Composable
private fun SpeedCamerasRow(
    onTypeSelected: (pin: ReviewPin, type: Int, subType: Int?) -> Unit,
    pin: ReviewPin
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each tile is given the same pair that its click reports, so the image and label shown
        // always match the selection sent to the caller.
        TypeBox(1, 0) {
            onTypeSelected(pin, 1, 0)
        }
        Spacer(modifier = Modifier.width(16.dp))

        TypeBox(1, 11) {
            onTypeSelected(pin, 1, 11)
        }
        Spacer(modifier = Modifier.width(16.dp))

        TypeBox(1, 12) {
            onTypeSelected(pin, 1, 12)
        }
        Spacer(modifier = Modifier.width(16.dp))

        TypeBox(1, 19) {
            onTypeSelected(pin, 1, 19)
        }
    }
}

/**
 * Looks up the image and label for the pair and draws nothing when the label lookup returns null.
 * The weight splits the row evenly among the tiles that are drawn, while the fixed spacers between
 * them stay either way. A tile that is not drawn takes no weight, so its neighbours widen.
 */
@Composable
fun RowScope.TypeBox(pinType: Int, subType: Int? = null, onClick: () -> Unit) {
    val image = PinV3.getPinImage(pinType, subType)
    val text = PinV3.getPinText(pinType, subType)
    if (text != null) {
        val textStyle = ViewUtils.textStyleDefault(13, FontWeight.Bold, AppTheme.colors.textPrimary)
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(id = text),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}

/**
 * Builds one page: a map on top, then the address, the type picker and the "not sure" link.
 * maxWidth is the screen width passed down from ReviewWarningsScreen.
 */
@Composable
private fun WarningCard(
    onMapLoad: (MapView) -> Unit,
    pin: ReviewPin,
    onTypeSelected: (pin: ReviewPin, type: Int, subType: Int?) -> Unit,
    onNotSure: () -> Unit,
    maxWidth: Dp
) {
    // The padding is applied before the background, so it acts as an outer margin between
    // neighbouring cards rather than inner spacing.
    Column(
        modifier = Modifier
            .width(maxWidth)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory makes a fresh MapView for each card. update hands that view to onMapLoad,
        // leaving all map setup to the caller. Clipping only the top corners matches the card's
        // rounded top edge.
        AndroidView(
            factory = { context -> MapView(context) },
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)),
            update = onMapLoad
        )

        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val address = pin.address
            AutoSizeText(
                text = address,
                style = ViewUtils.textStyleDefault(
                    18,
                    FontWeight.Bold,
                    AppTheme.colors.textPrimary
                ),
                maxLines = 2
            )

            // This weighted spacer and the one after the picker split the leftover height equally,
            // which centres the picker between the address and the link.
            Spacer(modifier = Modifier.weight(1f))

            SelectPinTypeBody(onTypeSelected, pin)

            Spacer(modifier = Modifier.weight(1f))

            // uppercase() uses the default locale, so the casing of the label follows the device
            // language.
            val notSure = stringResource(AppResourceIds.notSureLabel).uppercase()

            Text(
                text = notSure,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onNotSure),
                textAlign = TextAlign.Center,
                style = ViewUtils.textStyleDefault(
                    16,
                    FontWeight.Medium,
                    AppTheme.colors.textPrimary
                ),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Works like SpeedCamerasRow, but each tile takes only a type. The subtype is null both in the
 * lookup, through TypeBox's default, and in the reported selection.
 */
@Composable
private fun WarningsRow(
    onTypeSelected: (pin: ReviewPin, type: Int, subType: Int?) -> Unit,
    pin: ReviewPin
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The tiles appear in the order written here, not in the numeric order of their types.
        TypeBox(2) {
            onTypeSelected(pin, 2, null)
        }
        Spacer(modifier = Modifier.width(16.dp))

        TypeBox(3) {
            onTypeSelected(pin, 3, null)
        }
        Spacer(modifier = Modifier.width(16.dp))

        TypeBox(7) {
            onTypeSelected(pin, 7, null)
        }
        Spacer(modifier = Modifier.width(16.dp))

        TypeBox(6) {
            onTypeSelected(pin, 6, null)
        }
    }
}
