/*
 * Asks the held view to refresh its navigation feature state; it carries no data and holds no
 * state.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

object MapLibrePresenterUpdateNavigationFeatureState: Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.updateNavigationFeatureState()
    }
}
