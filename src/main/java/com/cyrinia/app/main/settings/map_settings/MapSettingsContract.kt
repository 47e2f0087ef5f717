/*
 * Declares the contract for the map settings screen: a view that is only a lifecycle owner, a
 * model of alert-sound and warning preferences, and a presenter whose boolean properties give the
 * initial state of the navigation and map-alert switches while its handlers receive each toggle.
 * The nested Dagger module binds MapSettingsPresenter as the Presenter and SettingsModel as
 * SettingsContract.Model, which is the model type the presenter is constructed with.
 */
package com.cyrinia.app.main.settings.map_settings

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.main.settings.SettingsModel
import com.cyrinia.app.main.settings.WarnDistanceType
import dagger.Binds

interface MapSettingsContract {
    interface View : LifecycleOwner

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

    /**
     * Each boolean property pairs with one of the switch handlers below, and MapSettingsPresenter
     * reads each one from the model on every access.
     */
    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {
        val voiceAssistantEnabled: Boolean
        val speedControlMapEnabled: Boolean
        val roadHazardsMapEnabled: Boolean
        val avoidTollsEnabled: Boolean
        val avoidFerriesEnabled: Boolean
        val avoidFreewaysEnabled: Boolean

        fun onVoiceAssistantNavigationSwitchChecked(checked: Boolean)

        fun onAvoidTollsNavigationSwitchChecked(checked: Boolean)
        fun onAvoidFerriesNavigationSwitchChecked(checked: Boolean)
        fun onAvoidFreewaysNavigationSwitchChecked(checked: Boolean)

        fun onSpeedControlMapAlertSwitchChecked(checked: Boolean)
        fun onRoadHazardMapAlertSwitchChecked(checked: Boolean)

        fun navigationChecksPassed(): Boolean

        override fun takeView(view: View)
        fun onViewReady()
        fun onViewDestroyed()
        override fun dropView()
    }

    @dagger.Module
    abstract class Module private constructor() {
        @Binds
        abstract fun bindPresenter(presenter: MapSettingsPresenter): Presenter

        @Binds
        abstract fun bindSettingsModel(model: SettingsModel): SettingsContract.Model
    }
}
