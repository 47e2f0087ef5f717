package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.Pin2
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class SavedPinsPublisherAlt(
  private val tracker: ReportTracker
) : (List<Pin2>) -> Publisher<out List<Pin2>> {

    override fun invoke(pins: List<Pin2>): Publisher<out List<Pin2>> {
      // Same steps as SavedPinsPublisher: register the update event, then return a publisher over
      // pins.
      tracker.getEventProvider().register(WarningEvent.PinsV3Updated(pins))
      return Flowable.just(pins)
    }
  }
