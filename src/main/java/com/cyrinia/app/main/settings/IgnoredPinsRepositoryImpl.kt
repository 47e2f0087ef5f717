/*
 * Persists the ignored-pins list as one JSON array string in PreferenceManager, using the injected
 * Gson to convert in both directions.
 */
package com.cyrinia.app.main.settings

import app.preferences.PreferenceManager
import com.google.gson.Gson
import javax.inject.Inject

class IgnoredPinsRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val gson: Gson,
) : IgnoredPinsRepository {

    override fun getIgnoredPinsList(): List<String> {
        val pinsListString = preferenceManager.getString(PREFS_KEY_IGNORED_PINS_LIST)
        // A missing, empty or whitespace-only value yields an empty list without calling the
        // parser.
        return if (pinsListString.isNullOrBlank()) {
            emptyList()
        } else {
            // Parses into a String array and wraps it as a list; for example, ["12","7"] gives a
            // list of "12" and "7", and Gson throws on text that is not valid JSON.
            gson.fromJson(pinsListString, Array<String>::class.java).asList()
        }
    }

    override fun putIgnoredPinsList(ignoredPinsList: List<String>) {
        // An empty list is saved as [], which is not blank, so the next read parses it back to an
        // empty array.
        preferenceManager.putString(PREFS_KEY_IGNORED_PINS_LIST, gson.toJson(ignoredPinsList))
    }

    private companion object {
        private const val PREFS_KEY_IGNORED_PINS_LIST = "ignored_pins_list"
    }
}
