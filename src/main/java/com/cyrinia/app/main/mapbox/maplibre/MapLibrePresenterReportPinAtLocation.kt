/*
 * Reports a pin of the chosen type at a given location. It first saves a locally built pin, then
 * registers a pin request event that carries the location, type, speed and bearing as strings.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import app.pins.PinRequest
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.view.compose.warning_categorization.PinType

internal class MapLibrePresenterReportPinAtLocation(private val pinType: PinType, private val presenter: MapLibrePresenter) : Function1<Location, Unit> {
  override fun invoke(p1: Location) {
    // A null subType becomes -1 for the stored pin, while the request below keeps it null.
    val pin = Pin.empty(p1, pinType.pinType, pinType.subType ?: -1)
    presenter.pinRepository.savePins(listOf(pin)).subscribe()

    val pinRequest = PinRequest(
      longitude = p1.longitude.toString(),
      latitude = p1.latitude.toString(),
      type = pinType.pinType.toString(),
      subType = pinType.subType?.toString(),
      speed = p1.speed.toString(),
      direction = p1.bearing.toString(),
      reportedFrom = "app"
    )
    presenter.eventProvider.register(WarningEvent.PinRequested(pinRequest))
  }
}
