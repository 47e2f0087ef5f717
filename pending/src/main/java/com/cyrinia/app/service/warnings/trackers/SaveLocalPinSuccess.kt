/*
 * Clears the tracker's timeout disposable container once a local pin save delivers its pins,
 * ignoring the list.
 */
package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.PinV3

internal class SaveLocalPinSuccess(
  private val tracker: ReportTracker
) : (List<PinV3>) -> Unit {

    override fun invoke(pins: List<PinV3>) {
      tracker.getTimeoutDisposable().clear()
    }
  }
