/*
 * Defines a private one-argument function object that ignores its Int and does nothing.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

private object ReviewWarningsScreenIndexAction5 : Function1<Int, Unit> {
    override fun invoke(p1: Int): Unit = Unit
}
