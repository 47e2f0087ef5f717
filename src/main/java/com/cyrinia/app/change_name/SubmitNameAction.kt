package com.cyrinia.app.change_name

/**
 * Triggers the name submission process.
 *
 * @property fragment Reference to the parent ChangeNameFragment
 */
class SubmitNameAction(private val fragment: ChangeNameFragment) : () -> Unit {
    override fun invoke() {
        // Validation and sending are left entirely to the fragment.
        fragment.validateAndSubmit()
    }
}
