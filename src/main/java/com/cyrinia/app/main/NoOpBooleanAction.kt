/*
 * A (Boolean) -> Unit that ignores its argument and does nothing.
 */
package com.cyrinia.app.main

internal object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
