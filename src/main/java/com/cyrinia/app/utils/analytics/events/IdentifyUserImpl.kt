/*
 * Sends the signed-in user's profile and warning settings to the CdpClient as identity traits.
 * identify sends the full trait set under the user's id, once per client identification or again
 * when forced. updateValue later resends, with a null id, only the traits touched by one setting
 * change. Both paths read each value fresh from its repository at call time and use the same trait
 * keys, so a partial update overwrites the trait that the full identify set.
 */
package com.cyrinia.app.utils.analytics.events

import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.service.warnings.WarningPreferences
import com.cyrinia.app.service.warnings.WarningSoundSettings
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.WarnDistanceCalculator
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.network.review.ReviewRepository
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject
import app.warnings.preventive.PreventiveWarningsSettings
import userinfo.UserInfoRepository

class IdentifyUserImpl @Inject constructor(
    val userInfoRepository: UserInfoRepository,
    val authenticationRepository: AuthSessionStore,
    private val rudderStack: CdpClient,
    private val speedCameraRepository: SpeedCameraNotificationRepository,
    private val roadHazardRepository: RoadHazardNotificationRepository,
    private val reviewRepository: ReviewRepository,
    private val preventiveWarningsRepository: PreventiveWarningsSettings,
    private val warningTimeRepository: WarningPreferences,
    private val soundLevelRepository: WarningSoundSettings,
    private val countryCodeValidator: CountryCodeValidator
) : UserIdentifier {

    /**
     * Trait labels for the preventive exceed type.
     */
    companion object {
        private const val KMH = "kmh"
        private const val PERCENTAGE = "percentage"
    }

    /**
     * Each entry selects which traits updateValue resends. WARNING_TYPE_SELECTED resends both
     * warning traits, because switching the type moves the -1 from one of them to the other.
     */
    enum class UpdateValue() {
        RoadHazard,
        SpeedCamera,
        UserInfo,
        Email,
        Review,
        Preventive,
        WARNING_DISTANCE_METERS,
        WARNING_DISTANCE_SECONDS,
        CO_DRIVER_SOUND,
        WARNING_TYPE_SELECTED,
        PHONE_SOUND,
        PREVENTIVE_WARNINGS_EXCEED_TYPE,
        PREVENTIVE_WARNINGS_EXCEED_VALUE,
        PREVENTIVE_WARNINGS_DEVICE_ENABLED,
        PREVENTIVE_WARNINGS_PHONE_ENABLED,
    }

    // Returns the selected warning option, or -1 when the selected type does not match the requested one
    private fun getWarningDistance(distanceInMeters: Boolean): Any {
        // Ordinal 0 of the distance type selects a distance option and ordinal 1 selects a time
        // option, and the same stored index is used for whichever list applies.
        val type = warningTimeRepository.getWarningDistanceType().ordinal
        val index = warningTimeRepository.getWarningTimeIndex()

        if (distanceInMeters) {
            if (type == 0) {
                // For US or GB the index picks from the miles factors instead of the meters
                // options, so index 2 reads element 2 of the miles list.
                if (countryCodeValidator.isUsOrGb()) {
                    return WarnDistanceCalculator.getMilesFactors()[index]
                }
                return WarnDistanceCalculator.getMetersOptions()[index]
            }
        } else {
            if (type == 1) {
                return WarnDistanceCalculator.getSecondsOptions()[index]
            }
        }

        // Reached when the stored type differs from the one asked for. With type ordinal 1,
        // getWarningDistance(true) gives -1 while getWarningDistance(false) gives the seconds
        // option at the index.
        return -1
    }

    /**
     * Sends the given traits through identify with a null user id instead of the signed-in user's
     * id.
     */
    private fun updateTrait(trait: Map<String, Any>) =
        rudderStack.identify(null, trait)

    override fun identify(force: Boolean) {
        // Without a stored user id nothing is sent, even when force is set.
        val userId = authenticationRepository.userId ?: return
        // An exceed type of 0 sends "kmh", and 1 or any other value sends "percentage".
        val warningExceedType = preventiveWarningsRepository.preventiveWarningsExceedType.let {
            if (it == 0) KMH else PERCENTAGE
        }

        // When isIdentified is true the send is skipped, so traits changed since then reach the
        // client only through updateValue or a forced call.
        if (!rudderStack.isIdentified() || force) {
            // These keys must match the ones in updateValue so that partial updates replace these
            // traits. The distance and time settings both come from getWarningDistance, so at most
            // one of them holds a real option and the other is -1.
            val map = mapOf(
                "firstName" to userInfoRepository.firstName,
                "lastName" to userInfoRepository.lastName,
                "gender" to userInfoRepository.pronouns,
                "emailAddress" to userInfoRepository.email,
                "roadHazardsEnabled" to roadHazardRepository.areNotificationsEnabled(),
                "speedCameraEnabled" to speedCameraRepository.areNotificationsEnabled(),
                "reviewEnabled" to reviewRepository.isReviewWarningCategorizationEnabled(),
                "preventiveEnabled" to preventiveWarningsRepository.arePreventiveWarningsEnabled(),
                "warningDistanceSetting" to getWarningDistance(true),
                "warningTimeSetting" to getWarningDistance(false),
                "soundPhoneSetting" to soundLevelRepository.getPhoneSoundLevel(),
                "soundCoDriverSetting" to soundLevelRepository.getSoundLevel(),
                "preventiveExceedTypeSetting" to warningExceedType,
                "preventiveExceedValueSetting" to preventiveWarningsRepository.preventiveWarningsExceedValue,
                "preventiveSoundCoDriverEnabled" to preventiveWarningsRepository.isPreventiveWarningsDeviceNotificationEnabled,
                "preventiveSoundPhoneEnabled" to preventiveWarningsRepository.isPreventiveWarningsPhoneNotificationEnabled,
            )
            rudderStack.identify(userId, map)
        }
    }

    /**
     * Reads only the settings for the given entry and sends them as a partial trait map, without
     * checking for a user id or an earlier identify.
     */
    override fun updateValue(value: UpdateValue) {
        when (value) {
            UpdateValue.RoadHazard -> updateTrait(mapOf("roadHazardsEnabled" to roadHazardRepository.areNotificationsEnabled()))
            UpdateValue.SpeedCamera -> updateTrait(mapOf("speedCameraEnabled" to speedCameraRepository.areNotificationsEnabled()))
            // Resends all three name traits in one map, with pronouns under the gender key as in
            // identify.
            UpdateValue.UserInfo -> updateTrait(
                mapOf(
                    "firstName" to userInfoRepository.firstName,
                    "lastName" to userInfoRepository.lastName,
                    "gender" to userInfoRepository.pronouns
                )
            )

            UpdateValue.Email -> updateTrait(mapOf("emailAddress" to userInfoRepository.email))
            UpdateValue.Review -> updateTrait(mapOf("reviewEnabled" to reviewRepository.isReviewWarningCategorizationEnabled()))
            UpdateValue.Preventive -> updateTrait(mapOf("preventiveEnabled" to preventiveWarningsRepository.arePreventiveWarningsEnabled()))
            UpdateValue.WARNING_DISTANCE_METERS -> updateTrait(mapOf("warningDistanceSetting" to getWarningDistance(true)))
            UpdateValue.WARNING_DISTANCE_SECONDS -> updateTrait(mapOf("warningTimeSetting" to getWarningDistance(false)))
            UpdateValue.PHONE_SOUND -> updateTrait(mapOf("soundPhoneSetting" to soundLevelRepository.getPhoneSoundLevel()))
            UpdateValue.CO_DRIVER_SOUND -> updateTrait(mapOf("soundCoDriverSetting" to soundLevelRepository.getSoundLevel()))
            UpdateValue.WARNING_TYPE_SELECTED -> updateTrait(
                mapOf(
                    "warningTimeSetting" to getWarningDistance(false),
                    "warningDistanceSetting" to getWarningDistance(true),
                )
            )

            // Uses the same 0-to-kmh mapping as identify, written inline.
            UpdateValue.PREVENTIVE_WARNINGS_EXCEED_TYPE -> updateTrait(
                mapOf(
                    "preventiveExceedTypeSetting" to
                        if (preventiveWarningsRepository.preventiveWarningsExceedType == 0) KMH else PERCENTAGE
                )
            )
            // The exceed value is converted to Double here, while identify sends it as read.
            UpdateValue.PREVENTIVE_WARNINGS_EXCEED_VALUE -> updateTrait(
                mapOf(
                    "preventiveExceedValueSetting" to preventiveWarningsRepository.preventiveWarningsExceedValue.toDouble()
                )
            )

            UpdateValue.PREVENTIVE_WARNINGS_DEVICE_ENABLED -> updateTrait(
                mapOf(
                    "preventiveSoundCoDriverEnabled" to preventiveWarningsRepository.isPreventiveWarningsDeviceNotificationEnabled
                )
            )

            UpdateValue.PREVENTIVE_WARNINGS_PHONE_ENABLED -> updateTrait(
                mapOf(
                    "preventiveSoundPhoneEnabled" to preventiveWarningsRepository.isPreventiveWarningsPhoneNotificationEnabled
                )
            )
        }
    }
}
