/*
 * Vibrates the device for 200 ms on each CyriniaDeviceConnected event, keeping only the latest
 * event under backpressure. Start subscribes to the event provider and stop clears that
 * subscription.
 */
package com.cyrinia.app.service.warnings.trackers

import android.os.Vibrator
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class VibrationTracker
@Inject constructor(
  private val eventProvider: WarningEventProvider,
  private val vibrator: Vibrator
) : Tracker {

  private var disposable = CompositeDisposable()

  override fun start() {
    // Clearing first means a repeated start never leaves two subscriptions vibrating for one
    // event.
    disposable.clear()

    eventProvider.observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
      .subscribe { vibrator.vibrate(VIBRATION_DURATION_MS) }
      .addTo(disposable)
  }

  override fun stop() {
    disposable.clear()
  }

  companion object {
    const val VIBRATION_DURATION_MS = 200L
  }
}
