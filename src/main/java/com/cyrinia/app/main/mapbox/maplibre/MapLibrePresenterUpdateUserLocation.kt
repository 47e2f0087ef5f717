/*
 * Moves the view's user-location display to the Location captured at construction, passing the
 * same object on each call.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

class MapLibrePresenterUpdateUserLocation(
    private val userLocation: Location
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.updateUserLocation(userLocation)
    }
}
