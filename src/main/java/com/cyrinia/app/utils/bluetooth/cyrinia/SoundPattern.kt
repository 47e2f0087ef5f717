package com.cyrinia.app.utils.bluetooth.cyrinia

/**
 * Each pair is written as two bytes, then repetitions as one byte.
 */
class SoundPattern(val sequence: Array<Pair<Int, Int>>, val repetitions: Byte)
