/*
 * A terms action that does nothing when invoked.
 */
package com.cyrinia.app.main

internal object EmptyTermsAction : () -> Unit {

    override fun invoke() {
    }
}
