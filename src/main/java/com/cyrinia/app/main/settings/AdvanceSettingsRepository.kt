/*
 * Declares the advance-settings store: paired get and put calls for connection optimization, the
 * connection-successful notification, green-blink status and map visibility, each a single
 * boolean.
 */
package com.cyrinia.app.main.settings

interface AdvanceSettingsRepository {
    fun putConnectionOptimizationState(value: Boolean)
    fun getConnectionOptimizationState(): Boolean
    fun getConnectionSuccessfulNotificationPreference(): Boolean
    fun putConnectionSuccessfulNotificationPreference(value: Boolean)
    fun getGreenBlinkStatusPreference(): Boolean
    fun putGreenBlinkStatusPreference(value: Boolean)
    fun putShowMap(value: Boolean)
    fun shouldShowMap(): Boolean
}
