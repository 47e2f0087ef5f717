/*
 * Shows a full-width modal dialog that confirms warnings were reviewed successfully, styled
 * through AppTheme colors and string resources. The dialog stacks a header and a bordered wide
 * button in one centered column. The header holds a close icon, an icon-and-title row and a
 * description. The close icon, the button and any outside dismiss request all call the same
 * onDismiss callback. Header and CloseIcon are ColumnScope extensions because the close icon
 * aligns itself to the column's end, so they can only be called from inside a Column.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.BorderStroke

import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.buttons.RoundWideButton
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils

/**
 * onDismiss defaults to a no-op, which lets the preview tooling render the dialog without
 * arguments.
 */
@Preview
@Composable
fun ReviewWarningsSuccessDialog(
    onDismiss: () -> Unit = {},
) {
    // usePlatformDefaultWidth = false lets the dialog span the whole window width, and the
    // Surface's 16.dp outer padding is what keeps it off the screen edges.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
        content = {
            AppTheme(false) {
                Surface(
                    modifier = Modifier.padding(16.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = AppTheme.colors.backgroundColor,
                ) {
                    // The Box adds 16.dp of padding on every side, and the inner Column adds
                    // another 16.dp horizontally and on top, so content sits 32.dp in from the
                    // Surface's sides.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    ) {
                        // Dialog Content
                        Column(
                            Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = 16.dp)
                                .padding(top = 16.dp)
                                .align(Alignment.TopCenter),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // This call has to stay inside the Column, because Header needs
                            // ColumnScope to place the close icon at the end.
                            Header(onDismiss = onDismiss)

                            Spacer(Modifier.height(16.dp))

                            // The fill matches the Surface, so the button reads as outlined by its
                            // 1.dp textColor border, and the label uses that same color;
                            // uppercase() is locale-invariant, so the label is capitalized the
                            // same way in every device locale.
                            RoundWideButton(
                                onClick = onDismiss,
                                backgroundColor = AppTheme.colors.backgroundColor,
                                contentColor = AppTheme.colors.backgroundColor,
                                border = BorderStroke(
                                    1.dp,
                                    AppTheme.colors.textColor,
                                ),
                                text = stringResource(
                                    id = AppResourceIds.reviewWarningsSuccessButton,
                                ).uppercase(),
                                textColor = AppTheme.colors.textColor,
                                maxWidth = 1f,
                            )
                            // This trailing spacer gives the button a bottom margin matching the
                            // gap above it.
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }
            }
        },
    )
}

@Composable
private fun ColumnScope.Header(onDismiss: () -> Unit) {
    CloseIcon(onClose = onDismiss)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Title()

        Description()
    }
}

@Composable
private fun ColumnScope.CloseIcon(onClose: () -> Unit) {
    // With a null contentDescription, accessibility services get no label for this control, and
    // the clickable target is only the 12.dp icon itself.
    Image(
        painter = painterResource(id = DrawableIds.closeIcon),
        contentDescription = null,
        modifier = Modifier
            .size(12.dp)
            .align(Alignment.End)
            .clickable(
                onClick = onClose,
            ),
        colorFilter = ColorFilter.tint(AppTheme.colors.textColor),
    )
}

@Composable
private fun Title() {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Modifier order matters here: background is applied before padding, so the 50 percent
        // rounded shape covers the padded area and the 20.dp icon sits in a 36.dp circle (20 + 8 +
        // 8).
        Image(
            painterResource(id = DrawableIds.titleIcon),
            contentDescription = null,
            modifier = Modifier
                .background(
                    AppTheme.colors.iconBackgroundColor,
                    RoundedCornerShape(50),
                )
                .padding(8.dp)
                .size(20.dp),
            colorFilter = ColorFilter.tint(
                AppTheme.colors.iconColor,
            ),
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Arguments are passed positionally (modifier, text, alignment, style), so they must
        // follow AutoSizeText's parameter order; the text fills the row width left after the 36.dp
        // icon and 8.dp spacer and is limited to one line.
        AutoSizeText(
            Modifier.fillMaxWidth(),
            stringResource(id = AppResourceIds.reviewWarningsSuccessTitle),
            TextAlign.Start,
            ViewUtils.textStyleDefault(
                fontSize = 21,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textColor,
            ),
            maxLines = 1,
        )
    }
}

@Composable
private fun Description() {
    // No maxLines is set, so a long description wraps over as many lines as it needs, starting at
    // the left edge of the full width.
    Text(
        text = stringResource(
            id = AppResourceIds.reviewWarningsSuccessDescription,
        ),
        modifier = Modifier.fillMaxWidth(),
        style = ViewUtils.textStyleDefault(
            fontSize = 15,
            fontWeight = FontWeight.Medium,
            color = AppTheme.colors.textColor,
        ),
    )
}
