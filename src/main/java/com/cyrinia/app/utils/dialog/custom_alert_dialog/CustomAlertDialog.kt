/*
 * Builds a modal alert dialog in Jetpack Compose with an optional icon, an optional title, a
 * required message and a row of caller-supplied buttons. CustomAlertDialog nests Dialog, a rounded
 * Surface and a padded Column. The Column calls TopIcon, Title and DialogMessage in that order,
 * then lays out the buttons. Each private helper draws nothing, not even its spacing, when its
 * optional input is null.
 */
package com.cyrinia.app.utils.dialog.custom_alert_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.cyrinia.app.ColorIds
import com.cyrinia.app.utils.view.ViewUtils

/**
 * The dialog does not hide itself. Dialog calls onDismiss when the user asks to close it, for
 * example with back or an outside tap, and the caller must then stop composing it.
 */
@Composable
fun CustomAlertDialog(
    title: String? = null, // Optional title
    text: String, // Required main message
    icon: Int? = null, // Optional top icon
    backgroundColor: Color = Color.White,
    onDismiss: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            shape = RoundedCornerShape(28.dp),
            color = backgroundColor // Use caller's background color
        ) {
            Box(modifier = Modifier.padding(24.dp)) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    TopIcon(icon)
                    Title(title)
                    DialogMessage(text)
                    // Arrangement.End pushes the buttons to the right edge. Because dismissButton
                    // is invoked first, it sits to the left of confirmButton, with no spacing
                    // added between them.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        dismissButton?.invoke() // Dismiss button comes first
                        confirmButton()
                    }
                }
            }
        }
    }
}

@Composable
private fun TopIcon(icon: Int?) {
    // With a null icon the 16 dp spacer is skipped too, so the title or message moves up to the
    // top padding.
    if (null != icon) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(26.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun Title(title: String?) {
    if (title != null) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            style = ViewUtils.textStyleDefault(24, FontWeight.Medium, Color.Black),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun DialogMessage(text: String) {
    // The message is always drawn. Its bottom padding is the only gap between the text and the
    // button row.
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 16.dp),
        style = ViewUtils.textStyleDefault(
            14,
            FontWeight.Normal,
            Color(ColorIds.messageTextColor)
        ),
        textAlign = TextAlign.Center
    )
}
