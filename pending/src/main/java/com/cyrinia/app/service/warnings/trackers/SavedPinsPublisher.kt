package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.Pin2
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class SavedPinsPublisher(
  private val tracker: ReportTracker
) : (List<Pin2>) -> Publisher<out List<Pin2>> {

    override fun invoke(pins: List<Pin2>): Publisher<out List<Pin2>> {
      // The update event is registered on every call, including for an empty list.
      tracker.getEventProvider().register(WarningEvent.PinsV3Updated(pins))
      return Flowable.just(pins)
    }
  }
