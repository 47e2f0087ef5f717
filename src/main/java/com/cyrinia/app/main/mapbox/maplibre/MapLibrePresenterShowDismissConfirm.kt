/*
 * Opens the dismiss-confirm sheet for a selected pin, copying its type, subtype, address and id
 * into DismissConfirmData.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder
import dismiss.DismissConfirmData

class MapLibrePresenterShowDismissConfirm(
    val event: WarningEvent.PinSelectedV2
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {

    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        // The timestamp is taken when this view callback runs, not when the pin-selected event was
        // created.
        viewHolder.view.showDismissConfirmSheet(
            DismissConfirmData(
                event.pin.type,
                event.pin.subType,
                event.pin.address,
                event.pin.pinId
            ),
            System.currentTimeMillis()
        )
    }
}
