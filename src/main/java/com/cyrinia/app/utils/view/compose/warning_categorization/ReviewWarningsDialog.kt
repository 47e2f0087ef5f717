/*
 * Shows a modal dialog that tells the user how many review pins carry warnings and lets them
 * accept or dismiss. ReviewWarningsDialog builds the dialog shell, then stacks the header, the
 * warning count and the button row in one column. The caller's onDismiss is wired to the close
 * icon, the dismiss button and the dialog's own dismiss request (back press or a tap outside, by
 * default), while onAccept reaches only the accept button. The pins list is read only for its size
 * and nothing is held in state, so the caller must hide the dialog from within these callbacks.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.AppThemeWrapper
import com.cyrinia.app.utils.view.ViewUtils

import app.review.pin.ReviewPin

@Composable
fun ReviewWarningsDialog(
    pins: List<ReviewPin>,
    onAccept: () -> Unit,
    onDismiss: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the surface span the window instead of the
    // platform's narrower dialog width, so the Surface's 16dp padding becomes the gap to the
    // screen edges.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
        content = {
            AppThemeWrapper(false) {
                Surface(
                    shape = RoundedCornerShape(size = 16.dp),
                    color = AppTheme.colors.background,
                    modifier = Modifier.padding(16.dp)
                ) {
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Column(
                            modifier = Modifier.fillMaxWidth(1f).align(Alignment.TopCenter),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            // Header is a ColumnScope extension, so its close icon and text column
                            // go straight into this column and can align against its edges.
                            Header(onDismiss)

                            Spacer(modifier = Modifier.height(16.dp))

                            WarningsReceived(pins = pins)
                            
                            Spacer(modifier = Modifier.height(16.dp))

                            Buttons(onDismiss, onAccept)

                            // This trailing spacer adds room under the buttons on top of the Box's
                            // own 16dp padding.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    )
}

/**
 * The close icon comes first, so it sits above the title, and the title and description share a
 * 16dp side inset that matches the count row and the buttons.
 */
@Composable
private fun ColumnScope.Header(onDismiss: () -> Unit) {
    CloseIcon(onClose = onDismiss)

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(AppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title()

        Description()
    }
}

/**
 * Being a ColumnScope extension gives access to align, which pushes the icon to the right edge of
 * the dialog column while the other items stay centered.
 */
@Composable
private fun ColumnScope.CloseIcon(onClose: () -> Unit) {
    // The tint recolors the drawable with the theme's text color, so the icon follows the same
    // palette as the text.
    Image(
        painter = painterResource(DrawableIds.closeIcon),
        contentDescription = null,
        modifier = Modifier
            .padding(11.dp)
            .size(12.dp)
            .align(Alignment.End)
            .clickable(onClick = onClose),
        colorFilter = ColorFilter.tint(AppTheme.colors.primaryText)
    )
}

@Composable
private fun Title() {
    // maxLines = 1 keeps the title on a single line regardless of how long the localized string
    // is.
    AutoSizeText(
        text = stringResource(id = AppResourceIds.reviewWarningsTitle),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        style = ViewUtils.textStyleDefault(fontSize = 21, fontWeight = FontWeight.Bold, color = AppTheme.colors.primaryText),
        textAlign = TextAlign.Start,
        maxLines = 1
    )
}

@Composable
private fun Description() {
    Text(
        text = stringResource(id = AppResourceIds.reviewWarningsDescription),
        modifier = Modifier.fillMaxWidth(),
        style = ViewUtils.textStyleDefault(fontSize = 15, fontWeight = FontWeight.Medium, color = AppTheme.colors.primaryText)
    )
}

@Composable
private fun WarningsReceived(
    pins: List<ReviewPin>
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background is applied before the padding, so the accent fill covers the 18dp padding
        // too: 18 + 24 + 18 gives a 60dp shape, and RoundedCornerShape(50) rounds it at half its
        // size into a circle.
        Image(
            painter = painterResource(DrawableIds.warningIcon),
            contentDescription = null,
            modifier = Modifier
                .background(AppTheme.colors.accent, RoundedCornerShape(50))
                .padding(18.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.icon)
        )

        Spacer(Modifier.width(16.dp))

        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // The count is the list size as a plain number; an empty list shows 0.
            Text(
                text = pins.size.toString(),
                modifier = Modifier.fillMaxWidth(),
                style = ViewUtils.textStyleDefault(fontSize = 21, fontWeight = FontWeight.Bold, color = AppTheme.colors.primaryText)
            )
            Spacer(Modifier.height(5.dp))
            // The singular label is chosen only when the size is exactly 1; 0 and every count of 2
            // or more use the plural label, so an empty list reads as 0 with the plural text.
            AutoSizeText(
                text = stringResource(id = if (pins.size == 1) AppResourceIds.warningCountSingular else AppResourceIds.warningCountPlural),
                modifier = Modifier.fillMaxWidth(),
                style = ViewUtils.textStyleDefault(fontSize = 15, fontWeight = FontWeight.Medium, color = AppTheme.colors.primaryText),
                textAlign = TextAlign.Start,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun Buttons(
    onDismiss: () -> Unit,
    onAccept: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both buttons sit in boxes weighted 1f, so after the 8dp spacer the two boxes split the
        // rest of the row width evenly.
        Box(modifier = Modifier.weight(1f)) {
            // The dismiss button blends into the dialog background and is marked only by its 1dp
            // border in the text color. uppercase() without a locale converts using the invariant
            // locale, not the device language.
            RoundWideButton(
                onClick = onDismiss,
                backgroundColor = AppTheme.colors.background,
                contentColor = AppTheme.colors.background,
                border = BorderStroke(width = 1.dp, color = AppTheme.colors.primaryText),
                text = stringResource(id = AppResourceIds.dismissButton).uppercase(),
                textColor = AppTheme.colors.primaryText,
                maxWidth = 1f,
            )
        }

        Spacer(Modifier.width(8.dp))

        Box(modifier = Modifier.weight(1f)) {
            // The accept button has no border and uses the theme's button colors, so it stands out
            // as the filled choice beside the outlined dismiss button.
            RoundWideButton(
                onClick = onAccept,
                backgroundColor = AppTheme.colors.buttonBackground,
                contentColor = AppTheme.colors.buttonBackground,
                text = stringResource(id = AppResourceIds.acceptButton).uppercase(),
                textColor = AppTheme.colors.buttonText,
                maxWidth = 1f,
            )
        }
    }
}
