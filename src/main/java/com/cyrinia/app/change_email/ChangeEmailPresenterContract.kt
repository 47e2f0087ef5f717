/*
 * Operations the change-email screen calls on its presenter: screen tracking, teardown, email
 * submission with callbacks, and reopening confirmation.
 */
package com.cyrinia.app.change_email

import com.cyrinia.app.utils.presenter.Presenter

interface ChangeEmailPresenterContract : Presenter<ChangeEmailView> {

    fun onCreateView()
    fun onDestroy()
    fun changeEmail(email: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
    fun showEmailForTokenScreen()

}
