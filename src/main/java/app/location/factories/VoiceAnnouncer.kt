package app.location.factories

import android.location.Location

/**
 * Speaks warnings aloud.
 */
interface VoiceAnnouncer {

    /**
     * The text spoken for a warning of [warningType] and [subType]: what it is, how far it is from
     * [userLoc] to [warningLoc], and where.
     */
    fun buildAnnouncement(
        warningType: Int,
        subType: Int,
        address: String,
        userLoc: Location,
        warningLoc: Location
    ): String

    /** Speaks [text]; each utterance is named [utteranceIdPrefix] followed by its time. */
    fun speak(text: String, utteranceIdPrefix: String)

    fun isLanguageAvailable(): Boolean
}
