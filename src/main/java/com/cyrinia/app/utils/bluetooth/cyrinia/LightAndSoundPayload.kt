/*
 * Holds the lights and sound byte arrays for a device. The builder flattens each pattern's pairs
 * into consecutive bytes and appends the repetitions byte; lights come from the error pattern,
 * sound from the level-modified main pattern.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

class LightAndSoundPayload(val lights: ByteArray, val sound: ByteArray) {

    interface PayloadFactory {
        fun create(): LightAndSoundPayload
    }

    class PayloadBuilder(
        private val pattern: () -> SoundPattern,
        private val error: () -> SoundPattern,
        private val soundLevelModifier: (SoundPattern) -> SoundPattern
    ) : PayloadFactory {

        override fun create(): LightAndSoundPayload {
            val coloredLightsSequence = mutableListOf<Byte>()
            // toByte keeps only the low eight bits, so a value of 300 becomes 44.
            error().sequence.forEach { coloredLightsSequence += listOf(it.first.toByte(), it.second.toByte()) }

            val coloredSoundSequence = mutableListOf<Byte>()
            soundLevelModifier(pattern()).sequence.forEach { coloredSoundSequence += listOf(it.first.toByte(), it.second.toByte()) }

            // error and pattern are each invoked twice, so repetitions come from a second call.
            return LightAndSoundPayload(
                    coloredLightsSequence.toByteArray() + error().repetitions,
                    coloredSoundSequence.toByteArray() + pattern().repetitions
            )
        }
    }
}
