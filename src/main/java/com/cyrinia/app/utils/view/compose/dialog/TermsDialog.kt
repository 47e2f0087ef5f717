/*
 * Shows a terms-and-conditions modal built from a DialogTermsContent. TermsDialog opens a Dialog
 * and stacks TopContent, Title and Description inside a padded, rounded Surface. Both the dialog's
 * own dismiss request and a tap on the top image call the caller's onDismiss. The caller therefore
 * owns the visibility state and must stop composing TermsDialog when that callback runs. Only the
 * description scrolls, and it is capped at 200dp tall.
 */
package com.cyrinia.app.utils.view.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import dialog2.DialogTermsContent

/**
 * Modal dialog that shows terms and conditions. The textual content of the dialog can be scrolled.
 *
 * @param data The data needed to display the dialog.
 * @param dialogProperties [DialogProperties] to override some of the behaviour of the dialog.
 * @param onDismiss Callback called when the dialog is dismissed.
 */
@Composable
fun TermsDialog(
    data: DialogTermsContent,
    dialogProperties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    onDismiss: () -> Unit
) {
    // The default properties turn off the platform width, so the dialog can span the window; the
    // Surface's 16dp padding then leaves a margin around the card.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = dialogProperties
    ) {
        AppTheme(false) {
            Surface(
                modifier = Modifier.padding(16.dp),
                shape = RoundedCornerShape(12.dp),
                color = AppTheme.colors.surface
            ) {
                // The Column adds another 16dp of inner padding, so the content sits 32dp from the
                // dialog window's edge.
                Column(
                    modifier = Modifier
                        .background(AppTheme.colors.surface)
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TopContent(data.imageRes, onDismiss)
                    // Visible gaps are larger than the spacers because Title and Description each
                    // add 16dp of bottom padding. Title to description is 16 + 8 = 24dp, and below
                    // the description it is 16 + 24 = 40dp.
                    Spacer(Modifier.height(20.dp))
                    Title(data.title)
                    Spacer(Modifier.height(8.dp))
                    Description(data.description)
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * Info image shown in the top of the [TermsDialog]. Clicking it dismisses the dialog.
 */
@Composable
fun TopContent(imageRes: Int, onDismiss: () -> Unit) {
    // FillWidth scales the image to the card width while keeping its aspect ratio, so its height
    // follows the drawable's proportions.
    Image(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onDismiss() }),
        contentScale = ContentScale.FillWidth,
        painter = painterResource(id = imageRes),
        contentDescription = null
    )
}

/**
 * Title of the [TermsDialog] in bold.
 */
@Composable
fun Title(text: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        textAlign = TextAlign.Center,
        text = text,
        style = ViewUtils.textStyleDefault(
            fontSize = 20,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.text
        )
    )
}

/**
 * Description of the [TermsDialog].
 */
@Composable
fun Description(text: String) {
    // Remembered so the scroll offset survives recomposition; it starts at 0, the top of the text.
    val scrollState = rememberScrollState(0)
    // heightIn comes before verticalScroll, so the 200dp cap bounds the visible viewport while the
    // text is measured at full height. Shorter text shrinks the box, and longer text scrolls.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .heightIn(0.dp, 200.dp)
            .verticalScroll(scrollState),
        textAlign = TextAlign.Center,
        text = text,
        style = ViewUtils.textStyleDefault(
            fontSize = 16,
            fontWeight = FontWeight.Medium,
            color = AppTheme.colors.text
        )
    )
}
