/*
 * Sends an already converted list of warning items, together with the user location, to the view's
 * nearest-pins list. The class is itself a function taking the presenter's view holder, so it can
 * be passed wherever such a callback is expected.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class UpdateNearestPinsListAction(
    private val userLocation: Location,
    private val itemsConverted: List<StandingWarningViewData>
) : (BasePresenterImpl.ViewHolder<MapLibreContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<MapLibreContract.View>) {
        holder.view.setNearestPinsItems(userLocation, itemsConverted)
    }
}
