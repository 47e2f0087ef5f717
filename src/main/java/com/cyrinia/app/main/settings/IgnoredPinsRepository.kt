/*
 * Declares a store that saves and loads the ignored-pins list as strings.
 */
package com.cyrinia.app.main.settings

interface IgnoredPinsRepository {
    fun getIgnoredPinsList(): List<String>
    fun putIgnoredPinsList(ignoredPinsList: List<String>)
}
