/*
 * Drives the warning-type settings screen. It reads selections from the shared settings model,
 * writes user changes back, syncs them with UserSettingsManager patch calls, and reports each
 * change through the user identifier. Distance labels are rebuilt from WarnDistanceCalculator when
 * the view is ready or the distance type changes, with miles or meters chosen by country.
 * Speed-control and road-hazard preferences are keyed by a hardware version derived from the
 * connected device's serial number and name. Each switch change emits a
 * NotificationPreferenceChanged event that carries both current flags.
 */
package com.cyrinia.app.main.settings.warning_types

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.main.settings.WarnDistanceType
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.events.IdentifyUserImpl.UpdateValue
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.WarnDistanceCalculator
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.utils.hardwareVersion
import javax.inject.Inject
import timber.log.Timber

class WarningTypesPresenter @Inject constructor(
    private val model: SettingsContract.Model,
    private val eventProvider: WarningEventProvider,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val settingsRepository: UserSettingsManager,
    internal val countryCodeValidator: CountryCodeValidator,
    private val identifyUser: UserIdentifier
) : BasePresenterImpl<WarningTypesContract.View>(),
    WarningTypesContract.Presenter {

    override val warningDistanceIndex: Int
        get() = model.getWarningTimeIndex()

    override fun onViewReady() {
        updateWarningSettings()
    }

    override fun onWarningTimeIndexSelected(index: Int) {
        // Selecting the index that is already stored returns early, so it causes no write, no
        // patch and no analytics report.
        if (model.getWarningTimeIndex() == index) return
        model.putWarningTimeIndex(index)
        settingsRepository.patchWarningDistance()

        // The reported value depends on the current unit, because the same index means a distance
        // in meters mode and a time in seconds mode.
        when (model.getWarningDistanceType()) {
            WarnDistanceType.METERS -> identifyUser.updateValue(UpdateValue.WARNING_DISTANCE_METERS)
            WarnDistanceType.SECONDS -> identifyUser.updateValue(UpdateValue.WARNING_DISTANCE_SECONDS)
        }
    }

    override val warningDistanceType: WarnDistanceType
        get() = model.getWarningDistanceType()

    override val isReviewWarningCategorizationEnabled: Boolean
        get() = model.getWarningCategorizationPreference()

    override fun onReviewWarningCategorizationSwitchChecked(checked: Boolean) {
        model.putWarningCategorizationPreference(checked)
        settingsRepository.patchWarningCategorization()
        identifyUser.updateValue(UpdateValue.Review)
    }

    override fun areSpeedControlNotificationsEnabled(): Boolean {
        // The key is the hardware version computed from the connection's serial number and device
        // name, converted to a String.
        return model.getSpeedControlPreference(
            cyriniaDeviceStateProvider.connection.serialNumber
                .hardwareVersion(cyriniaDeviceStateProvider.connection.deviceName).toString()
        )
    }

    override fun areRoadHazardsNotificationsEnabled(): Boolean {
        return model.getRoadHazardsPreference(
            cyriniaDeviceStateProvider.connection.serialNumber
                .hardwareVersion(cyriniaDeviceStateProvider.connection.deviceName).toString()
        )
    }

    override fun onSpeedControlSwitchChecked(checked: Boolean) {
        Timber.d("qqq onSpeedControlSwitchChecked: $checked")
        model.putSpeedControlPreference(checked)
        identifyUser.updateValue(UpdateValue.SpeedCamera)

        // The event pairs the new speed-control value with the stored road-hazard value, so
        // listeners receive both flags together; the patch is sent after the event.
        eventProvider.register(
            WarningEvent.NotificationPreferenceChanged(
                checked,
                model.getRoadHazardsPreference(
                    cyriniaDeviceStateProvider.connection.serialNumber
                .hardwareVersion(cyriniaDeviceStateProvider.connection.deviceName).toString()
                )
            )
        )

        settingsRepository.patchNotificationSettings()
    }

    override fun onRoadHazardsSwitchChecked(checked: Boolean) {
        model.putRoadHazardsPreference(checked)
        identifyUser.updateValue(UpdateValue.RoadHazard)

        // This mirrors the speed-control handler: the stored speed-control flag comes first and
        // the new road-hazard value second.
        eventProvider.register(
            WarningEvent.NotificationPreferenceChanged(
                model.getSpeedControlPreference(
                    cyriniaDeviceStateProvider.connection.serialNumber
                .hardwareVersion(cyriniaDeviceStateProvider.connection.deviceName).toString()
                ),
                checked
            )
        )

        settingsRepository.patchNotificationSettings()
    }

    override fun onWarningDistanceTypeSelected(type: WarnDistanceType) {
        // Types are compared by name, so reselecting the current type changes nothing and sends no
        // patch or report.
        if (model.getWarningDistanceType().name == type.name) return

        model.putWarningDistanceType(type)
        // The labels are refreshed right after the new type is stored and before the patch, so the
        // view switches option lists immediately.
        updateWarningSettings()

        settingsRepository.patchWarningDistance()
        identifyUser.updateValue(UpdateValue.WARNING_TYPE_SELECTED)
    }

    override fun updateWarningSettings() {
        val type = model.getWarningDistanceType()
        // For example, METERS in the US or GB gives the miles factors and METERS elsewhere gives
        // the meters options. SECONDS always uses the seconds options, whatever the country.
        val values = when (type) {
            WarnDistanceType.METERS ->
                if (countryCodeValidator.isUsOrGb()) WarnDistanceCalculator.getMilesFactors() else WarnDistanceCalculator.getMetersOptions()

            WarnDistanceType.SECONDS -> WarnDistanceCalculator.getSecondsOptions()
        }
        // Each label is simply the option's toString, so its format follows the element type
        // returned by the calculator.
        val stringValues = values.map { it.toString() }.toList()
        onView { view.updateWarningDistanceLabels(stringValues, countryCodeValidator.isUsOrGb()) }
    }
}
