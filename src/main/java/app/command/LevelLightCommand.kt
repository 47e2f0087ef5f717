/*
 * Builds the blue counterpart of the alert command, with two frames that swap blue between the
 * first and last three slots, end marker 3 and sequence byte 0x10. Its sound is six pairs whose
 * first bytes are shifted by the sound level captured at construction.
 */
package app.command

import com.cyrinia.app.service.warnings.WarningSoundSettings
import javax.inject.Inject

class LevelLightCommand @Inject constructor(private val soundLevelRepository: WarningSoundSettings) : CommandBase() {
    private var level = -1

    init {
        this.level = soundLevelRepository.getSoundLevel()
    }

    private fun buildLights(): MutableList<ByteArray> {
        val out: MutableList<ByteArray> = mutableListOf()

        out.add(buildFrame(BLACK, BLACK, BLACK, BLUE, BLUE, BLUE, 0, 20))
        out.add(buildFrame(BLUE, BLUE, BLUE, BLACK, BLACK, BLACK, 0, 20))

        addEndMarker(out, 3)

        return out;
    }

    private fun buildSequence(): ByteArray {
        return byteArrayOf(0x10)
    }

    private fun buildSound(): ByteArray {
        val out: MutableList<Byte> = mutableListOf()

        // Only a positive current setting gives sound; otherwise an empty array is returned. At
        // level 2, 59 becomes 144 (byte -112) and 35 becomes 120 before the byte conversion.
        if (soundLevelRepository.getSoundLevel() > 0) {
            out.add(scaleForLevel(59, level))
            out.add(8)

            out.add(scaleForLevel(35, level))
            out.add(8)

            out.add(scaleForLevel(0, level))
            out.add(6)

            out.add(scaleForLevel(59, level))
            out.add(8)

            out.add(scaleForLevel(35, level))
            out.add(8)

            out.add(scaleForLevel(0, level))
            out.add(66);
        }

        return out.toByteArray()
    }

    override fun toCommand(): ProCommand {
        return ProCommand(buildSound(), buildLights(), buildSequence())
    }
}
