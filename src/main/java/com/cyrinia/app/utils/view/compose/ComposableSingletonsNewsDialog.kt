/*
 * Keeps one loading-placeholder lambda for a Coil subcomposed image, built once when the object is
 * first used, so every caller shares a single instance instead of creating a new lambda per
 * composition.
 */
package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.cyrinia.app.utils.theme.AppTheme

internal object ComposableSingletonsNewsDialog {
    // Spinner shown while the dialog's image is loading.
    lateinit var placeholderContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit

    init {
        // This is assigned in init, so the lateinit property is set before any reader can reach
        // it. The Loading state argument is ignored, and the theme's accent color is read each
        // time the spinner composes.
        placeholderContent = {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp),
                color = AppTheme.colors.accent,
                strokeWidth = 2.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }
}
