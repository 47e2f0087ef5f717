/*
 * Presenter calls for the sign-up screen: form submission, with pronouns as an Int, and view
 * lifecycle hooks.
 */
package com.cyrinia.app.create_account

import com.cyrinia.app.utils.presenter.Presenter

interface CreateAccountContract : Presenter<CreateAccountView> {
    fun onSignUpButtonPressed(firstName: String, lastName: String, email: String, pronouns: Int)

    fun onCreateView()

    fun onDestroy()
}
