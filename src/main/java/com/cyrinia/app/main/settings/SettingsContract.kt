/*
 * Groups the settings screen's presenter, model and view interfaces with the Dagger module that
 * binds them. The module maps SettingsPresenter to Presenter and SettingsModel to Model, so
 * injecting either interface yields those implementations. The presenter gets its view through
 * takeView, learns through onViewReady when to start, and lets go of the view on dropView. The
 * model answers the settings reads and writes, and the view shows pages and build information.
 */
package com.cyrinia.app.main.settings

import androidx.lifecycle.LifecycleOwner
import dagger.Binds

interface SettingsContract {
    @dagger.Module
    abstract class Module private constructor() {
        /**
         * Requires Dagger to be able to build SettingsPresenter; this binding only aliases it to
         * Presenter.
         */
        @Binds
        abstract fun bindSettingsPresenter(presenter: SettingsPresenter): Presenter

        @Binds
        abstract fun bindSettingsModel(model: SettingsModel): Model
    }

    /**
     * Re-declares takeView and dropView from the generic presenter, fixed to this contract's View
     * type.
     */
    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {
        fun onViewReady()
        override fun takeView(view: View)
        override fun dropView()
    }

    interface Model {
        fun getSpokenWarnings(): Boolean
        fun isWarningSpokenEnabled(): Boolean
        fun putSpokenWarnings(enabled: Boolean)
        fun getSettingsToken(): String
        fun getRoadHazardsPreference(hardwareVersion: String): Boolean
        fun getRoadHazardMapAlertsPreference(): Boolean
        fun getSpeedControlPreference(hardwareVersion: String): Boolean
        /**
         * Nullable, so callers must handle a missing mode.
         */
        fun getMapModeSetting(): String?
        fun putMapModeSetting(key: String)
        fun getSpeedControlMapAlertPreference(): Boolean
        fun getGreenBlinkStatusPreference(): Boolean
        fun putRoadHazardsPreference(flag: Boolean)
        fun putRoadHazardsMapAlertsPreference(flag: Boolean)
        fun putSpeedControlPreference(flag: Boolean)
        fun putGreenBlinkStatusPreference(flag: Boolean)
        fun putSpeedControlMapAlertsPreference(flag: Boolean)
        fun getConnectionSuccessfulNotificationPreference(): Boolean
        fun putConnectionSuccessfulNotificationPreference(flag: Boolean)
        fun putVoiceAssistantPreference(flag: Boolean)
        fun getVoiceAssistantPreference(): Boolean
        fun getVersion(): String
        fun putSoundLevel(value: Int)
        fun getSoundLevel(): Int
        fun getPhonesSoundPreference(): Boolean
        fun putPhoneSoundPreference(flag: Boolean)
        fun putPhoneSoundLevel(value: Int)
        fun getPhoneSoundLevel(): Int
        fun arePreventiveWarningsEnabled(): Boolean
        fun setPreventiveWarningsEnabled(enabled: Boolean)
        fun getPreventiveWarningsExceedType(): Int
        fun setPreventiveWarningsExceedType(type: Int)
        /**
         * This getter and setPreventiveWarningsDistanceValue form the read and write pair for one
         * value, despite their different names.
         */
        fun getPreventiveWarningsExceedValue(): Float
        fun setPreventiveWarningsDistanceValue(value: Float)
        fun isPreventiveWarningsDeviceNotificationEnabled(): Boolean
        fun setPreventiveWarningsDeviceNotificationEnabled(enabled: Boolean)
        fun isPreventiveWarningsPhoneNotificationEnabled(): Boolean
        fun setPreventiveWarningsPhoneNotificationEnabled(enabled: Boolean)
        fun getWarningDistanceType(): WarnDistanceType
        fun putWarningDistanceType(type: WarnDistanceType)
        fun getWarningTimeIndex(): Int
        fun putWarningTimeIndex(index: Int)
        fun putAvoidFreewaysPreference(flag: Boolean)
        fun getAvoidFreewaysPreference(): Boolean
        fun putAvoidTollsPreference(flag: Boolean)
        fun getAvoidTollsPreference(): Boolean
        fun putAvoidFerriesPreference(flag: Boolean)
        fun getAvoidFerriesPreference(): Boolean
        fun getWarningCategorizationPreference(): Boolean
        fun putWarningCategorizationPreference(flag: Boolean)

    }


    /**
     * Extends LifecycleOwner so the presenter can tie observation to the view's lifecycle.
     */
    interface View : LifecycleOwner {
        fun openPrivacyPolicyPage()
        fun openTermsOfUsePage(version: String)
        /**
         * Receives four display strings in one call: device info, MAC address, app version code
         * and token.
         */
        fun showBuildInfo(
            deviceInfo: String,
            deviceMacAddress: String,
            appVersionCode: String,
            token: String
        )
    }
}
