/*
 * Takes firmware update started warning events, but its body is empty, so receiving one has no
 * effect.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent

internal object MapLibrePresenterIgnoreFirmwareUpdateStarted : Function1<WarningEvent.FirmwareUpdateStarted, Unit> {
  override fun invoke(p1: WarningEvent.FirmwareUpdateStarted) {
  }
}
