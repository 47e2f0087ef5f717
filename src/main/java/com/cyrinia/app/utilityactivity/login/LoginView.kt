/*
 * Login screen callbacks: display the submitted email, or an error that may close the screen.
 */
package com.cyrinia.app.utilityactivity.login

import androidx.lifecycle.LifecycleOwner

interface LoginView : LifecycleOwner {

    fun showEmail(email: String)
    fun showError(message: String, closeScreen: Boolean = false, isInternetError: Boolean = false)
}
