/*
 * Switches the view into route-preview mode: it hides destination search, sets the presenter's
 * preview flag, and shows the route list and the chosen end destination.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder
import app.navigation.model.NavigationData
import app.models.search.SearchResult

class MapLibrePresenterShowPreview(
    val presenter: MapLibrePresenter,
    val navigationDataList: List<NavigationData>,
    val endSearchResult: SearchResult
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.toggleSearchDestination(false)
        // Presenter-side flag, set alongside the view's own preview state.
        presenter.inPreview = true
        viewHolder.view.setPreviewState(true)
        viewHolder.view.updatePreviewList(navigationDataList)
        viewHolder.view.setEndDestination(endSearchResult)
    }
}
