/*
 * Wraps a bounding box, given by its northeast and southwest corners, together with the current
 * location. It exposes the box edges as compass letters and the speed.
 */
package app.location2

import android.location.Location
import com.cyrinia.app.utils.location.speedKph
import timber.log.Timber

data class LocationBounds(
    private val northeast: Location,
    private val southwest: Location,
    val location: Location
) {

    val e get() = northeast.longitude
    val n get() = northeast.latitude
    val s get() = southwest.latitude
    val w get() = southwest.longitude
    /**
     * Computed once at construction, unlike the corner getters, which read the Location on every
     * call.
     */
    val speedKph = location.speedKph

    override fun toString(): String {
        return "LocationBounds($w, $s, $e, $n)"
    }

    fun translationFrom(otherNorthEast: Location): Int {
        val dist = otherNorthEast.distanceTo(northeast).toInt()
        Timber.d("qqq >>> com.cyrinia.app.models.data.Distance $dist")
        return dist
    }
}
