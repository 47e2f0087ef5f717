/*
 * Closes the fragment's hosting activity and serves as the header back action.
 */
package com.cyrinia.app.enter_token

class FinishActivityAction(
    private val fragment: EnterTokenFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
