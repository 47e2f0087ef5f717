/*
 * Contract for lowering and restoring volume and playing sounds by id.
 */
package app.sound

interface SoundPlayer {

    fun duck()

    fun restoreVolume()

    fun playSound(soundId: Int)
}
