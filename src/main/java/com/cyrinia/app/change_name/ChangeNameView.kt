/*
 * Callbacks the presenter uses to drive the screen: field values, loading state, failures and
 * closing.
 */
package com.cyrinia.app.change_name

import androidx.lifecycle.LifecycleOwner

interface ChangeNameView : LifecycleOwner {

    fun onCancel()

    fun populateFields(firstName: String, lastName: String, pronouns: Int)

    fun showFailure(msg: String)

    fun onLoadingStopped()

    fun showLoadingIndicator()

    fun finishActivity()
}
