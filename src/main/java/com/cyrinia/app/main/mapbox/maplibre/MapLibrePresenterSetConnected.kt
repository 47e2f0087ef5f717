/*
 * Pushes a device-connected event's connection flag to the view's connected state; the event is
 * captured at construction and read on each call.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

class MapLibrePresenterSetConnected(
    val event: WarningEvent.CyriniaDeviceConnected
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.setConnectedState(event.connection.isConnected)
    }
}
