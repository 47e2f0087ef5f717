/*
 * Logs the text of a warning text event and passes that same text to the view as its map mode.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import timber.log.Timber

internal class MapLibrePresenterApplyMapMode(private val event: WarningEvent.TextEvent) : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    Timber.d("qqq map settings changed: ${event.text}")
    p1.view.applyMapMode(event.text)
  }
}
