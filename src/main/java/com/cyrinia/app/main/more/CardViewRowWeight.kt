package com.cyrinia.app.main.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Higher order function creation of two Modifier actions to use in CardViewRow card type:
 * the row weight and a minimum height.
 *
 * @return Modifier.() -> Modifier
 */
fun RowScope.layered(): Modifier.() -> Modifier {
    // Apply only inside a Row, since weight comes from RowScope; weight 1f shares width equally
    // with other weight-1 cards.
    return {
        weight(1f).heightIn(min = 90.dp)
    }
}
