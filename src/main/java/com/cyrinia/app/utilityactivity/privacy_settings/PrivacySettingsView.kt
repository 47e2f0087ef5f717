/*
 * Callbacks the presenter uses to set the screen's three flags and build its item descriptors.
 */
package com.cyrinia.app.utilityactivity.privacy_settings

import androidx.lifecycle.LifecycleOwner

interface PrivacySettingsView : LifecycleOwner {

    fun setNotificationsEnabled(enabled: Boolean)

    fun setProductNewsEnabled(enabled: Boolean)

    fun setMarketingEnabled(enabled: Boolean)


    fun setupNotificationData()
}
