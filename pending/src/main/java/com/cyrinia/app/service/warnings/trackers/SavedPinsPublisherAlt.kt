/*
 * Registers a saved pin list as a PinsV3Updated event on the tracker's event provider. It then
 * returns that same list wrapped in a one-item Flowable for a flatMap chain.
 */
package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class SavedPinsPublisherAlt(
  private val tracker: ReportTracker
) : (List<PinV3>) -> Publisher<out List<PinV3>> {

    override fun invoke(pins: List<PinV3>): Publisher<out List<PinV3>> {
      tracker.getEventProvider().register(WarningEvent.PinsV3Updated(pins))
      return Flowable.just(pins)
    }
  }
