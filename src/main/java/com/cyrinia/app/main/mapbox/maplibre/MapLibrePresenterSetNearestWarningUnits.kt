/*
 * Tells the view whether to describe nearest warnings in miles, using the flag fixed at
 * construction.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class MapLibrePresenterSetNearestWarningUnits(private val usesMiles: Boolean) : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    p1.view.setNearestWarningsDescription(usesMiles)
  }
}
