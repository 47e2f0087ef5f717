/*
 * Collects device locations from warning events into a buffer of tracking entries and hands them
 * to the tracking repository in batches. start subscribes to location and reset events. Each
 * location passes a tracking-allowed check, a logging throttle and a batch-size check. A reset
 * flushes the buffer and rereads the frequencies from settings. The flush callback also resizes
 * the buffer when the configured send frequency has changed, and stop cancels both subscriptions.
 */
package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.main.settings.TrackingSettingsRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.network.tracking.TrackingRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber
import tracking.Tracking

class LocationTracker @Inject constructor(
  private val eventProvider: WarningEventProvider,
  private val trackingRepository: TrackingRepository,
  private val trackingSettingsRepository: TrackingSettingsRepository
) : Tracker {

  companion object

  private val disposables = CompositeDisposable()
  private var sendFrequency = trackingSettingsRepository.sendFrequency
  private var logFrequency = trackingSettingsRepository.logFrequency
  /**
   * The buffer holds up to twice the send frequency, so a sendFrequency of 10 gives a capacity of
   * 20.
   */
  private var bufferCapacity = trackingSettingsRepository.sendFrequency * 2
  /**
   * coerceAtLeast(0) keeps the capacity non-negative, because ArrayList rejects a negative one; a
   * sendFrequency of -1 would otherwise give -2.
   */
  private var entries = ArrayList<Tracking.TrackingData>(bufferCapacity.coerceAtLeast(0))

  /**
   * This is in epoch milliseconds, and 0 lets the first location pass the time check.
   */
  private var lastLogTime = 0L

  private fun createDateFormat(): SimpleDateFormat = SimpleDateFormat(
    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
    Locale.getDefault()
  )

  override fun start() {
    // Clearing first drops subscriptions from an earlier start, so a repeated start does not
    // handle each event twice.
    disposables.clear()
    val locationDisposable = eventProvider.observeEvents(
      WarningEvent.LocationObtained::class,
      BackpressureStrategy.LATEST
    ).subscribe {
      handleLocation(it.location)
    }
    val resetDisposable = eventProvider.observeEvents(
      WarningEvent.Reset::class,
      BackpressureStrategy.LATEST
    ).subscribe {
      // The flush runs before the frequencies are reread, so pending entries are sent under the
      // old settings.
      flush()
      sendFrequency = trackingSettingsRepository.sendFrequency
      logFrequency = trackingSettingsRepository.logFrequency
    }
    disposables.addAll(locationDisposable, resetDisposable)
  }

  override fun stop() {
    Timber.d("qqq stop")
    disposables.clear()
  }

  private fun handleLocation(location: Location) {
    if (!trackingSettingsRepository.allowTracking) {
      return
    }
    if (shouldLogLocation()) {
      entries.add(createEntry(location))
      lastLogTime = System.currentTimeMillis()
    }
    if (shouldSend()) {
      trackingRepository.sendTrackingData(Tracking(entries)) {
        entries.clear()
      }
    }
  }

  /**
   * A logFrequency of 0 disables logging and 1 logs every location. Any other value is a minimum
   * gap in seconds: with 5, a location 4.2 s after the last log is skipped. Nothing is logged once
   * the buffer reaches capacity.
   */
  private fun shouldLogLocation(): Boolean {
    if (logFrequency == 0) {
      return false
    }
    if (logFrequency == 1) {
      return true
    }
    val diff = (System.currentTimeMillis() - lastLogTime).toDouble() / 1000
    if (entries.size >= bufferCapacity) {
      return false
    }
    return diff >= logFrequency
  }

  private fun shouldSend(): Boolean {
    // A sendFrequency of 0 or -1 disables sending. Otherwise a batch goes out once the buffer
    // holds sendFrequency entries.
    if (sendFrequency == 0) {
      return false
    }
    if (sendFrequency == -1) {
      return false
    }
    return sendFrequency <= entries.size
  }

  private fun createEntry(location: Location): Tracking.TrackingData {
    return Tracking.TrackingData(
      loggedAt = createDateFormat().format(Date(System.currentTimeMillis())),
      latitude = location.latitude,
      longitude = location.longitude,
      speed = location.speed.toInt(),
      direction = location.bearing.toInt(),
      source = "android"
    )
  }

  private fun flush() {
    if (sendFrequency == 0 || entries.isEmpty()) {
      return
    }
    trackingRepository.sendTrackingData(Tracking(entries)) {
      entries.clear()
      // The capacity follows the current setting only here, inside the callback passed for a
      // flush.
      if (bufferCapacity != trackingSettingsRepository.sendFrequency * 2) {
        bufferCapacity = trackingSettingsRepository.sendFrequency * 2
        entries = ArrayList(bufferCapacity.coerceAtLeast(0))
      }
    }
  }
}
