/*
 * Closes every open map screen on the view, then marks the view as navigating, in that order.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object MapLibrePresenterEnterNavigation : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    p1.view.closeAllMapScreens()
    p1.view.setNavigatingStatus(true)
  }
}
