/*
 * Clears the presenter's terms-dialog flag, then dismisses the terms presenter.
 */
package com.cyrinia.app.main

internal class DismissTermsAction(private val presenter: MainPresenter) :
        () -> Unit {
    override fun invoke() {
        presenter.showTermsDialog = false
        presenter.termsPresenter.dismiss()
    }
}
