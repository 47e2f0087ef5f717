/*
 * Maps a location to the tracker's pin report for a requested pin. It converts the request's type
 * and optional subtype to Int, keeping a null subtype null, and always marks the device connected.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Completable

internal class PinRequestMapper(
  private val tracker: ReportTracker,
  private val event: WarningEvent.PinRequested
) : (Location) -> Completable {
    override fun invoke(loc: Location): Completable {
      return tracker.reportPinV3For(
        type = event.pinRequest.type.toInt(),
        subType = event.pinRequest.subType?.toInt(),
        location = loc,
        isDeviceConnected = true
      )
    }
  }
