/*
 * Draws a 1dp-high horizontal line in the theme's separator color, spanning 90% of the width
 * offered by the parent.
 */
package com.cyrinia.app.main.settings.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.cyrinia.app.utils.theme.AppTheme

/**
 * Thin, semi-transparent horizontal line used to separate settings rows.
 */
@Composable
fun SeperatorLine() {
    // The Spacer draws nothing by itself; the line comes only from its modifiers.
    Spacer(
        Modifier
            .background(AppTheme.colors.separatorColor)
            .alpha(0.10f)
            .height(1.dp)
            .fillMaxWidth(0.9f)
    )
}
