/*
 * Stores the three privacy flags as booleans in the preference manager, one fixed key per flag.
 * Each getter and its setter must use the same key.
 */
package com.cyrinia.app.utilityactivity.privacy_settings

import app.preferences.PreferenceManager
import javax.inject.Inject

class PrivacySettingsRepositoryImpl @Inject constructor(private val preferenceManager: PreferenceManager) :
    PrivacySettingsRepository {

    /**
     * Defaults to true, so a flag never written reads as enabled and a fresh install shows every
     * switch on.
     */
    override fun isNotificationNewsEnabled(): Boolean =
        preferenceManager.getBoolean(
            "privacy_notification_news",
            true
        )

    override fun isMarketingEnabled(): Boolean =
        preferenceManager.getBoolean(
            "privacy_marketing",
            true
        )

    override fun isProductNewsEnabled(): Boolean =
        preferenceManager.getBoolean(
            "privacy_product_news",
            true
        )

    override fun setNotificationNewsEnabled(enabled: Boolean) =
        preferenceManager.putBoolean("privacy_notification_news", enabled)

    override fun setMarketingEnabled(enabled: Boolean) {
        preferenceManager.putBoolean("privacy_marketing", enabled)
    }

    override fun setProductNewsEnabled(enabled: Boolean) {
        preferenceManager.putBoolean("privacy_product_news", enabled)
    }
}
