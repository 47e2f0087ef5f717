/*
 * Draws a small close glyph, tinted with the theme's primary text color and aligned to the right
 * end of the enclosing column, that calls onClose when tapped.
 */
package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.theme.AppTheme

@Composable
fun ColumnScope.CloseIcon(onClose: () -> Unit) {
    Image(
        painterResource(DrawableIds.closeIcon),
        null,
        colorFilter = ColorFilter.tint(AppTheme.colors.primaryText),
        modifier = Modifier
            .size(12.dp)
            .align(Alignment.End)
            .clickable { onClose() }
    )
}
