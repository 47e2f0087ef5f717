/*
 * Drives the phone alarms screen. It writes phone sound level and spoken-warning choices to the
 * settings model, patches them through UserSettingsManager, and plays test alerts either as a
 * spoken announcement or as a SoundPlayer sound. When the view is ready, the presenter pushes the
 * two spoken-warning flags into it. When a sound level is picked, it asks the view to re-check its
 * test buttons. A CountDownTimer repeats the phone sound patch two seconds after the latest level
 * change.
 */
package com.cyrinia.app.main.settings.phone_alarms

import android.location.Location
import android.os.CountDownTimer
import com.cyrinia.app.main.settings.SettingsContract
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.analytics.events.IdentifyUserImpl
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.analytics.AnalyticsListener
import app.colorscheme.ColorSchemeStore
import app.location.factories.VoiceAnnouncer
import app.sound.SoundPlayer
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PhoneAlarmsPresenter @Inject constructor(
    private val model: SettingsContract.Model,
    private val analytics: AnalyticsListener,
    private val settingsRepository: UserSettingsManager,
    private val cyriniaSoundPlayer: SoundPlayer,
    private val colorSchemeRepository: ColorSchemeStore,
    private val textToSpeechHelper: VoiceAnnouncer,
    private val identifyUser: UserIdentifier
) : BasePresenterImpl<PhoneAlarmsContract.View>(),
    PhoneAlarmsContract.Presenter {

    private val disposables = CompositeDisposable()

    /**
     * The cast to String picks Location's provider-name constructor, since a bare null would match
     * both the String and the Location overloads.
     */
    private fun generateTestLocation(lat: Double, lng: Double): Location {
        return Location(null as? String).apply {
            latitude = lat
            longitude = lng
        }
    }

    companion object {
        const val PATCH_DELAY = 2000L
        const val PATCH_DELAY_INTERVAL = 1000L
    }

    /**
     * Fires once, PATCH_DELAY ms after start; onTick runs every PATCH_DELAY_INTERVAL ms but does
     * nothing, so the interval only paces empty ticks.
     */
    private val countDownForPatching: CountDownTimer =
        object : CountDownTimer(PATCH_DELAY, PATCH_DELAY_INTERVAL) {
            override fun onFinish() {
                settingsRepository.patchPhoneSoundSettings()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }

    override val colorScheme: Int
        get() = colorSchemeRepository.colorScheme

    override val soundLevelOnPhone: Int
        get() = model.getPhoneSoundLevel()


    override fun isSoundOnPhoneEnabled(): Boolean {
        return model.getPhonesSoundPreference()
    }

    override fun isTTSLanguageSupported(): Boolean = textToSpeechHelper.isLanguageAvailable()

    override fun onColorSchemeSelected(scheme: Int) {
        colorSchemeRepository.setColorScheme(scheme)
        settingsRepository.patchMapSettings()
    }

    /**
     * Level 0 stores the phone-sound preference as off and any other level as on; e.g. picking 3
     * stores level 3 with the preference true.
     */
    override fun onPhoneSoundLevelSelected(level: Int) {
        model.putPhoneSoundLevel(level)
        identifyUser.updateValue(IdentifyUserImpl.UpdateValue.PHONE_SOUND)
        model.putPhoneSoundPreference((level != 0))
        settingsRepository.patchPhoneSoundSettings()
        // restart the delayed save
        countDownForPatching.cancel()
        countDownForPatching.start()
        onView {
            view.checkTestButtonStates()
        }
    }

    override fun onTestSound(address: String, warningType: Int) {
        //play alert on smartphone
        if (warningType == 1) analytics.trackEvent(AnalyticsEvent.SpeedCameraSoundTestEvent())
        else analytics.trackEvent(AnalyticsEvent.RoadHazardSoundTestEvent())

        // Spoken output needs both the feature flag and the user's spoken-warnings preference; if
        // either is off, the code falls back to a SoundPlayer sound chosen by warningType.
        if (model.isWarningSpokenEnabled() && model.getSpokenWarnings()) {
            // Fixed coordinates give the announcement the same user and warning positions on every
            // test.
            val userLoc = generateTestLocation(55.6690369, 12.5078888)
            val warningLoc = generateTestLocation(55.6709914, 12.5121373)
            // The sub-type is fixed at 0 for the test announcement.
            val announcement = textToSpeechHelper.buildAnnouncement(
                warningType = warningType,
                subType = 0,
                address = address,
                userLoc = userLoc,
                warningLoc = warningLoc
            )
            textToSpeechHelper.speak(announcement, "warning_")
        } else if (warningType == 1)
            cyriniaSoundPlayer.playSound(4)
        else cyriniaSoundPlayer.playSound(3)
    }


    override fun onViewReady() {
        onView {
            view.setSpokenWarningsEnabled(model.getSpokenWarnings())
            view.setSpokenWarningsEnabledFeatureManifest(
                model.isWarningSpokenEnabled()
            )
        }
    }

    override fun onViewDestroyed() {
        analytics.trackEvent(AnalyticsEvent.SettingsPostEvent("SettingsPresenter.onViewDestroyed"))
        disposables.dispose()
    }

    /**
     * Stores the preference, then calls patchSpokenWarnings on the repository.
     */
    override fun patchSpokenWarnings(enabled: Boolean) {
        model.putSpokenWarnings(enabled)
        settingsRepository.patchSpokenWarnings()
    }
}
