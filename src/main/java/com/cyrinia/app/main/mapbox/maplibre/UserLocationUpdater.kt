/*
 * Given a view holder, forwards the location captured at construction to that holder's view
 * through updateUserLocation.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

class UserLocationUpdater(
    private val location: Location,
) : Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(onView: ViewHolder<out MapLibreContract.View>) =
        onView.view.updateUserLocation(location)
}
