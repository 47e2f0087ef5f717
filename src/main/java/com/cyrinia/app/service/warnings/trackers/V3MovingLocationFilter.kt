/*
 * Passes a location only when its speedKph exceeds 5, so exactly 5 is rejected.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.utils.location.speedKph

internal object V3MovingLocationFilter : (Location) -> Boolean {

    override fun invoke(loc: Location): Boolean {
      return loc.speedKph > 5f
    }
  }
