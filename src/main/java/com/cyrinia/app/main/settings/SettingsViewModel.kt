/*
 * Holds four string LiveData fields for warning settings. Each starts as an empty string and is
 * read through a getter that never returns null.
 */
package com.cyrinia.app.main.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

    inner class StringLiveData : MutableLiveData<String>("") {

        /**
         * Turns a null stored value into an empty string, so callers can read value without a null
         * check.
         */
        override fun getValue(): String {
            return super.getValue() ?: ""
        }
    }

    val speedcontrolsWarningEnabledData = StringLiveData()
    val roadhazardsWarningEnabledData = StringLiveData()
    val warningDistanceTypeData = StringLiveData()
    val warningDistanceValueData = StringLiveData()
}
