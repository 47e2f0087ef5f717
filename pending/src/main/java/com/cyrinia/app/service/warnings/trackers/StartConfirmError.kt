/*
 * Clears the tracker's confirm disposable container when the confirm flow errors.
 */
package com.cyrinia.app.service.warnings.trackers

internal class StartConfirmError(
  private val tracker: ReportTracker
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
      tracker.getConfirmDisposable().clear()
    }
  }
