/*
 * Helpers shared by the concrete CommandSource classes for building light and sound byte payloads:
 * a palette of RGB byte triples, a frame packer, an end-marker appender and a sound-level scaler.
 */
package app.command

abstract class CommandBase : CommandSource {
    companion object ColorPalette {
        val BLACK: List<Byte> = listOf(0, 0, 0)
        val GREEN: List<Byte> = listOf(0, 50, 0)
        val BLUE: List<Byte> = listOf(0, 0, 96)
        val RED: List<Byte> = listOf(127, 8, 0)
    }

    fun addEndMarker(list: MutableList<ByteArray>, value: Byte) {
        list.add(byteArrayOf(value,-1))
    }


    // Offsets the value by 85 per sound level above the first
    fun scaleForLevel(value : Int, soundLevel : Int) : Byte {
        // Adds 85 for each level above 1, then truncates to a byte, so 63 stays 63 at level 1,
        // becomes 148 (byte -108) at level 2 and 233 (byte -23) at level 3.
        return (value + 85*(soundLevel-1)).toByte()
    }

    fun buildFrame(
        rgb1: List<Byte>,
        rgb2: List<Byte>,
        rgb3: List<Byte>,
        rgb4: List<Byte>,
        rgb5: List<Byte>,
        rgb6: List<Byte>,
        fade: Byte,
        duration: Byte
    ): ByteArray {
        // Six triples, then fade, then duration, so three-byte colours give a 20-byte frame.
        val container = mutableListOf<Byte>()
        container.addAll(rgb1)
        container.addAll(rgb2)
        container.addAll(rgb3)
        container.addAll(rgb4)
        container.addAll(rgb5)
        container.addAll(rgb6)
        container.add(fade)
        container.add(duration)
        return container.toByteArray()
    }

}
