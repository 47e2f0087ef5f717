/*
 * Clears the tracker's timeout disposable container when a local pin save fails.
 */
package com.cyrinia.app.service.warnings.trackers

internal class SaveLocalPinError(
  private val tracker: ReportTracker
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
      tracker.getTimeoutDisposable().clear()
    }
  }
