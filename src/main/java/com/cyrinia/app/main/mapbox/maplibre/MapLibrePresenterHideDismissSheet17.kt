package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

/**
 * Hides the dismiss confirmation sheet; carries no state, so one instance serves all.
 */
object MapLibrePresenterHideDismissSheet17: Function1<ViewHolder<out MapLibreContract.View>, Unit> {

    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.hideDismissConfirmSheet()
    }
}
