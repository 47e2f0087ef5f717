/*
 * Reads and writes the three privacy flags (push notifications, marketing, product news), with one
 * getter and one setter each.
 */
package com.cyrinia.app.utilityactivity.privacy_settings

interface PrivacySettingsRepository {

    fun isNotificationNewsEnabled() : Boolean

    fun isMarketingEnabled(): Boolean

    fun isProductNewsEnabled(): Boolean

    fun setNotificationNewsEnabled(enabled: Boolean)

    fun setMarketingEnabled(enabled: Boolean)

    fun setProductNewsEnabled(enabled: Boolean)
}
