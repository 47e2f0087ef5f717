/*
 * Decides whether a warning is tracked: items with subtype 192 and secondary results are rejected,
 * and everything else is accepted. One check takes a PinV3, the other a Warning.
 */
package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.Warning
import javax.inject.Inject

class DefaultWarningFilter @Inject constructor() : WarningFilter {

    override fun isTrackable(
      warnItem: PinV3,
      warningType: WarnResult
    ): Boolean {
      return when {
        // Subtype is checked first, so a 192 item is rejected whatever its result type.
        warnItem.subType == 192 -> false
        warningType is WarnResult.SecondaryResult -> false
        else -> true
      }
    }

    override fun isTrackableItem(
      warnItem: Warning,
      warningType: WarnResult
    ): Boolean {
      return when {
        warnItem.subtype == 192 -> false
        warningType is WarnResult.SecondaryResult -> false
        warnItem is SpeedCamera -> true
        else -> true
      }
    }
  }
