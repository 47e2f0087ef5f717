package com.cyrinia.app.utils.location

import app.preferences.PreferenceManager
import javax.inject.Inject

/**
 * The country the user was last geocoded in, kept in the preferences. Empty until one is stored.
 */
class LocationRepository @Inject constructor(
    private val preferenceManager: PreferenceManager
) {

    fun getCountryCode(): String = preferenceManager.getStringOrDefault(COUNTRY_CODE, "") ?: ""

    fun setCountryCode(countryCode: String) {
        preferenceManager.putString(COUNTRY_CODE, countryCode)
    }

    private companion object {
        const val COUNTRY_CODE = "country_code"
    }
}
