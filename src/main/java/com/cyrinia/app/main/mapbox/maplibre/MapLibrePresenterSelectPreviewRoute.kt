/*
 * Stores the chosen directions route as the presenter's selected preview route by assigning it to
 * that holder's value.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.mapbox.api.directions.v5.models.DirectionsRoute

internal class MapLibrePresenterSelectPreviewRoute(private val presenter: MapLibrePresenter) : Function1<DirectionsRoute, Unit> {
  override fun invoke(p1: DirectionsRoute) {
    presenter.selectedPreviewRoute.value = p1
  }
}
