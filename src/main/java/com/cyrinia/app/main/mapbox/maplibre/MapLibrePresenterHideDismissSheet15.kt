package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

/**
 * Closes the dismiss confirmation sheet; identical in effect to its numbered siblings.
 */
object MapLibrePresenterHideDismissSheet15: Function1<ViewHolder<out MapLibreContract.View>, Unit> {

    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.hideDismissConfirmSheet()
    }
}
