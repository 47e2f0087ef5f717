/*
 * Connects the map settings switches to stored preferences, analytics and the warning event
 * pipeline. Each property is read from the settings model when accessed. Each switch handler logs
 * the new value, sets a matching analytics user property and writes the preference. The two
 * map-alert handlers also register a NotificationPreferenceChanged event carrying both alert
 * flags. When the view is destroyed, the presenter asks UserSettingsManager to patch navigation
 * settings and hands it a block that patches map settings.
 */
package com.cyrinia.app.main.settings.map_settings

import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.analytics.AnalyticsListener
import app.analytics.AnalyticsProperty
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class MapSettingsPresenter @Inject constructor(
    private val model: SettingsContract.Model,
    private val analytics: AnalyticsListener,
    private val eventProvider: WarningEventProvider,
    private val settingsRepository: UserSettingsManager,
    private val deviceWhitelistRepository: WhitelistRepository,
) : BasePresenterImpl<MapSettingsContract.View>(),
    MapSettingsContract.Presenter {

    /**
     * Disposed in onViewDestroyed; a disposed CompositeDisposable disposes anything added to it at
     * once, so this presenter instance cannot keep subscriptions after its view is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * These getters keep no cached copy: each read goes to the model, so a value written by a
     * handler shows up on the next read.
     */
    override val voiceAssistantEnabled: Boolean
        get() = model.getVoiceAssistantPreference()

    override val speedControlMapEnabled: Boolean
        get() = model.getSpeedControlMapAlertPreference()

    override val roadHazardsMapEnabled: Boolean
        get() = model.getRoadHazardMapAlertsPreference()

    override val avoidTollsEnabled: Boolean
        get() = model.getAvoidTollsPreference()

    override val avoidFerriesEnabled: Boolean
        get() = model.getAvoidFerriesPreference()

    override val avoidFreewaysEnabled: Boolean
        get() = model.getAvoidFreewaysPreference()

    /**
     * Delegates to the device whitelist repository and adds no logic of its own.
     */
    override fun navigationChecksPassed(): Boolean =
        deviceWhitelistRepository.navigationChecksPassed()

    override fun onVoiceAssistantNavigationSwitchChecked(checked: Boolean) {
        Timber.d("qqq onVoiceAssistantNavigationSwitchChecked: $checked")
        analytics.setProperty(AnalyticsProperty.VoiceAssistantEnabledProperty(checked))
        model.putVoiceAssistantPreference(checked)
    }

    override fun onAvoidTollsNavigationSwitchChecked(checked: Boolean) {
        Timber.d("qqq onAvoidTollsNavigationSwitchChecked: $checked")
        analytics.setProperty(AnalyticsProperty.AvoidTollsEnabledProperty(checked))
        model.putAvoidTollsPreference(checked)
    }

    override fun onAvoidFerriesNavigationSwitchChecked(checked: Boolean) {
        Timber.d("qqq onAvoidFerriesNavigationSwitchChecked: $checked")
        analytics.setProperty(AnalyticsProperty.AvoidFerriesEnabledProperty(checked))
        model.putAvoidFerriesPreference(checked)
    }

    override fun onAvoidFreewaysNavigationSwitchChecked(checked: Boolean) {
        Timber.d("qqq onAvoidFreewaysNavigationSwitchChecked: $checked")
        analytics.setProperty(AnalyticsProperty.AvoidFreewaysEnabledProperty(checked))
        model.putAvoidFreewaysPreference(checked)
    }

    /**
     * The preference is written before the event is built, and the road-hazard flag is read back
     * from the model, so the event describes both current alert settings; for example, turning
     * speed control off while road hazards are on registers speedControlEnabled = false,
     * roadHazardsEnabled = true.
     */
    override fun onSpeedControlMapAlertSwitchChecked(checked: Boolean) {
        Timber.d("qqq onSpeedControlMapAlertSwitchChecked: $checked")
        analytics.setProperty(AnalyticsProperty.SpeedCamerasMapAlertsEnabledProperty(checked))
        model.putSpeedControlMapAlertsPreference(checked)
        eventProvider.register(
            WarningEvent.NotificationPreferenceChanged(
                speedControlEnabled = checked,
                roadHazardsEnabled = model.getRoadHazardMapAlertsPreference()
            )
        )
    }

    /**
     * Mirrors the speed-control handler: the speed-control flag comes from the model so the event
     * carries the full pair, e.g. speed control on and road hazards switched off gives (true,
     * false).
     */
    override fun onRoadHazardMapAlertSwitchChecked(checked: Boolean) {
        Timber.d("qqq onRoadHazardMapAlertSwitchChecked: $checked")
        analytics.setProperty(AnalyticsProperty.RoadHazardsMapAlertsEnabledProperty(checked))
        model.putRoadHazardsMapAlertsPreference(checked)
        eventProvider.register(
            WarningEvent.NotificationPreferenceChanged(
                speedControlEnabled = model.getSpeedControlMapAlertPreference(),
                roadHazardsEnabled = checked,
            )
        )
    }


    override fun onViewReady() {
    }

    override fun onViewDestroyed() {
        analytics.trackEvent(AnalyticsEvent.SettingsPostEvent("SettingsPresenter.onViewDestroyed"))
        // The map settings patch is passed as a block to the navigation patch rather than called
        // directly, so when it runs depends on when UserSettingsManager invokes that block.
        settingsRepository.patchNavigationSettings {
            settingsRepository.patchMapSettings()
        }
        disposables.dispose()
    }
}
