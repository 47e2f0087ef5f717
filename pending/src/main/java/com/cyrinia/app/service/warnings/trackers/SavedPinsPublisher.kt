/*
 * Registers a saved pin list as a PinsV3Updated event on the tracker's event provider. It then
 * re-emits the same list as a one-item Flowable so a flatMap chain continues.
 */
package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class SavedPinsPublisher(
  private val tracker: ReportTracker
) : (List<PinV3>) -> Publisher<out List<PinV3>> {

    override fun invoke(pins: List<PinV3>): Publisher<out List<PinV3>> {
      tracker.getEventProvider().register(WarningEvent.PinsV3Updated(pins))
      return Flowable.just(pins)
    }
  }
