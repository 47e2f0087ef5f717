/*
 * Keeps the privacy preferences in step with the screen. On creation it pushes the stored flags
 * into the view. On each toggle it writes the repository, updates analytics user properties and
 * asks the settings manager to patch privacy settings. Marketing and product news are always
 * written together with one value.
 */
package com.cyrinia.app.utilityactivity.privacy_settings

import app.analytics.AnalyticsListener
import app.analytics.AnalyticsProperty
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import javax.inject.Inject

class PrivacySettingsPresenter @Inject constructor(
        private val privacySettingsRepository: PrivacySettingsRepository,
    private val settingsRepository: UserSettingsManager,
    private val analytics: AnalyticsListener
) : BasePresenterImpl<PrivacySettingsView>(), PrivacySettingsPresenterContract {

    /**
     * Marks the user unsubscribed only when marketing and product news are both off. For example,
     * true/false gives false and false/false gives true.
     */
    private fun trackConsent() {
        val userPrefered = privacySettingsRepository.isMarketingEnabled()
        val productPrefered = privacySettingsRepository.isProductNewsEnabled()
        val unsubscribed = !userPrefered && !productPrefered
        analytics.setProperty(AnalyticsProperty.UnsubscribedProperty(unsubscribed))
    }

    override fun onCreate() {
        // Loads the three stored flags into the view, then has it build its item descriptors.
        onView {
            with(view) {
                setMarketingEnabled(privacySettingsRepository.isMarketingEnabled())
                setProductNewsEnabled(privacySettingsRepository.isProductNewsEnabled())
                setNotificationsEnabled(privacySettingsRepository.isNotificationNewsEnabled())

                setupNotificationData()
            }
        }
    }

    override fun onDestroy() {
        analytics.trackEvent(AnalyticsEvent.SettingsPostEvent("PrivacySettingsPresenter.onDestroy"))
    }

    override fun updateMarketingPreferences(checked: Boolean) {
        privacySettingsRepository.setMarketingEnabled(checked)
        privacySettingsRepository.setProductNewsEnabled(checked)

        analytics.setProperty(AnalyticsProperty.AcceptsMarketingProperty(checked))
        analytics.setProperty(AnalyticsProperty.AcceptsProductNewsProperty(checked))
        // Runs after both writes so it reads the new values: checked false gives unsubscribed
        // true.
        trackConsent()
        settingsRepository.patchPrivacySettings()
    }

    override fun updateNotificationPreference(checked: Boolean) {
        privacySettingsRepository.setNotificationNewsEnabled(checked)

        analytics.setProperty(AnalyticsProperty.AcceptsPushMarketingProperty(checked))

        // No consent update here, since the unsubscribed property depends only on marketing and
        // product news.
        settingsRepository.patchPrivacySettings()
    }

}
