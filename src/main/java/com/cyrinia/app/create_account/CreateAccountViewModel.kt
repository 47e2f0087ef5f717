/*
 * Holds the four sign-up form fields as LiveData that start as empty strings; pronouns is kept as
 * a String here, while the presenter takes an Int.
 */
package com.cyrinia.app.create_account

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class CreateAccountViewModel : ViewModel() {
    val firstName = NonNullStringLiveData()
    val lastName = NonNullStringLiveData()
    val pronouns = NonNullStringLiveData()
    val email = NonNullStringLiveData()

    /**
     * getValue falls back to "" whenever the stored value is null, so readers never need a null
     * check.
     */
    inner class NonNullStringLiveData : MutableLiveData<String>("") {
        override fun getValue(): String {
            return super.getValue() ?: ""
        }
    }
}
