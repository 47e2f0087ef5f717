package com.cyrinia.app.main.more

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Limits the height of the CardViewRow card to at most 100 dp.
 */
fun Modifier.thisHeight(): Modifier {
    // Shorter content keeps its own height, and taller content is capped at 100 dp.
    return this.heightIn(min = 0.dp, max = 100.dp)
}
