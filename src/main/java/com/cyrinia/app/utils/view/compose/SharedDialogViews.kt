/*
 * Renders the parts of a dialog from a DialogContent: a title, a scrollable description, a
 * full-width confirm button and a tappable dismiss text. Each composable reads one field of
 * content.textContent and styles it with ViewUtils.textStyleDefault and AppTheme colors. Callers
 * place these pieces and pass in the confirm and dismiss callbacks, which run only on a tap. The
 * code keeps no shared state and needs no call order.
 */
package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import dialog2.DialogContent
import java.util.Locale

@Composable
fun ConfirmButton(
    content: DialogContent,
    onConfirm: () -> Unit
) {
    // Setting elevation to null drops the button's shadow, so it looks flat against the dialog
    // surface.
    Button(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onConfirm() },
        elevation = null,
        shape = RoundedCornerShape(32.dp),
        contentPadding = PaddingValues(16.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary
        )
    ) {
        // Locale.ROOT makes the upper-casing the same on every device, so a language setting such
        // as Turkish cannot change letters like "i".
        Text(
            text = content.textContent.confirmButtonText.uppercase(Locale.ROOT),
            style = ViewUtils.textStyleDefault(16, FontWeight.Bold, AppTheme.colors.onPrimary)
        )
    }
}

@Composable
fun Description(content: DialogContent) {
    // The remembered state keeps the scroll position when the dialog recomposes.
    val scroll = rememberScrollState()
    // heightIn is placed before verticalScroll, so text taller than 200 dp scrolls inside a 200 dp
    // box and does not stretch the dialog.
    Text(
        text = content.textContent.description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .heightIn(min = 0.dp, max = 200.dp)
            .verticalScroll(scroll),
        style = ViewUtils.textStyleDefault(16, FontWeight.Medium, AppTheme.colors.onSurface),
        textAlign = TextAlign.Center
    )
}

@Composable
fun Dismiss(
    content: DialogContent,
    onDismiss: () -> Unit
) {
    // padding comes before clickable, so only the text itself takes taps. The 24 dp margin above
    // and below does not respond.
    Text(
        text = content.textContent.cancelButtonText,
        modifier = Modifier
            .padding(top = 24.dp, bottom = 24.dp)
            .clickable { onDismiss() },
        style = ViewUtils.textStyleDefault(16, FontWeight.Medium, AppTheme.colors.secondary),
        textAlign = TextAlign.Center
    )
}

@Composable
fun Title(content: DialogContent) {
    // Description is always centred, but the title's alignment comes from
    // content.textContent.titleAlign.
    Text(
        text = content.textContent.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        style = ViewUtils.textStyleDefault(20, FontWeight.Bold, AppTheme.colors.onSurface),
        textAlign = content.textContent.titleAlign
    )
}
