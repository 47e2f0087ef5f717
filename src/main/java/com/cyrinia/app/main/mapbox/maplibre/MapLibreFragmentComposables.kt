/*
 * Holds three composable icon lambdas that differ only in drawable, padding and size, and all use
 * the theme's icon tint. Each passes null as its content description, so Compose treats the icon
 * as decorative.
 */
package com.cyrinia.app.main.mapbox.maplibre

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.theme.AppTheme

/**
 * Outer footprint is 10 + 30 + 10 = 50dp per side.
 */
internal val largeMapIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = DrawableIds.iconLarge),
        null,
        modifier = Modifier
            .padding(10.dp)
            .size(30.dp),
        tint = AppTheme.colors.iconColor
    )
}

/**
 * Outer footprint is 10 + 25 + 10 = 45dp per side.
 */
internal val smallMapIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = DrawableIds.iconSmall),
        null,
        modifier = Modifier
            .padding(10.dp)
            .size(25.dp),
        tint = AppTheme.colors.iconColor
    )
}

/**
 * Same 30dp glyph as largeMapIcon, but 2dp padding gives a 34dp footprint.
 */
internal val tightMapIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = DrawableIds.iconTight),
        null,
        modifier = Modifier
            .padding(2.dp)
            .size(30.dp),
        tint = AppTheme.colors.iconColor
    )
}
