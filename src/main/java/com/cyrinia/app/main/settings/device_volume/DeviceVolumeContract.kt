/*
 * Defines the device volume settings screen as a view, presenter and model contract, plus the
 * Dagger module that wires it. The presenter exposes current switch and sound-level values for the
 * view to show and takes the user's changes and test taps. In return it only enables or disables
 * the view's test buttons. The module binds SettingsModel as SettingsContract.Model and
 * DeviceVolumePresenter as this contract's Presenter.
 */
package com.cyrinia.app.main.settings.device_volume

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.main.settings.SettingsModel
import com.cyrinia.app.main.settings.WarnDistanceType
import dagger.Binds

interface DeviceVolumeContract {

    /**
     * Because the view is a LifecycleOwner, it can be passed wherever a lifecycle is needed, for
     * example when observing LiveData.
     */
    interface View: LifecycleOwner {

        fun enableTestButtons()

        fun disableTestButtons()
    }

    interface Presenter: com.cyrinia.app.utils.presenter.Presenter<View> {

        /**
         * These are read-only values the view can read to show its state. They have no setters
         * here, so changes go through the on... and connectionOptimizationChanged methods below.
         */
        val isGreenLightEnabled: Boolean

        val isSoundOnPhoneEnabled: Boolean

        val soundLevel: Int

        val connectionOptimizationState: Boolean

        val soundLevelOnPhone: Int

        /**
         * These are lifecycle hooks the view calls. Together with takeView and dropView they mark
         * when the presenter has a view it can call back.
         */
        fun onViewReady()

        fun onViewDestroyed()

        /**
         * progress is a plain Int with no range declared here. soundLevel and the model's
         * putSoundLevel use the same type.
         */
        fun onSoundLevelSelected(progress: Int)

        fun onGreenBlinkStatusSwitchChecked(isChecked: Boolean)

        fun onSpeedControlTestClicked()

        fun onRoadHazardsTestClicked()

        fun connectionOptimizationChanged(isChecked: Boolean)

        /**
         * takeView accepts this contract's View.
         */
        override fun takeView(view: View)
        override fun dropView()
    }

    /**
     * Preference storage for the screen. Most values are a read-only property paired with a put
     * method. Road hazard and speed control preferences are read instead through get methods that
     * take a hardware version string.
     */
    interface Model {


        val greenBlinkStatusPreference: Boolean
        val phonesSoundPreference: Boolean

        val speedControlMapAlertPreference: Boolean
        val roadHazardMapAlertsPreference: Boolean
        val connectionSuccessfulNotificationPreference: Boolean
        val settingsToken: String
        val version: String
        val soundLevel: Int
        val phoneSoundLevel: Int

        val mapModeSetting: String

        /**
         * This is typed as WarnDistanceType, whose fromInt turns unknown integers into SECONDS.
         */
        val warningDistanceType: WarnDistanceType
        val warningTimeIndex: Int

        fun putRoadHazardsPreference(preference: Boolean)
        fun getRoadHazardsPreference(hardwareVersion: String): Boolean
        fun putSpeedControlMapAlertsPreference(preference: Boolean)
        fun putRoadHazardsMapAlertsPreference(preference: Boolean)
        fun putGreenBlinkStatusPreference(isGreenBlinkEnabled: Boolean)
        fun putPhoneSoundPreference(isEnabled: Boolean)
        fun putSpeedControlPreference(isEnabled: Boolean)
        fun getSpeedControlPreference(hardwareVersion: String): Boolean
        fun putSoundLevel(soundLevel: Int)
        fun putPhoneSoundLevel(soundLevel: Int)
        fun putConnectionSuccessfulNotificationPreference(isEnabled: Boolean)
        fun putMapModeSetting(mapMode: String)
        fun putWarningDistanceType(type: WarnDistanceType)
        fun putWarningTimeIndex(index: Int)
    }

    /**
     * Dependency Injection wiring
     */
    @dagger.Module
    abstract class Module private constructor() {

        @Binds
        abstract fun bindSettingsModel(model: SettingsModel):
                SettingsContract.Model

        /**
         * Binds DeviceVolumePresenter as this contract's Presenter, so callers inject the
         * interface and not the concrete class.
         */
        @Binds
        abstract fun bindPresenter(presenter: DeviceVolumePresenter):
                Presenter

    }
}
