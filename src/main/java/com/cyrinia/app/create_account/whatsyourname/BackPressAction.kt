/*
 * Back-press callback that forwards to the hosting activity, but only when the activity casts to
 * CreateAccountView.
 */
package com.cyrinia.app.create_account.whatsyourname

import app.utils.cast
import com.cyrinia.app.create_account.CreateAccountView

internal class BackPressAction(private val fragment: WhatsYourNameFragment) : (() -> Unit) {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.cast<CreateAccountView>()?.onBackPressed()
    }
}
