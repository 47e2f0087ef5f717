/*
 * Draws the more icon for a device row, tinted with the colour the caller passes.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cyrinia.app.DrawableIds

@Composable
fun DeviceMoreButtonIcon(iconColor: Color) {
    // A null description means accessibility services do not announce the icon.
    Icon(
        painter = painterResource(id = DrawableIds.moreIcon),
        contentDescription = null,
        tint = iconColor
    )
}
