/*
 * Passes the value of a count event to the view as the new speed limit, unchanged, on every
 * invocation.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

class MapLibrePresenterUpdateSpeedLimit(
    val event: WarningEvent.CountEvent
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.updateSpeedLimit(event.value)
    }
}
