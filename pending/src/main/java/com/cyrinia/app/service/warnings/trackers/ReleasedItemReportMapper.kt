/*
 * Maps a location to the tracker's pin report for a releasable event's item. It passes the item's
 * type and subtype through unchanged and always marks the device connected.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Completable

internal class ReleasedItemReportMapper(
  private val tracker: ReportTracker,
  private val event: WarningEvent.ReleasableWarningEvent
) : (Location) -> Completable {
    override fun invoke(loc: Location): Completable {
      return tracker.reportPinV3For(
        type = event.item.type,
        subType = event.item.subType,
        location = loc,
        isDeviceConnected = true
      )
    }
  }
