/*
 * Screen contract the signup presenter drives: loading indicator, error text and navigation home,
 * while also exposing a lifecycle.
 */
package com.cyrinia.app.signup

import androidx.lifecycle.LifecycleOwner

interface SignupView: LifecycleOwner {
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun navigateHome()
}
