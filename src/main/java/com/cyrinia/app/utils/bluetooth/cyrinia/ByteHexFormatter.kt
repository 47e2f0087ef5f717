package com.cyrinia.app.utils.bluetooth.cyrinia

/**
 * Format byte to hex string
 */
private object ByteHexFormatter : (Byte) -> CharSequence {

    /**
     * Gives two lowercase hex digits per byte, for example 10 gives "0a" and -1 gives "ff". Its
     * (Byte) -> CharSequence shape fits joinToString's transform parameter.
     */
    override fun invoke(value: Byte): CharSequence = "%02x".format(value)
}
