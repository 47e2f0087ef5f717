/*
 * Draws one full-width notification row in Compose: an image on the left, clickable text in the
 * middle and a small close icon on the right. The caller fixes colors, text, image and two
 * callbacks at construction, then calls the instance like a function inside a composable to emit
 * the row. Tapping the text runs onClick and tapping the close icon runs onDismiss, while the rest
 * of the row does not react to taps.
 */
package com.cyrinia.app.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.view.ViewUtils

/**
 * textColor and imageRes are resource ids resolved at composition through colorResource and
 * painterResource, whereas backgroundColor is already a Color.
 */
internal class MapStateNotificationContent(
    private val backgroundColor: Color,
    private val textColor: Int,
    private val onClick: () -> Unit,
    private val text: String,
    private val imageRes: Int,
    private val shouldTint: Boolean,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The 64dp minimum applies before the 16dp padding on each side, so the content keeps at
        // least 32dp of height, and the background fills the padded area as well.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 64.dp)
                .background(backgroundColor)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Weights 1, 10 and 1 share the width left after the two 20dp spacers: with 400dp
            // inside the padding, 360dp remain, giving 30dp to each side column and 300dp to the
            // text.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With shouldTint false there is no color filter and the image keeps its own
                // colors.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    colorFilter = if (shouldTint) ColorFilter.tint(colorResource(ColorIds.notificationIconTint)) else null
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = text,
                modifier = Modifier
                    .weight(10f)
                    .clickable { onClick() },
                style = ViewUtils.createTextStyle(
                    15,
                    FontWeight.Medium,
                    colorResource(textColor),
                    16.sp
                ),
                textAlign = TextAlign.Left
            )
            Spacer(modifier = Modifier.width(20.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The close icon is drawn white regardless of textColor, and because clickable
                // follows size, only its 8dp square accepts taps.
                Icon(
                    painter = painterResource(DrawableIds.close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(8.dp)
                        .clickable { onDismiss() },
                    tint = Color.White
                )
            }
        }
    }
}
