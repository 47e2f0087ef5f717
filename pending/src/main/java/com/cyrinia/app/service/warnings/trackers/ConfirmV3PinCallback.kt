/*
 * Turns the result of a pin save into one analytics call on the tracker. A null pin counts as not
 * added, with country "undefined". The action type comes from the dismiss and double-click flags
 * captured at construction.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarningEvent

internal class ConfirmV3PinCallback(
  private val tracker: ReportTracker,
  private val isDismiss: Boolean,
  private val isDoubleClick: Boolean,
  private val event: WarningEvent.ReleasableWarningEvent,
  private val isFromApp: Boolean,
  private val location: Location
) : (PinV3?) -> Unit {

    override fun invoke(savedPin: PinV3?) {
      val country = savedPin?.countryCode ?: "undefined"
      val isAdded = savedPin != null
      val actionType = tracker.resolveActionTypeFor(isDismiss, isDoubleClick)
      // The device is always reported as connected here, whatever the save result.
      tracker.sendPinAnalyticsFor(
        isFromApp = isFromApp,
        location = location,
        item = event.item,
        isDeviceConnected = true,
        isAdded = isAdded,
        country = country,
        actionType = actionType
      )
    }
  }
