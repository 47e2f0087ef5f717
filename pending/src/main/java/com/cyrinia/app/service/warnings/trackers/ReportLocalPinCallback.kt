/*
 * Builds an empty pin at the given location, saves it through the tracker's repository and
 * registers it as a PinSelected event. Any error is logged only afterwards, so the pin is stored
 * either way.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.service.warnings.WarningEvent
import timber.log.Timber

internal class ReportLocalPinCallback(
  private val pinType: Int,
  private val tracker: ReportTracker
) : (Location, Throwable?) -> Unit {

    override fun invoke(location: Location, error: Throwable?) {
      Timber.d("qqq sqlite track pin: $error")
      // Pin type 1 gets subtype 0; every other type gets -1.
      val pin = when (pinType) {
        1 -> Pin.empty(location, pinType, 0)
        else -> Pin.empty(location, pinType, -1)
      }
      tracker.getPinRepository().savePins(listOf(pin)).o()
      tracker.getEventProvider().register(WarningEvent.PinSelected(pin))
      error?.let { Timber.e(it) }
    }
  }
