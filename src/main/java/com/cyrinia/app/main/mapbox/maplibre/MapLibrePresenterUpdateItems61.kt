package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl

/**
 * Receives the view holder and leaves the view unchanged.
 */
internal object MapLibrePresenterUpdateItems61 : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
  }
}
