package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Appends [ifTrue] when [condition] holds, otherwise [ifFalse] if given.
 * Both builders start from an empty [Modifier].
 */
fun Modifier.conditionalModifier(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: (Modifier.() -> Modifier)? = null
): Modifier = if (condition) {
    then(Modifier.ifTrue())
} else if (ifFalse != null) {
    then(Modifier.ifFalse())
} else {
    // Without an ifFalse builder, the chain is returned unchanged.
    this
}

/**
 * Blocks click actions from passing through to the views behind the composable
 */
fun Modifier.blockClicksBehindView(
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClick : (() -> Unit)? = null
) = composed {
    // A clickable with no indication consumes every tap without showing a ripple, so composables
    // underneath never receive it.
    then(Modifier.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        // The tap is still consumed when onClick is null.
        onClick?.invoke()
    })
}
