/*
 * Turns the view's navigating status off. Being an object, one shared instance serves every call.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object MapLibrePresenterClearNavigatingStatus : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    p1.view.setNavigatingStatus(false)
  }
}
