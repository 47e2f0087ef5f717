/*
 * Follows the same steps as the connected case but is driven by a device-status event, so the
 * view's connected state follows that event's connection flag.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

class MapLibrePresenterSetConnectedFromStatus(
    val event: WarningEvent.CyriniaDeviceStatus
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {

    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.setConnectedState(event.connection.isConnected)
    }
}
