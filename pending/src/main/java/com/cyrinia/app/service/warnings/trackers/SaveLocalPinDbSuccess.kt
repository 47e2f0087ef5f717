package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.Pin2

internal class SaveLocalPinDbSuccess(
  private val tracker: ReportTracker
) : (List<Pin2>) -> Unit {

    override fun invoke(pins: List<Pin2>) {
      // The saved list is never read; only the db disposable is acted on.
      tracker.getDbDisposable().clear()
    }
  }
