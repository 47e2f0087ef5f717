/*
 * Presenter calls the privacy fragment makes: lifecycle start and end, and storing each of the two
 * switches.
 */
package com.cyrinia.app.utilityactivity.privacy_settings

import com.cyrinia.app.utils.presenter.Presenter

interface PrivacySettingsPresenterContract : Presenter<PrivacySettingsView> {
    fun onCreate()
    fun onDestroy()
    fun updateMarketingPreferences(checked: Boolean)
    fun updateNotificationPreference(checked: Boolean)
}
