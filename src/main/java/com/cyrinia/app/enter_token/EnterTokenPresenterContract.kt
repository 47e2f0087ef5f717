package com.cyrinia.app.enter_token

import com.cyrinia.app.utils.presenter.Presenter

/**
 * Contract interface defining the `EnterToken` module
 */
interface EnterTokenPresenterContract : Presenter<EnterTokenViewContract> {
    fun verifyToken(token: String, email: String)
    fun requestCode(email: String)
    fun changeEmail(oldEmail: String, newEmail: String)
    fun updateToken(token: String)
    /**
     * Unlike requestCode, takes no email, so it must come from presenter state.
     */
    fun resendToken()
}
