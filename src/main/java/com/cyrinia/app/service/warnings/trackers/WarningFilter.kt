package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.Warning

/**
 * Separate checks for PinV3 items and Warning items, each returning whether to track.
 */
interface WarningFilter {

  fun isTrackable(
    warnItem: PinV3,
    warningType: WarnResult
  ): Boolean

  fun isTrackableItem(
    warnItem: Warning,
    warningType: WarnResult
  ): Boolean
}
