/*
 * Contract for toggling spoken warnings and phone sounds and for reading and saving their sound
 * levels.
 */
package com.cyrinia.app.service.warnings

interface WarningSoundSettings {

    fun setSpokenWarningsEnabled(value: Boolean)

    fun isSpokenWarningsEnabled(): Boolean

    fun setPhoneSoundsEnabled(value: Boolean)

    fun isPhoneSoundsEnabled(): Boolean

    fun getPhoneSoundLevel(): Int

    fun getSoundLevel(): Int

    fun putPhoneSoundLevel(value: Int)

    fun putSoundLevel(value: Int)
}
