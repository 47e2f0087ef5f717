package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.a_2

internal class ReleasedItemReportMapper(
  private val tracker: ReportTracker,
  private val event: WarningEvent.ReleasableWarningEvent
) : (Location) -> a_2 {
    override fun invoke(loc: Location): a_2 {
      // Uses the released item's own type and subType as they are, with isDeviceConnected always
      // true.
      return tracker.reportPinV3For(
        type = event.item.type,
        subType = event.item.subType,
        location = loc,
        isDeviceConnected = true
      )
    }
  }
