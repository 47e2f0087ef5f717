/*
 * Passes the navigation data it receives, unchanged, to the presenter's onNavigationStart.
 */
package com.cyrinia.app.main.mapbox.maplibre

import app.navigation.model.NavigationData

internal class MapLibrePresenterNavigationStarted(private val presenter: MapLibrePresenter) : Function1<NavigationData, Unit> {
  override fun invoke(p1: NavigationData) {
    presenter.onNavigationStart(p1)
  }
}
