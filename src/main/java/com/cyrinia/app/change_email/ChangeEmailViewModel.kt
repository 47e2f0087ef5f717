/*
 * Holds change-email screen state across recreation. NonNullStringLiveData starts as an empty
 * string and turns a null value into one, so reading email never returns null.
 */
package com.cyrinia.app.change_email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChangeEmailViewModel : ViewModel() {

    inner class NonNullStringLiveData : MutableLiveData<String>("") {
        override fun getValue(): String {
            return super.getValue() ?: ""
        }
    }
    val email = NonNullStringLiveData()
    private val token = NonNullStringLiveData()

    private val errorLiveData = MutableLiveData<Exception>()

}
