package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

/**
 * Hides the dismiss confirmation sheet and takes no other action on the view.
 */
object MapLibrePresenterHideDismissSheet: Function1<ViewHolder<out MapLibreContract.View>, Unit> {

    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.hideDismissConfirmSheet()
    }
}
