package com.cyrinia.app.main.more

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/**
 * Makes the CardViewRow card square, matching height constraints first.
 */
fun Modifier.thisApectRatio(): Modifier {
    // Passing true tries height constraints first, so under a 100 dp height cap the card is at
    // most 100 dp wide.
    return this.aspectRatio(1f, true)
}
