/*
 * Builds a red flashing command with two frames, end marker 3 and sequence byte 0x11. The first
 * frame lights the last three slots red and the second lights the first three. Its sound is four
 * pairs of a high and a low byte, both shifted by the sound level. The level is read once at
 * construction, and toCommand puts sound, lights and sequence together into a ProCommand.
 */
package app.command

import com.cyrinia.app.service.warnings.WarningSoundSettings
import javax.inject.Inject

class LevelAlertCommand @Inject constructor(private val soundLevelRepository: WarningSoundSettings) : CommandBase() {
    private var level: Int = -1

    init {
        this.level = soundLevelRepository.getSoundLevel()
    }

    private fun buildLights(): MutableList<ByteArray> {
        val out: MutableList<ByteArray> = mutableListOf()

        out.add(buildFrame(BLACK, BLACK, BLACK, RED, RED, RED, 0, 20))
        out.add(buildFrame(RED, RED, RED, BLACK, BLACK, BLACK, 0, 20))

        addEndMarker(out, 3)

        return out;
    }

    private fun buildSequence(): ByteArray {
        return byteArrayOf(0x11);
    }

    private fun buildSound(): ByteArray {
        val out: MutableList<Byte> = mutableListOf()

        // This check reads the setting again on each call, while scaling uses the level captured
        // in init; a setting of zero or less gives an empty sound array.
        if (soundLevelRepository.getSoundLevel() > 0) {
            out.add(scaleForLevel(63, level))
            out.add(4)

            out.add(scaleForLevel(0, level))
            out.add(1)

            out.add(scaleForLevel(63, level))
            out.add(4)

            out.add(scaleForLevel(0, level))
            out.add(11)

            out.add(scaleForLevel(63, level))
            out.add(4)

            out.add(scaleForLevel(0, level))
            out.add(1)

            out.add(scaleForLevel(63, level))
            out.add(4)

            out.add(scaleForLevel(0, level))
            out.add(31);
        }

        return out.toByteArray()
    }

    override fun toCommand(): ProCommand {
        return ProCommand(buildSound(), buildLights(), buildSequence())
    }
}
