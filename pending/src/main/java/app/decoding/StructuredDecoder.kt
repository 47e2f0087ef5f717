/*
 * Reads the elements of one structure opened by Decoder.beginStructure. Each read is addressed by
 * the descriptor and the element index, and the structure is closed with endStructure when reading
 * is done.
 */
package app.decoding

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.d_2

interface StructuredDecoder {

    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short

    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    fun decodeCollectionSize(descriptor: SerialDescriptor): Int

    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    /**
     * The default returns -1 without consuming any input, so implementations that walk elements by
     * index have to override it.
     */
    fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        return -1
    }

    /**
     * The default is false; an implementation returns true here only when it overrides the
     * behaviour.
     */
    fun decodeSequentially(): Boolean {
        return false
    }

    fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder

    fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    fun endStructure(descriptor: SerialDescriptor)

    val serializersModule: d_2

    /**
     * previousValue defaults to null, which gives the deserializer no earlier value for this
     * element.
     */
    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T

    fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
}
