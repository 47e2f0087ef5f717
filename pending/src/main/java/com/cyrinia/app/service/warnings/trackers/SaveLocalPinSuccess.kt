package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.Pin2

internal class SaveLocalPinSuccess(
  private val tracker: ReportTracker
) : (List<Pin2>) -> Unit {

    override fun invoke(pins: List<Pin2>) {
      // The saved list is never read; only the timeout disposable is acted on.
      tracker.getTimeoutDisposable().clear()
    }
  }
