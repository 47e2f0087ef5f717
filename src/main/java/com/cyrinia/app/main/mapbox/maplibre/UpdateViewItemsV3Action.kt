/*
 * Does the same as UpdateNearestPinsListAction: it hands the user location and the converted
 * warning items to the view's nearest-pins list when invoked with the presenter's view holder.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class UpdateViewItemsV3Action(
    private val userLocation: Location,
    private val itemsConverted: List<StandingWarningViewData>
) : (BasePresenterImpl.ViewHolder<MapLibreContract.View>) -> Unit {
    override fun invoke(it: BasePresenterImpl.ViewHolder<MapLibreContract.View>) {
        it.view.setNearestPinsItems(userLocation, itemsConverted)
    }
}
