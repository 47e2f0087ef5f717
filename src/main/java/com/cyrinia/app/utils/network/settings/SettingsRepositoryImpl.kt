/*
 * Keeps the app's locally stored user settings in step with a remote settings service, and also
 * loads user profile info and a feature manifest. Each patch method reads current values from the
 * local repositories, wraps them in a request body and hands it to updateSettings. On success,
 * updateSettings feeds the settings the server returns back through applySettings, so the local
 * stores take the server's values. fetchSettings uses the same applySettings path for a full
 * download, while feature flags go from fetchAppFeatureManifest into applyAppFeatureManifestData.
 * All network work runs as RxJava subscriptions whose failures are only logged.
 */
package com.cyrinia.app.utils.network.settings

import app.analytics.AnalyticsListener
import app.analytics.AnalyticsProperty
import android.os.Build
import app.colorscheme.ColorSchemeStore
import com.cyrinia.app.main.settings.AdvanceSettingsRepository
import com.cyrinia.app.main.settings.DeveloperSettingsRepository
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.main.settings.TrackingSettingsRepository
import com.cyrinia.app.main.settings.WarnDistanceType
import com.cyrinia.app.main.settings.preventive_warnings.ExceedType
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningPreferences
import com.cyrinia.app.service.warnings.WarningSoundSettings
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepository
import com.cyrinia.app.utils.analytics.events.UserIdentifier
import com.cyrinia.app.utils.location.LanguageProvider
import com.cyrinia.app.utils.network.review.ReviewRepository
import app.feature.FeatureManifestApi
import app.feature.SettingsStore
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import manifest.AppFeatureManifestData
import user.payload.UserInfoDataPatch
import user.payload.UserSettingsBody
import app.settings2.SudoSettings
import app.warnings.preventive.PreventiveWarningsSettings
import timber.log.Timber
import userinfo.UserInfoRepository

