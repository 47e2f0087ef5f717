/*
 * Declares the calls a presenter bound to SignupView must handle: view creation, a message string,
 * continue and create.
 */
package com.cyrinia.app.signup

import com.cyrinia.app.utils.presenter.Presenter

interface SignupPresenter: Presenter<SignupView> {
    fun onCreateView()
    fun onMessage(message: String)
    fun onContinue()
    fun onCreate()
}
