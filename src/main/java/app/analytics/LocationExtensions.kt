/*
 * Exposes a Location's speed and vertical accuracies as Double.
 */
package app.analytics

import android.location.Location

/**
 * The Float accuracy is widened to Double.
 */
val Location.speedAccuracy: Double?
    get() {
        return speedAccuracyMetersPerSecond.toDouble()
    }

val Location.verticalAccuracy: Double?
    get() {
        return verticalAccuracyMeters.toDouble()
    }
