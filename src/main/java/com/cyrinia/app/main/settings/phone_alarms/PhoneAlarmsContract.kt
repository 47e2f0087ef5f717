/*
 * Declares the contract for the phone alarms screen: a view that shows spoken-warning switches and
 * refreshes its test buttons, a model of sound and warning preferences, and a presenter that
 * exposes the current color scheme and phone sound level, stores sound and spoken-warning choices,
 * and plays test alerts. The Dagger module binds PhoneAlarmsPresenter as the Presenter and
 * SettingsModel as SettingsContract.Model.
 */
package com.cyrinia.app.main.settings.phone_alarms

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.main.settings.SettingsModel
import com.cyrinia.app.main.settings.WarnDistanceType
import dagger.Binds

interface PhoneAlarmsContract {

    interface View : LifecycleOwner {
        fun setSpokenWarningsEnabled(enabled: Boolean)
        /**
         * The presenter feeds this from the model's isWarningSpokenEnabled, while
         * setSpokenWarningsEnabled gets the stored spoken-warnings preference.
         */
        fun setSpokenWarningsEnabledFeatureManifest(enabled: Boolean)
        fun checkTestButtonStates()
    }

    interface Model {
        val soundLevel: Int
        val greenBlinkStatusPreference: Boolean
        val warningTimeIndex: Int
        val warningDistanceType: WarnDistanceType?
        val phoneSoundLevel: Int

        fun putSoundLevel(level: Int)
        fun putGreenBlinkStatusPreference(enabled: Boolean)
        fun putWarningTimeIndex(index: Int)
        fun putWarningDistanceType(type: WarnDistanceType?)
        fun putPhoneSoundLevel(level: Int)
        fun putSpeedControlPreference(enabled: Boolean)
        fun putRoadHazardsPreference(enabled: Boolean)
    }

    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {
        val colorScheme: Int
        val soundLevelOnPhone: Int

        fun patchSpokenWarnings(enabled: Boolean)

        fun isSoundOnPhoneEnabled(): Boolean

        fun onPhoneSoundLevelSelected(level: Int)
        /**
         * address defaults to empty so callers can omit it; in the presenter, warningType 1 takes
         * the speed-camera test path and any other value takes the road-hazard path.
         */
        fun onTestSound(address: String = "", warningType: Int)
        fun onColorSchemeSelected(scheme: Int)
        fun isTTSLanguageSupported(): Boolean

        override fun takeView(view: View)
        fun onViewReady()
        fun onViewDestroyed()
        override fun dropView()
    }

    @dagger.Module
    abstract class Module private constructor() {
        @Binds
        abstract fun bindPresenter(presenter: PhoneAlarmsPresenter): Presenter

        @Binds
        abstract fun bindSettingsModel(model: SettingsModel): SettingsContract.Model
    }

}
