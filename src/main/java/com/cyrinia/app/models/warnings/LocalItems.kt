/*
 * Pairs a list of pins with a list of speed cameras; overallSize adds the two list sizes.
 */
package com.cyrinia.app.models.warnings

data class LocalItems(val pins: List<Pin>, val speedCameras: List<SpeedCamera>) {

    fun overallSize() : Int = pins.size + speedCameras.size
}
