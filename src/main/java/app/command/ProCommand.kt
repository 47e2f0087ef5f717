/*
 * Bundles the sound bytes, light frames and sequence byte that one command source produces.
 */
package app.command

class ProCommand(val sound: ByteArray, val lights: List<ByteArray>,
val sequenceCommand : ByteArray
) {
    /**
     * Equality and hashing look only at the sound contents, so commands that differ just in lights
     * or sequence compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ProCommand

        if (!sound.contentEquals(other.sound)) return false

        return true
    }

    override fun hashCode(): Int {
        return sound.contentHashCode()
    }

    override fun toString(): String {
        return "ProCommand(sound=${sound.contentToString()}, lights=$lights, sequenceCommand=${sequenceCommand.contentToString()})"
    }
}
