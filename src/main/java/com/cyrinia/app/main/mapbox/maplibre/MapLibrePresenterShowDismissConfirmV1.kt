/*
 * Opens the dismiss confirmation sheet for the selected warning pin, built from the pin's
 * normalized type, subtype, address and id.
 */
package com.cyrinia.app.main.mapbox.maplibre

import dismiss.DismissConfirmData
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class MapLibrePresenterShowDismissConfirmV1(private val event: WarningEvent.WarningPinSelected) : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    val pin = event.pin
    // A missing address becomes an empty string, and each call passes the current time in
    // milliseconds as loopId.
    p1.view.showDismissConfirmSheet(
      data = DismissConfirmData(
        pinType = pin.normalizedType,
        subType = pin.subtype,
        address = pin.address ?: "",
        pinId = pin.id.toString()
      ),
      loopId = System.currentTimeMillis()
    )
  }
}
