/*
 * Entry point the login screen calls when the user submits an email.
 */
package com.cyrinia.app.utilityactivity.login

import com.cyrinia.app.utils.presenter.Presenter

interface LoginActions : Presenter<LoginView> {

    fun onLoginButtonPressed(email: String)
}
