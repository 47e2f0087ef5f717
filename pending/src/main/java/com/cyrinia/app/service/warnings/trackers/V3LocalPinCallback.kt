/*
 * Saves an empty pin built from the location, type and subtype through the tracker's repository
 * and registers it as PinSelected. The error argument is ignored, so the pin is stored regardless.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.service.warnings.WarningEvent

internal class V3LocalPinCallback(
  private val pinType: Int,
  private val subType: Int,
  private val tracker: ReportTracker
) : (Location, Throwable?) -> Unit {

    override fun invoke(location: Location, error: Throwable?) {
      val pin = Pin.empty(location, pinType, subType)
      tracker.getPinRepository().savePins(listOf(pin)).o()
      tracker.getEventProvider().register(WarningEvent.PinSelected(pin))
    }
  }
