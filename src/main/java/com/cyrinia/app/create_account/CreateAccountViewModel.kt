package com.cyrinia.app.create_account

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class CreateAccountViewModel : ViewModel() {
    val firstNameError = NonNullStringLiveData()
    val emailError = NonNullStringLiveData()
    val passwordError = NonNullStringLiveData()
    val generalError = NonNullStringLiveData()

    /**
     * Starts as "" and maps a null value to "", so readers of value never see null.
     */
    inner class NonNullStringLiveData : MutableLiveData<String>("") {
        override fun getValue(): String {
            return super.getValue() ?: ""
        }
    }
}
