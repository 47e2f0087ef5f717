/*
 * Empties the view's nearest-pins list, while still handing the view the user location fixed at
 * construction.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class MapLibrePresenterClearNearestPins(private val userLocation: Location) : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    p1.view.setNearestPinsItems(userLocation, emptyList())
  }
}
