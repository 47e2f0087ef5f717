/*
 * Declares the navigation settings: route avoidances for freeways, tolls and ferries, the
 * voice-assistance toggle, and two state flags for navigation and Android Auto activity, each read
 * and written as a boolean.
 */
package com.cyrinia.app.main.settings

interface NavigationSettingsRepository {
    fun putIsVoiceAssistanceEnabled(value: Boolean)
    fun getNavigationState(): Boolean
    fun getAndroidAutoActive(): Boolean
    fun isVoiceAssistanceEnabled(): Boolean
    fun setNavigationState(value: Boolean)
    fun setAndroidAutoActive(value: Boolean)

    fun isAvoidFreewaysEnabled(): Boolean
    fun putAvoidFreewaysEnabled(value: Boolean)

    fun isAvoidTollsEnabled(): Boolean
    fun putAvoidTollsEnabled(value: Boolean)

    fun isAvoidFerriesEnabled(): Boolean
    fun putAvoidFerriesEnabled(value: Boolean)

}
