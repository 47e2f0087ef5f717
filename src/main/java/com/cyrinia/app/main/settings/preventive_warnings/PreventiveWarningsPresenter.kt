/*
 * Connects the Preventive Warnings settings screen to the shared settings model. Each getter reads
 * straight from the model. Each change writes to the model, then calls patchPreventiveWarnings on
 * the user settings manager, and reports the changed field through the user identifier. The
 * presenter keeps no values of its own, so what the view reads back is whatever the model last
 * stored. Turning the whole feature on or off also registers a WarningEvent.SingletonEvent with
 * the warning event provider.
 */
package com.cyrinia.app.main.settings.preventive_warnings

import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.events.IdentifyUserImpl
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import javax.inject.Inject
import kotlin.math.floor

/**
 * See documentation of [PreventiveWarningsContract].
 */
class PreventiveWarningsPresenter @Inject constructor(
    private val model: SettingsContract.Model,
    private val settingsRepository: UserSettingsManager,
    private val identifyUser: UserIdentifier,
    private val eventProvider: WarningEventProvider,
) : BasePresenterImpl<PreventiveWarningsContract.View>(), PreventiveWarningsContract.Presenter {
    override var isDeviceNotificationEnabled: Boolean
        get() = model.isPreventiveWarningsDeviceNotificationEnabled()
        set(checked) {
            model.setPreventiveWarningsDeviceNotificationEnabled(checked)
            // Every setter here keeps the same order: write to the model, call patchPreventiveWarnings,
            // then report which field changed.
            settingsRepository.patchPreventiveWarnings()
            identifyUser.updateValue(IdentifyUserImpl.UpdateValue.PREVENTIVE_WARNINGS_DEVICE_ENABLED)
        }
    override var isPhoneNotificationEnabled: Boolean
        get() = model.isPreventiveWarningsPhoneNotificationEnabled()
        set(checked) {
            model.setPreventiveWarningsPhoneNotificationEnabled(checked)
            settingsRepository.patchPreventiveWarnings()
            identifyUser.updateValue(IdentifyUserImpl.UpdateValue.PREVENTIVE_WARNINGS_PHONE_ENABLED)
        }

    /**
     * This differs from the property setters in two ways. It reports Preventive before anything is
     * written, and it registers SingletonEvent last, so the event is raised only after the model
     * and the patch call already hold the new flag.
     */
    override fun setPreventiveWarningsEnabled(enabled: Boolean) {
        identifyUser.updateValue(IdentifyUserImpl.UpdateValue.Preventive)
        model.setPreventiveWarningsEnabled(enabled)
        settingsRepository.patchPreventiveWarnings()
        eventProvider.register(WarningEvent.SingletonEvent)
    }

    override fun arePreventiveWarningsEnabled(): Boolean {
        return model.arePreventiveWarningsEnabled()
    }

    /**
     * The exceed type is kept as a plain Int in the model and passed through unchanged in both
     * directions.
     */
    override var preventiveWarningsExceedType
        get() = model.getPreventiveWarningsExceedType()
        set(value) {
            model.setPreventiveWarningsExceedType(value)
            settingsRepository.patchPreventiveWarnings()
            identifyUser.updateValue(IdentifyUserImpl.UpdateValue.PREVENTIVE_WARNINGS_EXCEED_TYPE)
        }

    /**
     * The getter reads the model's exceed value, while the setter writes through
     * setPreventiveWarningsDistanceValue.
     */
    override var selectedSliderValue
        get() = model.getPreventiveWarningsExceedValue()
        set(value) {
            // floor drops the fractional part before storing, so a slider value of 12.7 is saved
            // as 12.0 and -0.5 is saved as -1.0.
            model.setPreventiveWarningsDistanceValue(floor(value))
            settingsRepository.patchPreventiveWarnings()
            identifyUser.updateValue(IdentifyUserImpl.UpdateValue.PREVENTIVE_WARNINGS_EXCEED_VALUE)
        }
}
