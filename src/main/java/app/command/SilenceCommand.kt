/*
 * Produces a command with no sound and no light frames, carrying only sequence byte 0x13; it reads
 * no settings, so its constructor takes no dependencies.
 */
package app.command

import javax.inject.Inject

class SilenceCommand @Inject constructor() : CommandBase() {

    private fun buildLights() : MutableList<ByteArray> {
        return mutableListOf()
    }

    private fun buildSound() : ByteArray {
        return byteArrayOf();
    }

    private fun buildSequence() : ByteArray {
        return byteArrayOf(0x13)
    }

    override fun toCommand() : ProCommand {
        return ProCommand(buildSound(), buildLights(), buildSequence())
    }
}
