/*
 * Builds a green sweep in seven short frames with fade 1. Green starts in the first slot and then
 * moves across in adjacent pairs until it reaches the last two slots. A final all-black frame
 * follows, then end marker 0 and sequence byte 0x12. The short sound is shifted by the sound level
 * read at construction.
 */
package app.command

import com.cyrinia.app.service.warnings.WarningSoundSettings
import javax.inject.Inject

class LevelSoundCommand @Inject constructor(private val soundLevelRepository: WarningSoundSettings) : CommandBase() {
    private var level : Int = -1

    init {
        this.level = soundLevelRepository.getSoundLevel()
    }

    private fun buildLights() : MutableList<ByteArray> {
        val out: MutableList<ByteArray> = mutableListOf()

        out.add(buildFrame(GREEN, BLACK, BLACK, BLACK, BLACK, BLACK, 1, 4))
        out.add(buildFrame(GREEN, GREEN, BLACK, BLACK, BLACK, BLACK, 1, 4))
        out.add(buildFrame(BLACK, GREEN, GREEN, BLACK, BLACK, BLACK, 1, 4))
        out.add(buildFrame(BLACK, BLACK, GREEN, GREEN, BLACK, BLACK, 1, 4))
        out.add(buildFrame(BLACK, BLACK, BLACK, GREEN, GREEN, BLACK, 1, 4))
        out.add(buildFrame(BLACK, BLACK, BLACK, BLACK, GREEN, GREEN, 1, 4))
        out.add(buildFrame(BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, 1, 4))

        addEndMarker(out, 0)

        return out
    }

    private fun buildSequence() : ByteArray {
        return byteArrayOf(0x12)
    }

    private fun buildSound() : ByteArray {
        val out : MutableList<Byte> = mutableListOf()

        // Three pairs of a level-scaled byte and a raw byte, then a lone 0, seven bytes in all. At
        // level 1 the scaled values stay 29, 47 and 6. A setting that is not positive gives an
        // empty array.
        if (soundLevelRepository.getSoundLevel() > 0) {
            out.add(scaleForLevel(29, level))
            out.add(4)

            out.add(scaleForLevel(47, level))
            out.add(3)
            out.add(scaleForLevel(6, level))
            out.add(5)

            out.add(0);
        }

        return out.toByteArray()
    }

    override fun toCommand() : ProCommand {
        return ProCommand(buildSound(), buildLights(), buildSequence())
    }
}
