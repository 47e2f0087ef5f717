package metadata.version

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import metadata.base.BaseBinaryVersion

/**
 * Version of the serialized metadata format, stored at the start of a package fragment stream.
 */
class BinaryVersion(vararg numbers: Int) : BaseBinaryVersion(*numbers) {
    companion object {
        /**
         * Version this reader is compatible with.
         */
        @JvmField
        val CURRENT = BinaryVersion(1, 0, 7)

        @JvmField
        val EMPTY = BinaryVersion()

        // Reads the number count followed by that many numbers.
        @Throws(IOException::class)
        fun read(stream: InputStream): BinaryVersion {
            val input = DataInputStream(stream)

            return BinaryVersion(*(1..input.readInt()).map { input.readInt() }.toIntArray())
        }
    }

    override fun isCompatible() = isCompatibleTo(CURRENT)
}