class SettingsRepositoryImpl @Inject constructor(
    private val navigationSettingsRepository: NavigationSettingsRepository,
    private val speedCameraRepository: SpeedCameraNotificationRepository,
    private val roadHazardRepository: RoadHazardNotificationRepository,
    private val advanceSettingsRepository: AdvanceSettingsRepository,
    private val warningTimeRepository: WarningPreferences,
    private val soundLevelRepository: WarningSoundSettings,
    private val localeProvider: LanguageProvider,
    private val settingsService: UserSettingsApi,
    private val developerSettingsRepository: DeveloperSettingsRepository,
    private val specialPermissionsRepository: SudoSettings,
    private val privacySettingsRepository: PrivacySettingsRepository,
    private val userInfoRepository: UserInfoRepository,
    private val trackingSettingsRepository: TrackingSettingsRepository,
    private val eventProvider: WarningEventProvider,
    private val userInfoService: UserInfoApi,
    private val deleteUserService: UserDeleteApi,
    private val analytics: AnalyticsListener,
    private val appFeatureManifestService: FeatureManifestApi,
    private val appFeatureManifestRepository: SettingsStore,
    private val colorSchemeRepository: ColorSchemeStore,
    private val reviewRepository: ReviewRepository,
    private val favoriteDestinationsRepository: FavoriteDestinationRepository,
    private val preventiveWarningsRepository: PreventiveWarningsSettings,
    private val identifyUser: UserIdentifier
) : UserSettingsManager {

    // Holds the body of the most recent updateSettings call: either a caller's map or a one-entry
    // map keyed by the section path. Being lateinit, reading it before updateSettings first
    // assigns it throws UninitializedPropertyAccessException.
    private lateinit var settingsMap: Any
    // Applies only the sections present in the body, so a null section leaves its local values
    // alone. Inside a present section, each null field is reset to the default given in its apply
    // method. limitFactor, limitFactorBase and soundLevelOnPhone are converted with toInt before
    // use.
    private fun applySettings(data: UserSettingsBody) {
        data.navigation?.let { applyNavigationSettings(it) }
        data.developer?.let { applyDeveloperSettings(it) }
        data.limitFactor?.let { applyLimitFactor(it.toInt()) }
        data.limitFactorBase?.let { applyLimitFactorBase(it.toInt()) }
        data.soundOnPhone?.let { applySoundOnPhone(it) }
        data.soundOnHFP?.let { applySoundOnHfp(it) }
        data.privacySettings?.let { applyPrivacySettings(it) }
        data.user?.let { applyUserSettings(it) }
        data.device?.let { applyDeviceSettings(it) }
        data.notifications?.let { applyNotificationSettings(it) }
        data.map?.let { applyMapSettings(it) }
        data.warningDistance?.let { applyWarningDistance(it) }
        data.soundLevelOnPhone?.let { applySoundLevelOnPhone(it.toInt()) }
        data.tracking?.let { applyTrackingSettings(it) }
        data.spokenWarnings?.let { applySpokenWarnings(it) }
        data.warningCategorization?.let { applyWarningCategorization(it) }
        data.preventiveWarnings?.let { applyPreventiveWarningsSettings(it) }
    }

    // Stores the preventive-warning section. exceedType travels as a lowercase enum name but is
    // stored locally as the ExceedType ordinal, which is the reverse of what
    // patchPreventiveWarnings does.
    private fun applyPreventiveWarningsSettings(preventiveWarnings: UserSettingsBody.PreventiveWarnings) {
        Timber.d("qqq user/settings preventiveWarnings: $preventiveWarnings")
        preventiveWarningsRepository.setPreventiveWarningsEnabled(
            preventiveWarnings.enabled ?: false
        )
        // The name is upper-cased with Locale.ROOT and looked up with valueOf, so it must match a
        // constant name ignoring case, or valueOf throws IllegalArgumentException. A missing value
        // falls back to "km", which is looked up as KM.
        preventiveWarningsRepository.preventiveWarningsExceedType = (
            ExceedType.valueOf(
                (preventiveWarnings.exceedType ?: "km").uppercase(
                    Locale.ROOT
                )
            ).ordinal
        )
        // A missing exceedValue stores 0f, and each missing sound flag below stores false.
        preventiveWarningsRepository.preventiveWarningsExceedValue = (
            preventiveWarnings.exceedValue ?: 0f
        )
        preventiveWarningsRepository
            .isPreventiveWarningsDeviceNotificationEnabled = (
                preventiveWarnings.soundOnDevice ?: false
            )
        preventiveWarningsRepository
            .isPreventiveWarningsPhoneNotificationEnabled = (
                preventiveWarnings.soundOnPhone ?: false
            )
    }

    // A missing review flag counts as enabled.
    private fun applyWarningCategorization(warningCategorization: UserSettingsBody.WarningCategorization) {
        reviewRepository.setReviewWarningCategorizationEnabled(
            warningCategorization.review ?: true
        )
    }

    // Missing fields reset tracking to off, the log frequency to 1 and the send frequency to 50.
    private fun applyTrackingSettings(tracking: UserSettingsBody.Tracking) {
        trackingSettingsRepository.putAllowTracking(tracking.allowTracking ?: false)
        trackingSettingsRepository.putLogFrequency(tracking.logFrequency ?: 1)
        trackingSettingsRepository.putSendFrequency(tracking.sendFrequency ?: 50)
    }

    // A null or blank email never overwrites the stored one, and no other user field is touched
    // here.
    private fun applyUserSettings(user: UserSettingsBody.User) {
        if (!user.email.isNullOrBlank()) {
            userInfoRepository.email = user.email
        }
    }

    // Missing values default to connection notification off, green flash on, sound level 3 and
    // connection optimization on. The sound level goes to the sound settings store and the rest to
    // the advanced settings store.
    private fun applyDeviceSettings(device: UserSettingsBody.Device) {
        advanceSettingsRepository.putConnectionSuccessfulNotificationPreference(
            device.connectionNotification ?: false
        )
        advanceSettingsRepository.putGreenBlinkStatusPreference(device.greenFlash ?: true)
        soundLevelRepository.putSoundLevel(device.soundLevel ?: 3)
        advanceSettingsRepository.putConnectionOptimizationState(
            device.connectionOptimization ?: true
        )
    }

    // Every missing privacy flag defaults to enabled.
    private fun applyPrivacySettings(privacySettings: UserSettingsBody.PrivacySettings) {
        privacySettingsRepository.setMarketingEnabled(privacySettings.marketing ?: true)
        privacySettingsRepository.setProductNewsEnabled(privacySettings.productNews ?: true)
        privacySettingsRepository.setNotificationNewsEnabled(
            privacySettings.pushNotification ?: true
        )
    }

    // A missing mapAlwaysEnabled defaults to true and a missing bypass to false.
    private fun applyDeveloperSettings(developer: UserSettingsBody.Developer) {
        specialPermissionsRepository.setSudoMapEnabled(developer.mapAlwaysEnabled ?: true)
        developerSettingsRepository.putBypassEnabled(developer.bypass ?: false)
    }

    // Stores the factor as the limit factor base on SudoSettings, using 1 when null.
    private fun applyLimitFactorBase(factor: Int?) {
        Timber.d("qqq user/settings limitFactorBase: $factor")
        specialPermissionsRepository.setLimitFactorBase(factor ?: 1)
    }

    // limitFactor is stored as the sudo lower-area-for-pins value, which is the same property
    // patchLimitFactor sends back under "limitFactor".
    private fun applyLimitFactor(factor: Int?) {
        Timber.d("qqq user/settings limitFactor: $factor")
        specialPermissionsRepository.setSudoLowerAreaForPins(factor ?: 1)
    }

    private fun applySoundOnHfp(soundOnHfp: Boolean) {}

    // A missing flag enables phone sounds.
    private fun applySoundOnPhone(soundOnPhone: Boolean?) {
        Timber.d("qqq user/settings soundOnPhone: $soundOnPhone")
        soundLevelRepository.setPhoneSoundsEnabled(soundOnPhone ?: true)
    }

    // A missing flag disables spoken warnings.
    private fun applySpokenWarnings(spokenWarnings: Boolean?) {
        soundLevelRepository.setSpokenWarningsEnabled(spokenWarnings ?: false)
    }

    // The distance type arrives as an int and is converted with WarnDistanceType.fromInt, using 0
    // when missing. The index is stored as given, or 0 when missing. patchWarningDistance converts
    // the type back with toInt.
    private fun applyWarningDistance(data: UserSettingsBody.WarningDistance) {
        Timber.d("qqq user/settings warning distance: $data")
        warningTimeRepository.putWarningDistanceType(
            WarnDistanceType.fromInt(data.type ?: 0)
        )
        warningTimeRepository.putWarningTimeIndex(data.index ?: 0)
    }

    // When no level is given, it is derived from the stored phone-sound flag: 2 if phone sounds
    // are enabled, otherwise 0.
    private fun applySoundLevelOnPhone(soundPhoneLevel: Int?) {
        Timber.d("qqq user/settings soundPhoneLevel: $soundPhoneLevel")
        val phoneSoundLevel =
            soundPhoneLevel ?: if (soundLevelRepository.isPhoneSoundsEnabled()) 2 else 0
        soundLevelRepository.putPhoneSoundLevel(phoneSoundLevel)
    }

    // Both notification kinds default to enabled when missing.
    private fun applyNotificationSettings(data: UserSettingsBody.Notifications) {
        Timber.d("qqq user/settings notifications: ${data.speedTraps}, ${data.roadHazards}")
        speedCameraRepository.putAreNotificationsEnabled(data.speedTraps ?: true)
        roadHazardRepository.putAreNotificationsEnabled(data.roadHazards ?: true)
    }

    // Missing map alert flags default to enabled, and a missing color theme stores scheme 1.
    private fun applyMapSettings(data: UserSettingsBody.Map) {
        Timber.d("qqq user/settings map: ${data.speedTraps}, ${data.roadHazards}")
        speedCameraRepository.putAreMapAlertsEnabled(data.speedTraps ?: true)
        roadHazardRepository.putAreMapAlertsEnabled(data.roadHazards ?: true)
        colorSchemeRepository.setColorScheme(data.colorTheme ?: 1)
    }

    // Each missing navigation flag defaults to true. A missing favorites list saves an empty list
    // in place of the favorites.
    private fun applyNavigationSettings(data: UserSettingsBody.Navigation) {
        Timber.d("qqq user/settings navigation settings $data")
        navigationSettingsRepository.putIsVoiceAssistanceEnabled(data.soundOn ?: true)
        navigationSettingsRepository.putAvoidTollsEnabled(data.avoidTolls ?: true)
        navigationSettingsRepository.putAvoidFerriesEnabled(data.avoidFerries ?: true)
        navigationSettingsRepository.putAvoidFreewaysEnabled(data.avoidFreeways ?: true)
        favoriteDestinationsRepository.saveFavorites(
            data.favorites ?: emptyList()
        )
    }

    // Copies each flag from the manifest's inner data object into SettingsStore. A missing flag
    // becomes false, except beaconScanner, which becomes true.
    private fun applyAppFeatureManifestData(data: AppFeatureManifestData) {
        appFeatureManifestRepository.isTermsEnabled = (data.data.terms ?: false)
        appFeatureManifestRepository.isNavigationEnabled = (data.data.navigation ?: false)
        appFeatureManifestRepository.isFirmwareUpdateEnabled = (data.data.firmwareUpdate ?: false)
        appFeatureManifestRepository.setSegmentEnabled(data.data.segment ?: false)
        appFeatureManifestRepository.isBatteryLowSoundChangedEnabled = (
            data.data.batteryLowSoundChanged ?: false
        )
        appFeatureManifestRepository.isFirmwareUpdateLoopEnabled = (
            data.data.firmwareUpdateLoop ?: false
        )
        appFeatureManifestRepository.isOnboardStateEnabled = (data.data.onboarding ?: false)
        appFeatureManifestRepository.setBluetoothLoggingEnabled(
            data.data.bluetoothLogging ?: false
        )
        appFeatureManifestRepository.isSpokenWarningsEnabled = (
            data.data.spokenWarnings ?: false
        )
        // Always enabled, not taken from the manifest
        appFeatureManifestRepository.isPinsV3Enabled = (
            true
        )
        appFeatureManifestRepository.isBeaconScannerEnabled = (
            data.data.beaconScanner ?: true
        )
        appFeatureManifestRepository.isCoDriver2Enabled = (
            data.data.codriver2SupportEnabled ?: false
        )
        appFeatureManifestRepository.isCoDriver2AdvertisementEnabled = (
            data.data.codriver2AdvertisementEnabled ?: false
        )
        appFeatureManifestRepository.isCategorizationEnabled = (
            data.data.warningCategorization ?: false
        )
        appFeatureManifestRepository.isWarnOnRouteEnabled = (
            data.data.onlyWarnOnRoute ?: false
        )
        appFeatureManifestRepository.setBypassNavigationChecks(
            data.data.bypassNavigationChecks ?: false
        )

        appFeatureManifestRepository.isBypassOnboardingVideos = (
            data.data.bypassOnboardingVideos ?: false
        )
        // Always disabled, not taken from the manifest
        appFeatureManifestRepository.setPreventiveWarningEnabled(false)
    }

    private fun currentColorScheme(): Int {
        return colorSchemeRepository.colorScheme
    }

    // Sends one settings section and, on success, applies the server's response body to the local
    // stores before calling onSuccess. On error it only logs, so onSuccess is not called. A Map
    // argument is sent as the whole body and path is ignored, as in patchPhoneSoundSettings.
    // Anything else is wrapped, so a limit factor of 3 is sent as {"limitFactor": 3}.
    private fun updateSettings(data: Any?, path: String, onSuccess: () -> Unit) {
        settingsMap =
            if (data is Map<*, *>) {
                data
            } else {
                mapOf(path to data)
            }

        // The handle is declared before subscribe so the success lambda can dispose of the
        // subscription through it once subscribe has returned.
        var disposable: Disposable? = null
        disposable = settingsService.updateSettings(settingsMap)
            .subscribe({
                disposable?.dispose()
                disposable = null
                // Applying the response means any values the server returns replace the ones that
                // were just read from local storage and sent.
                applySettings(it)
                Timber.d("qqq user/settings patch success")
                onSuccess()
            }, {
                Timber.e("qqq user/settings patch error: ${it.localizedMessage}")
            })
    }

    // Sends the three privacy flags under "privacySettings", with nothing to run after success.
    override fun patchPrivacySettings() {
        updateSettings(
            UserSettingsBody.PrivacySettings(
                productNews = privacySettingsRepository.isProductNewsEnabled(),
                marketing = privacySettingsRepository.isMarketingEnabled(),
                pushNotification = privacySettingsRepository.isNotificationNewsEnabled()
            ),
            "privacySettings"
        ) {
        }
    }

    // Both phone sound values go as top-level keys in one map, so updateSettings sends the map as
    // is and the empty path is not used.
    override fun patchPhoneSoundSettings() {
        val map = mapOf(
            "soundOnPhone" to soundLevelRepository.isPhoneSoundsEnabled(),
            "soundLevelOnPhone" to soundLevelRepository.getPhoneSoundLevel()
        )
        updateSettings(map, "") { }
    }

    // Deletes the account, then calls onSuccess before disposing of the subscription. A failure is
    // only logged, and onSuccess is not called.
    override fun deleteUser(onSuccess: () -> Unit) {
        var disposable: Disposable? = null
        disposable = deleteUserService.deleteUser()
            .subscribe({
                Timber.d("qqq delete user")
                onSuccess()
                disposable?.dispose()
            }, {
                Timber.e("qqq user/delete error DEL: ${it.localizedMessage}")
            })
    }

    // Sends the review categorization flag under "warningCategorization".
    override fun patchWarningCategorization() {
        updateSettings(
            UserSettingsBody.WarningCategorization(reviewRepository.isReviewWarningCategorizationEnabled()),
            "warningCategorization"
        ) {}
    }

    // Loads the feature manifest for a fixed app version string and the device's Android release,
    // applies it, and reports true or false through success. isPinsV3Enabled is read before and
    // after applying. Because applying always sets it to true, the warning events fire only when
    // it was false before: false then true registers FirmwareUpdateFinished and ForceSync, while
    // true then true registers nothing.
    override fun fetchAppFeatureManifest(success: (Boolean) -> Unit) {
        val prevEnabled = appFeatureManifestRepository.isPinsV3Enabled
        appFeatureManifestService
            .getAppFeatureManifest(
                appVersion = "4.1.3",
                osVersion = Build.VERSION.RELEASE
            ).doOnSuccess({
                applyAppFeatureManifestData(it)
                val newEnabledState = appFeatureManifestRepository.isPinsV3Enabled
                if (prevEnabled != newEnabledState) {
                    eventProvider.register(WarningEvent.FirmwareUpdateFinished())
                    eventProvider.register(WarningEvent.ForceSync())
                }
                success(true)
                Timber.d("qqq /app/featureManifest success $it")
            })
            .doOnError({
                success(false)
                Timber.e("qqq /app/featureManifest error GET: ${it.localizedMessage}")
            })
            .ignoreElement()
            .subscribe({}, {})
    }

    // The Device body is built from positional arguments, so their order must follow the
    // constructor's parameter order.
    override fun patchDeviceSettings() {
        updateSettings(
            UserSettingsBody.Device(
                advanceSettingsRepository.getConnectionSuccessfulNotificationPreference(),
                advanceSettingsRepository.getGreenBlinkStatusPreference(),
                soundLevelRepository.getSoundLevel(),
                advanceSettingsRepository.getConnectionOptimizationState()
            ),
            "device"
        ) {
        }
    }

    // Sends the speed-trap and road-hazard notification flags under "notifications".
    override fun patchNotificationSettings() {
        updateSettings(
            UserSettingsBody.Notifications(
                speedTraps = speedCameraRepository.areNotificationsEnabled(),
                roadHazards = roadHazardRepository.areNotificationsEnabled(),
            ),
            "notifications"
        ) {
        }
    }

    // The optional success callback runs only after the server has accepted the patch and its
    // response has been applied. Favorites are sent together with the route preferences.
    override fun patchNavigationSettings(success: (() -> Unit)?) {
        updateSettings(
            UserSettingsBody.Navigation(
                soundOn = navigationSettingsRepository.isVoiceAssistanceEnabled(),
                avoidTolls = navigationSettingsRepository.isAvoidTollsEnabled(),
                avoidFreeways = navigationSettingsRepository.isAvoidFreewaysEnabled(),
                avoidFerries = navigationSettingsRepository.isAvoidFerriesEnabled(),
                favorites = favoriteDestinationsRepository.getSavedFavorites()
            ),
            "navigation"
        ) { success?.invoke() }
    }

    // Sends the map alert flags and the current color scheme under "map".
    override fun patchMapSettings() {
        updateSettings(
            UserSettingsBody.Map(
                speedTraps = speedCameraRepository.areMapAlertsEnabled(),
                roadHazards = roadHazardRepository.areMapAlertsEnabled(),
                colorTheme = currentColorScheme()
            ),
            "map"
        ) {
        }
    }

    // Sends the profile with the language from LanguageProvider and the country of the default
    // Locale. onFinish receives true on success and false on error, and the subscription is
    // disposed of first in both cases.
    override fun updateProfile(
        firstName: String,
        lastName: String,
        pronouns: Int?,
        onFinish: (Boolean) -> Unit
    ) {
        var disposable: Disposable? = null
        val dataPatch = UserInfoDataPatch(
            pronouns = pronouns,
            firstName = firstName,
            lastName = lastName,
            language = localeProvider.getLanguage(),
            country = Locale.getDefault().country
        )
        Timber.d("qqq update user info : $dataPatch")
        disposable = userInfoService.updateInfo(dataPatch)
            .subscribe({
                disposable?.dispose()
                disposable = null
                onFinish(true)
            }, {
                disposable?.dispose()
                disposable = null
                Timber.e("qqq user/info error PATCH: ${it.localizedMessage}")
                onFinish(false)
            })
    }

    // Converts the stored distance type back to an int with toInt, the reverse of fromInt in
    // applyWarningDistance.
    override fun patchWarningDistance() {
        val type = WarnDistanceType.toInt(
            warningTimeRepository.getWarningDistanceType()
        )
        val index = warningTimeRepository.getWarningTimeIndex()
        updateSettings(
            UserSettingsBody.WarningDistance(index, type),
            "warningDistance"
        ) {
        }
    }

    // Sends the bare value, which updateSettings wraps as {"limitFactor": value}.
    override fun patchLimitFactor() {
        updateSettings(
            specialPermissionsRepository.sudoLowerAreaForPins,
            "limitFactor"
        ) {
        }
    }

    // Fetches profile info, and a null response skips every update and onSuccess. A blank or
    // missing email keeps the stored one, while first name, last name and pronouns are
    // overwritten. The names are also set as analytics properties before onSuccess runs. Errors
    // are only logged.
    override fun fetchUserInfo(onSuccess: () -> Unit) {
        var disposable: Disposable? = null
        disposable = userInfoService.getInfo()
            .subscribe({
                if (it != null) {
                    Timber.d("qqq getUserInfo $it")
                    if (!it.data.email.isNullOrBlank()) {
                        userInfoRepository.email = it.data.email
                    }
                    userInfoRepository.firstName = it.data.firstName
                    userInfoRepository.lastName = it.data.lastName
                    userInfoRepository.pronouns = it.data.pronouns

                    analytics.setProperty(
                        AnalyticsProperty.FirstNameProperty(it.data.firstName)
                    )
                    analytics.setProperty(
                        AnalyticsProperty.LastNameProperty(it.data.lastName)
                    )
                    onSuccess()
                }
                disposable?.dispose()
            }, {
                Timber.e("qqq user/info error GET: ${it.localizedMessage}")
            })
    }

    // Reads the five preventive-warning values and sends them under "preventiveWarnings".
    override fun patchPreventiveWarnings() {

        val preventiveWarningsEnabled = preventiveWarningsRepository
            .arePreventiveWarningsEnabled()
        // The stored ordinal is turned back into a lowercase enum name, so the ordinal of KM
        // becomes "km", matching what applyPreventiveWarningsSettings parses. The ordinal must lie
        // within ExceedType.values(), or indexing throws ArrayIndexOutOfBoundsException.
        val preventiveWarningsExceedType = ExceedType.values()[
            preventiveWarningsRepository
                .preventiveWarningsExceedType
        ].name.lowercase(Locale.ROOT)
        val preventiveWarningsExceedValue = preventiveWarningsRepository
            .preventiveWarningsExceedValue
        val preventiveWarningsDeviceNotificationEnabled = preventiveWarningsRepository
            .isPreventiveWarningsDeviceNotificationEnabled
        val preventiveWarningsPhoneNotificationEnabled = preventiveWarningsRepository
            .isPreventiveWarningsPhoneNotificationEnabled

        updateSettings(
            UserSettingsBody.PreventiveWarnings(
                enabled = preventiveWarningsEnabled,
                exceedType = preventiveWarningsExceedType,
                exceedValue = preventiveWarningsExceedValue,
                soundOnDevice = preventiveWarningsDeviceNotificationEnabled,
                soundOnPhone = preventiveWarningsPhoneNotificationEnabled
            ),
            "preventiveWarnings"
        ) {}
    }

    // Downloads the full settings and applies them through applySettings before calling onSuccess.
    // After that it registers a PinsCleared warning event and identifies the user. On error it
    // only logs, and none of these steps run.
    override fun fetchSettings(onSuccess: () -> Unit) {
        Timber.d("qqq user/settings GET")
        var disposable: Disposable? = null
        disposable = settingsService.getSettings()
            .subscribe({
                Timber.d("qqq user/settings GET response ${it.data}")
                applySettings(it.data)
                onSuccess()
                disposable?.dispose()
                disposable = null
                eventProvider.register(WarningEvent.PinsCleared())
                identifyUser.identify()
            }, {
                Timber.e("qqq user/settings error: ${it.localizedMessage}")
            })
    }

    // Sends the bare spoken-warnings flag, which updateSettings wraps as {"spokenWarnings":
    // value}.
    override fun patchSpokenWarnings() {
        updateSettings(
            soundLevelRepository.isSpokenWarningsEnabled(), "spokenWarnings"
        ) {}
    }

    companion object
}
