package com.cyrinia.app.enter_token

import androidx.lifecycle.LifecycleOwner

/**
 * Contract interface defining the `EnterToken` view
 */
interface EnterTokenViewContract : LifecycleOwner {
    /**
     * Inherited LifecycleOwner lets the presenter observe this view's lifecycle.
     */
    fun showError(message: String)
    fun showMessage(message: String)
    fun onSuccess()
}
