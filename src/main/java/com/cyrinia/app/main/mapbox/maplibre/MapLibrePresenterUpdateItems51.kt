package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.utils.presenter.BasePresenterImpl

/**
 * Sends the view the location captured when this object was built.
 */
internal class MapLibrePresenterUpdateItems51(private val userLocation: Location) : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    p1.view.updateUserLocation(userLocation)
  }
}
