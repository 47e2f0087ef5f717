/*
 * Declares how the warning-types settings screen is wired together. The View receives distance
 * labels, and the Presenter exposes the current selections and handles switch and selection
 * changes. The Model lists storage accessors for sound levels, green blink, warning time, distance
 * type, version and speed control. The Dagger module binds WarningTypesPresenter as the Presenter
 * and SettingsModel as SettingsContract.Model.
 */
package com.cyrinia.app.main.settings.warning_types

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.main.settings.SettingsModel
import com.cyrinia.app.main.settings.WarnDistanceType
import dagger.Binds

interface WarningTypesContract {

    interface View : LifecycleOwner {
        /**
         * isUsOrGb is the presenter's country check result, and it is passed for both distance
         * types, not only for METERS.
         */
        fun updateWarningDistanceLabels(labels: List<String>, isUsOrGb: Boolean)
    }

    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {
        fun onViewReady()

        /**
         * This is the position chosen in the current label list, and it is changed through
         * onWarningTimeIndexSelected.
         */
        val warningDistanceIndex: Int
        fun onWarningTimeIndexSelected(index: Int)
        val warningDistanceType: WarnDistanceType
        fun onWarningDistanceTypeSelected(type: WarnDistanceType)

        val isReviewWarningCategorizationEnabled: Boolean
        fun onReviewWarningCategorizationSwitchChecked(checked: Boolean)

        fun areSpeedControlNotificationsEnabled(): Boolean
        fun areRoadHazardsNotificationsEnabled(): Boolean
        fun onSpeedControlSwitchChecked(checked: Boolean)
        fun onRoadHazardsSwitchChecked(checked: Boolean)
        /**
         * Rebuilds the label list for the stored distance type and pushes it to the view;
         * onViewReady calls it first.
         */
        fun updateWarningSettings()
    }

    interface Model {
        fun getSoundLevel(): Int
        fun putSoundLevel(level: Int)
        fun getPhoneSoundLevel(): Int
        fun putPhoneSoundLevel(level: Int)
        fun getGreenBlinkStatusPreference(): Boolean
        fun putGreenBlinkStatusPreference(enabled: Boolean)
        fun getWarningTimeIndex(): Int
        fun putWarningTimeIndex(index: Int)
        fun getWarningDistanceType(): WarnDistanceType
        fun putWarningDistanceType(type: WarnDistanceType)
        fun getVersion(): String
        /**
         * The preference is looked up by a hardware version string, so each device generation can
         * hold its own value.
         */
        fun getSpeedControlPreference(hardwareVersion: String): Boolean
        fun putSpeedControlPreference(newValue: Boolean)
    }

    @dagger.Module
    abstract class Module private constructor() {
        @Binds
        abstract fun bindPresenter(selectSpeedControlGpsPresenter: WarningTypesPresenter): com.cyrinia.app.main.settings.warning_types.WarningTypesContract.Presenter

        @Binds
        abstract fun bindSettingsModel(model: SettingsModel): SettingsContract.Model
    }

}
