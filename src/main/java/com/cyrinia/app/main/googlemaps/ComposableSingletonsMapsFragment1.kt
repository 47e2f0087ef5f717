/*
 * Holds the maps icon content for the screen.
 */
package com.cyrinia.app.main.googlemaps

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.theme.AppTheme

/**
 * Draws the icon at 30 dp with the theme's icon tint. The content description is null, so
 * accessibility services treat it as decorative.
 */
internal val ComposableSingletonsMapsFragment1: @Composable () -> Unit = {
    Icon(painter = painterResource(id = DrawableIds.mapsIcon),
        tint = AppTheme.colors.iconTint,
        contentDescription = null,
        modifier = Modifier.size(30.dp))
}
