/*
 * Draws a circular badge showing a speed limit and, when the user's speed is above it, overlays a
 * small warning icon on the badge's top-right corner. The outer Box pads its top and end so the
 * icon, which WarningIcon shifts outward, still fits inside it. WarningIcon is a BoxScope
 * extension so it can align itself to the outer Box's top end.
 */
package com.cyrinia.app.preventive_warnings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.theme.accentColor
import com.cyrinia.app.utils.theme.backgroundColor
import com.cyrinia.app.utils.theme.primaryTextColor
import com.cyrinia.app.utils.view.ViewUtils

/**
 * The default arguments are what the preview renders, and 100 > 40 so the preview shows the
 * warning state.
 */
@Composable
@Preview
fun PreventiveWarningIndicator(userSpeed: Float = 100f, speedLimit: Int = 40) {
    //Warning icon might be out of the view bounds
    val padding = 6.dp
    Box(
        modifier = Modifier
            .padding(PaddingValues(top = padding, end = padding)),
        contentAlignment = Alignment.TopStart

    ) {
        // Padding 16dp is applied before size 30dp, so the text gets a 30dp area inside a 62dp
        // circle (30 + 2×16).
        Box(
            modifier = Modifier
                .shadow(20.dp, CircleShape)
                .clip(CircleShape)
                .background(backgroundColor())
                .border(2.dp, accentColor(), CircleShape)
                .clip(CircleShape)
                .padding(16.dp)
                .size(30.dp),
            contentAlignment = Alignment.Center
        ) {
            AutoSizeText(
                text = speedLimit.toString(),
                style = ViewUtils.textStyle(
                    24,
                    FontWeight.Bold,
                    primaryTextColor(),
                    0.sp
                )
            )
        }
        // The comparison is strict: a speed of exactly 40 with a limit of 40 shows no icon, while
        // 40.5 does.
        if (userSpeed > speedLimit) {
            WarningIcon()
        }
    }
}

@Composable
fun BoxScope.WarningIcon() {
    // The 5dp offset to the right and upward stays inside the outer 6dp padding. The 3dp
    // background-coloured ring separates the icon from the badge border.
    Box(
        modifier = Modifier
            .offset(5.dp, (-5).dp)
            .align(Alignment.TopEnd)
            .background(backgroundColor(), CircleShape)
            .padding(3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A 5dp pad around the 14dp icon gives a 24dp accent disc, or 30dp with the outer ring.
        Box(
            modifier = Modifier
                .background(accentColor(), CircleShape)
                .padding(5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The null content description leaves the icon unlabelled for accessibility services.
            Icon(
                painter = painterResource(id = DrawableIds.warningIcon), null,
                modifier = Modifier.size(14.dp), tint = backgroundColor()
            )
        }
    }
}
