/*
 * Screen callbacks the sign-up presenter invokes; showError's resetForm defaults to false, so
 * callers must opt in to it.
 */
package com.cyrinia.app.create_account

import androidx.lifecycle.LifecycleOwner

interface CreateAccountView : LifecycleOwner {
    fun showLoading()
    fun showError(message: String, resetForm: Boolean = false)
    fun showVerificationScreen(email: String)
    fun onBackPressed()
    fun showUpdateRequired()
}
