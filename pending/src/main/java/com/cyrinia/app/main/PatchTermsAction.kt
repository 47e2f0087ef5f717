/*
 * Patches the held response's terms version with true, then clears the presenter's terms-dialog
 * flag.
 */
package com.cyrinia.app.main

import tos.TosResponse

internal class PatchTermsAction(
        private val presenter: MainPresenter,
        private val response: TosResponse) :
        () -> Unit {
    override fun invoke() {
        // A null versionId throws here, so nothing is patched and the flag stays set.
        val versionId = response.data.versionId!!
        presenter.patchTerms(versionId, true)
        presenter.showTermsDialog = false
    }
}
