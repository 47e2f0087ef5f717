/*
 * Draws a bold, centred, uppercase button caption inside a row, at size argument 15, in a colour
 * passed as a packed Long rather than a Color.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrinia.app.utils.view.ViewUtils

@Composable
internal fun RowScope.MyDeviceButtonLabel(text: String, textColor: Long) {
    // Color(Long) reads the value as packed ARGB, so 0xFFFFFFFF gives opaque white and a value
    // with a zero alpha byte draws invisible text.
    val styleButton = ViewUtils.textStyleDefault(15, color = Color(textColor), fontWeight = FontWeight.Bold)
    Text(
        text = text.uppercase(),
        modifier = Modifier
            .fillMaxWidth(0.65f)
            .padding(top = 10.dp, bottom = 10.dp),
        style = styleButton,
        textAlign = TextAlign.Center
    )
}
