package com.cyrinia.app.main.settings.preventive_warnings

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.main.settings.SettingsModel
import dagger.Binds

/**
 * This contracts all user settings according to the Preventive Warnings.
 */
interface PreventiveWarningsContract {
    interface Model {
        /**
         * Determines whether the Preventive Warnings are enable by the user or not.
         *
         * @return `true` if the user has enabled the Preventive Warnings,
         * or `false` otherwise.
         */
        fun arePreventiveWarningsEnabled(): Boolean
    }

    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {
        // Setter and getters for current user selection:

        fun arePreventiveWarningsEnabled(): Boolean

        /**
         * Held as an Int, not as [ExceedType]. Setting it persists the value and reports the
         * change for user identification.
         */
        var preventiveWarningsExceedType: Int

        /**
         * Fractional slider positions are dropped when set, so 12.7 is stored as 12.0.
         */
        var selectedSliderValue: Float

        fun setPreventiveWarningsEnabled(enabled: Boolean)

        var isDeviceNotificationEnabled: Boolean
        var isPhoneNotificationEnabled: Boolean
    }

    interface View : LifecycleOwner {
        /**
         * Updates the state of the settings buttons.
         */
        fun setButtonStates()
    }

    @dagger.Module
    abstract class Module private constructor() {
        @Binds
        abstract fun bindPresenter(presenter: PreventiveWarningsPresenter): Presenter

        @Binds
        abstract fun bindSettingsModel(model: SettingsModel): SettingsContract.Model
    }
}
