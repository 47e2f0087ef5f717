/*
 * Clears the tracker's DB disposable container when a local pin save fails.
 */
package com.cyrinia.app.service.warnings.trackers

internal class SaveLocalPinDbError(
  private val tracker: ReportTracker
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
      tracker.getDbDisposable().clear()
    }
  }
