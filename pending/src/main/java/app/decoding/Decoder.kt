/*
 * Reads serialized values one primitive at a time, opens nested structures through beginStructure,
 * and lets a DeserializationStrategy drive the reads.
 */
package app.decoding

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface Decoder {

    fun decodeBoolean(): Boolean

    /**
     * The default hands this decoder to the strategy, which calls the primitive methods back in
     * its own order.
     */
    fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    fun decodeByte(): Byte

    fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    fun decodeInt(): Int

    fun decodeNull(): Nothing?

    fun beginStructure(descriptor: SerialDescriptor): StructuredDecoder

    fun decodeLong(): Long

    fun decodeInline(descriptor: SerialDescriptor): Decoder

    fun decodeShort(): Short

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun decodeNotNullMark(): Boolean

    fun decodeChar(): Char

    fun decodeString(): String
}
