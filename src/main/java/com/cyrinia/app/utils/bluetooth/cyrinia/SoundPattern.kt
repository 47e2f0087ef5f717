/*
 * Holds a pattern's value pairs and its repetitions byte.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

class SoundPattern(pairs: Array<Pair<Int, Int>>, position: Byte) {
    val sequence = pairs
    val repetitions = position
}
