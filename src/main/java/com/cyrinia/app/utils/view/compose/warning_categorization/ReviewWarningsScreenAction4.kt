/*
 * Defines a private, argument-free function object whose call does nothing.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

private object ReviewWarningsScreenAction4 : Function0<Unit> {
    override fun invoke(): Unit = Unit
}
