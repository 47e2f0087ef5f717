/*
 * Turns warnings into spoken phrases through the platform text-to-speech engine. The engine starts
 * asynchronously: its init callback sets ready and the language, and speak drops text until that
 * has happened. Each utterance ducks SoundPlayer's volume first, and the progress listener
 * restores it when the utterance finishes or fails.
 */
package app.location.factories

import android.content.Context
import android.location.Location
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.sound.SoundPlayer
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.utils.location.DistanceFormatter
import com.cyrinia.app.utils.location.LanguageProvider

/**
 * [VoiceAnnouncer] over Android's TextToSpeech, in the language the app supports for the user.
 * Other sounds are ducked while it speaks.
 */
class TtsVoiceAnnouncer(
    private val distanceFormatter: DistanceFormatter,
    private val context: Context,
    private val soundPlayer: SoundPlayer,
    private val localeProvider: LanguageProvider,
    private val navigationSettingsRepository: NavigationSettingsRepository
) : VoiceAnnouncer {

    /**
     * Stays false until the engine reports SUCCESS; the init callback writes it and speak reads
     * it.
     */
    private var ready = false

    private val textToSpeech: TextToSpeech = TextToSpeech(context) { status ->
        ready = status == TextToSpeech.SUCCESS
        if (ready) {
            textToSpeech.language = localeProvider.getSupportedLanguage()
        }
    }.apply {
        setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) = Unit

            override fun onDone(utteranceId: String?) = soundPlayer.restoreVolume()

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) = soundPlayer.restoreVolume()
        })
    }

    /**
     * Joins the non-null parts with ", " in this order: the pin text when PinV3 has one for the
     * type, then the formatted distance in metres from Location.distanceTo, then the address if it
     * is not blank. A blank address with a known type gives just the first two parts.
     */
    override fun buildAnnouncement(
        warningType: Int,
        subType: Int,
        address: String,
        userLoc: Location,
        warningLoc: Location
    ): String = listOfNotNull(
        PinV3.getPinText(warningType, subType)?.let { context.getString(it) },
        distanceFormatter.format(userLoc.distanceTo(warningLoc)),
        address.takeIf { it.isNotBlank() }
    ).joinToString(", ")

    override fun speak(text: String, utteranceIdPrefix: String) {
        if (!ready) return
        soundPlayer.duck()
        // QUEUE_FLUSH drops any text still queued, and the time suffix gives each utterance its
        // own id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceIdPrefix + System.currentTimeMillis())
    }

    override fun isLanguageAvailable(): Boolean =
        textToSpeech.isLanguageAvailable(localeProvider.getSupportedLanguage()) >= TextToSpeech.LANG_AVAILABLE
}
