/*
 * Declares what the enter-token screen asks of its presenter: check or resend a token, separately
 * for login and email change, then dispose.
 */
package com.cyrinia.app.enter_token

import com.cyrinia.app.utils.presenter.Presenter

/**
 * Contract interface defining the `EnterToken` module
 */
interface EnterTokenPresenterContract : Presenter<EnterTokenViewContract> {
    fun validateTokenLogin(token: String, email: String)
    fun resendToken(email: String)
    fun validateTokenChangeEmail(token: String, email: String)
    fun resendTokenWithChangeEmail(email: String)
    fun dispose()
}
