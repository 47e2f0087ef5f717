/*
 * Keeps the spoken-warning and phone-sound switches and two sound levels in PreferenceManager,
 * under the private keys declared at the end of this file.
 */
package com.cyrinia.app.service.warnings

import javax.inject.Inject
import app.preferences.PreferenceManager

class WarningSoundSettingsImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
) : WarningSoundSettings {

    override fun setSpokenWarningsEnabled(value: Boolean) =
        preferenceManager.putBoolean(SPOKEN_WARNINGS, value)

    override fun setPhoneSoundsEnabled(value: Boolean) =
        preferenceManager.putBoolean(PHONE_SOUNDS, value)

    /**
     * Phone sounds count as on until a value is saved.
     */
    override fun isPhoneSoundsEnabled(): Boolean = preferenceManager.getBoolean(PHONE_SOUNDS, true)

    /**
     * Unlike the phone sounds getter, this read passes no explicit default.
     */
    override fun isSpokenWarningsEnabled(): Boolean =
        preferenceManager.getFlag(SPOKEN_WARNINGS)

    /**
     * Both levels read as 2 until a value is saved.
     */
    override fun getPhoneSoundLevel(): Int = preferenceManager.getInt(SOUND_PHONE_LEVEL, 2)

    override fun getSoundLevel(): Int = preferenceManager.getInt(SOUND_LEVEL, 2)

    override fun putPhoneSoundLevel(value: Int) = preferenceManager.putInt(SOUND_PHONE_LEVEL, value)

    override fun putSoundLevel(value: Int) = preferenceManager.putInt(SOUND_LEVEL, value)
}

/**
 * File-level keys shared by the getters and setters above; renaming one stops its saved value from
 * being read.
 */
private const val PHONE_SOUNDS = "phone_sounds"
private const val SPOKEN_WARNINGS = "prefs_key_spoken_warnings"
private const val SOUND_PHONE_LEVEL = "phone_sounds_level"
private const val SOUND_LEVEL = "sound_level"
