/*
 * Implements the settings screen's model by forwarding every read and write to one injected store.
 * It holds no state of its own and caches nothing, so each getter reflects whatever the store
 * returns at call time. The work is split among sound settings, speed-camera and road-hazard
 * repositories, navigation and advance settings, preventive-warnings settings, warning
 * preferences, and the review, auth and version stores. Two getters replace null with a fallback
 * (an empty token, version "1"). All other values, including their ranges and defaults, pass
 * through unchanged as the stores decide. Setters and getters pair by the value they touch, not by
 * name: setPreventiveWarningsDistanceValue writes what getPreventiveWarningsExceedValue reads.
 */
package com.cyrinia.app.main.settings

import app.feature.SettingsStore
import app.warnings.preventive.PreventiveWarningsSettings
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.service.warnings.VersionStore
import com.cyrinia.app.service.warnings.WarningPreferences
import com.cyrinia.app.service.warnings.WarningSoundSettings
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.review.ReviewRepository
import javax.inject.Inject

/**
 * Eleven stores are injected, and each override below touches exactly one of them.
 */
class SettingsModel @Inject constructor(
    private val speedCameraRepository: SpeedCameraNotificationRepository,
    private val roadHazardRepository: RoadHazardNotificationRepository,
    private val advanceSettingsRepository: AdvanceSettingsRepository,
    private val warningTimeRepository: WarningPreferences,
    private val soundLevelRepository: WarningSoundSettings,
    private val authenticationRepository: AuthSessionStore,
    private val versionRepository: VersionStore,
    private val navigationSettingsRepository: NavigationSettingsRepository,
    private val featureManifestRepository: SettingsStore,
    private val reviewRepository: ReviewRepository,
    private val preventiveWarningsRepository: PreventiveWarningsSettings,
) : SettingsContract.Model {
    /**
     * Reads the spoken-warnings toggle from the sound settings, the same value putSpokenWarnings
     * writes.
     */
    override fun getSpokenWarnings(): Boolean {
        return soundLevelRepository.isSpokenWarningsEnabled()
    }

    /**
     * Reads the settings store's flag, a different source from getSpokenWarnings, and has no
     * setter here.
     */
    override fun isWarningSpokenEnabled(): Boolean = featureManifestRepository.isSpokenWarningsEnabled

    override fun putSpokenWarnings(enabled: Boolean) {
        soundLevelRepository.setSpokenWarningsEnabled(enabled)
    }

    /**
     * Maps a null token to an empty string so the view always gets a non-null value.
     */
    override fun getSettingsToken(): String {
        return authenticationRepository.getSettingsToken() ?: ""
    }

    /**
     * Reads the road-hazard repository's notification flag, the same flag putRoadHazardsPreference
     * writes.
     */
    override fun getRoadHazardsPreference(hardwareVersion: String): Boolean {
        return roadHazardRepository.areNotificationsEnabled()
    }

    override fun getRoadHazardMapAlertsPreference(): Boolean {
        return roadHazardRepository.areMapAlertsEnabled()
    }

    /**
     * Reads the speed-camera repository's notification flag, which putSpeedControlPreference
     * writes.
     */
    override fun getSpeedControlPreference(hardwareVersion: String): Boolean {
        return speedCameraRepository.areNotificationsEnabled()
    }

    /**
     * A null mode passes straight through to the caller.
     */
    override fun getMapModeSetting(): String? {
        return speedCameraRepository.getMapSettingsMode()
    }

    override fun putMapModeSetting(mode: String) {
        speedCameraRepository.putMapSettingsMode(mode)
    }

    override fun getSpeedControlMapAlertPreference(): Boolean {
        return speedCameraRepository.areMapAlertsEnabled()
    }

    override fun getGreenBlinkStatusPreference(): Boolean {
        return advanceSettingsRepository.getGreenBlinkStatusPreference()
    }

    override fun putRoadHazardsPreference(flag: Boolean) {
        roadHazardRepository.putAreNotificationsEnabled(flag)
    }

    override fun putRoadHazardsMapAlertsPreference(flag: Boolean) {
        roadHazardRepository.putAreMapAlertsEnabled(flag)
    }

    override fun putSpeedControlPreference(flag: Boolean) {
        speedCameraRepository.putAreNotificationsEnabled(flag)
    }

    override fun putGreenBlinkStatusPreference(flag: Boolean) {
        advanceSettingsRepository.putGreenBlinkStatusPreference(flag)
    }

    override fun putSpeedControlMapAlertsPreference(flag: Boolean) {
        speedCameraRepository.putAreMapAlertsEnabled(flag)
    }

    /**
     * When backed by AdvancedSettingsRepositoryImpl, this returns true whatever
     * putConnectionSuccessfulNotificationPreference stored.
     */
    override fun getConnectionSuccessfulNotificationPreference(): Boolean {
        return advanceSettingsRepository.getConnectionSuccessfulNotificationPreference()
    }

    override fun putConnectionSuccessfulNotificationPreference(flag: Boolean) {
        advanceSettingsRepository.putConnectionSuccessfulNotificationPreference(flag)
    }

    /**
     * The voice assistant setting lives in the navigation settings; with
     * NavigationSettingsRepositoryImpl it defaults to true.
     */
    override fun putVoiceAssistantPreference(flag: Boolean) {
        navigationSettingsRepository.putIsVoiceAssistanceEnabled(flag)
    }

    override fun getVoiceAssistantPreference(): Boolean {
        return navigationSettingsRepository.isVoiceAssistanceEnabled()
    }

    /**
     * Falls back to "1" when no hardware version was recorded, so the result is never null.
     */
    override fun getVersion(): String {
        return versionRepository.getLastHardwareVersion() ?: "1"
    }

    /**
     * Passes the sound level through without range checks; any limits are up to the sound settings
     * store.
     */
    override fun putSoundLevel(value: Int) {
        soundLevelRepository.putSoundLevel(value)
    }

    override fun getSoundLevel(): Int {
        return soundLevelRepository.getSoundLevel()
    }

    /**
     * Phone sounds have their own toggle and level, separate from the general sound level above.
     */
    override fun getPhonesSoundPreference(): Boolean {
        return soundLevelRepository.isPhoneSoundsEnabled()
    }

    override fun putPhoneSoundPreference(flag: Boolean) {
        soundLevelRepository.setPhoneSoundsEnabled(flag)
    }

    override fun putPhoneSoundLevel(value: Int) {
        soundLevelRepository.putPhoneSoundLevel(value)
    }

    override fun getPhoneSoundLevel(): Int {
        return soundLevelRepository.getPhoneSoundLevel()
    }

    override fun arePreventiveWarningsEnabled(): Boolean {
        return preventiveWarningsRepository.arePreventiveWarningsEnabled()
    }

    override fun setPreventiveWarningsEnabled(enabled: Boolean) {
        preventiveWarningsRepository.setPreventiveWarningsEnabled(enabled)
    }

    /**
     * The exceed type is an Int code stored as is; nothing here checks its value.
     */
    override fun getPreventiveWarningsExceedType(): Int {
        return preventiveWarningsRepository.preventiveWarningsExceedType
    }

    override fun setPreventiveWarningsExceedType(type: Int) {
        preventiveWarningsRepository.preventiveWarningsExceedType = type
    }

    override fun getPreventiveWarningsExceedValue(): Float {
        return preventiveWarningsRepository.preventiveWarningsExceedValue
    }

    /**
     * Writes the exceed value, the same property getPreventiveWarningsExceedValue reads, despite
     * the distance wording.
     */
    override fun setPreventiveWarningsDistanceValue(value: Float) {
        preventiveWarningsRepository.preventiveWarningsExceedValue = value
    }

    /**
     * Device and phone notifications are separate flags on the preventive-warnings settings, and
     * each is read and written directly as a property.
     */
    override fun isPreventiveWarningsDeviceNotificationEnabled(): Boolean {
        return preventiveWarningsRepository.isPreventiveWarningsDeviceNotificationEnabled
    }

    override fun setPreventiveWarningsDeviceNotificationEnabled(enabled: Boolean) {
        preventiveWarningsRepository.isPreventiveWarningsDeviceNotificationEnabled = enabled
    }

    override fun isPreventiveWarningsPhoneNotificationEnabled(): Boolean {
        return preventiveWarningsRepository.isPreventiveWarningsPhoneNotificationEnabled
    }

    override fun setPreventiveWarningsPhoneNotificationEnabled(enabled: Boolean) {
        preventiveWarningsRepository.isPreventiveWarningsPhoneNotificationEnabled = enabled
    }

    /**
     * The distance type and the time index both come from the warning preferences store.
     */
    override fun getWarningDistanceType(): WarnDistanceType {
        return warningTimeRepository.getWarningDistanceType()
    }

    override fun putWarningDistanceType(type: WarnDistanceType) {
        warningTimeRepository.putWarningDistanceType(type)
    }

    override fun getWarningTimeIndex(): Int {
        return warningTimeRepository.getWarningTimeIndex()
    }

    override fun putWarningTimeIndex(index: Int) {
        warningTimeRepository.putWarningTimeIndex(index)
    }

    /**
     * Route avoidances go to the navigation settings, where NavigationSettingsRepositoryImpl
     * defaults each one to false.
     */
    override fun putAvoidFreewaysPreference(flag: Boolean) {
        navigationSettingsRepository.putAvoidFreewaysEnabled(flag)
    }

    override fun getAvoidFreewaysPreference(): Boolean {
        return navigationSettingsRepository.isAvoidFreewaysEnabled()
    }

    override fun putAvoidTollsPreference(flag: Boolean) {
        navigationSettingsRepository.putAvoidTollsEnabled(flag)
    }

    override fun getAvoidTollsPreference(): Boolean {
        return navigationSettingsRepository.isAvoidTollsEnabled()
    }

    override fun putAvoidFerriesPreference(flag: Boolean) {
        navigationSettingsRepository.putAvoidFerriesEnabled(flag)

    }

    override fun getAvoidFerriesPreference(): Boolean {
        return navigationSettingsRepository.isAvoidFerriesEnabled()
    }

    /**
     * Warning categorization is held by the review repository, not by the warning stores.
     */
    override fun getWarningCategorizationPreference(): Boolean {
        return reviewRepository.isReviewWarningCategorizationEnabled()
    }

    override fun putWarningCategorizationPreference(flag: Boolean) {
        reviewRepository.setReviewWarningCategorizationEnabled(flag)
    }
}
