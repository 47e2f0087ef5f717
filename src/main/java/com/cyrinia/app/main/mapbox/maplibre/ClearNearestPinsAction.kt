/*
 * Tells the view to show no nearest pins by passing the user location with an empty list; the
 * class itself is a function over the presenter's view holder.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import java.util.Collections

internal class ClearNearestPinsAction(
    private val userLocation: Location
) : (BasePresenterImpl.ViewHolder<MapLibreContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<MapLibreContract.View>) {
        // Collections.emptyList gives a shared immutable list, so the view must not try to add to
        // it.
        holder.view.setNearestPinsItems(userLocation, Collections.emptyList())
    }
}
