/*
 * Callbacks the presenter makes on the screen, which also supplies a lifecycle.
 */
package com.cyrinia.app.change_email

import androidx.lifecycle.LifecycleOwner

interface ChangeEmailView: LifecycleOwner {

    fun onChangeEmailButtonPressed()

    fun showError(error: String)

    fun openEmailConfirmation(email: String)

}
