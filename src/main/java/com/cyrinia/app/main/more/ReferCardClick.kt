package com.cyrinia.app.main.more

/**
 * Higher order function that receives no arguments. It allows [MoreFragment] to create a
 * function object to pass to the Refer card listener onClick param.
 *
 * @return () -> Unit
 */
fun MoreFragment.referCardClick(): () -> Unit {
    // Wrapping the call defers handleClick(2) until the Refer card is actually clicked.
    return {
        handleClick(2)
    }
}
