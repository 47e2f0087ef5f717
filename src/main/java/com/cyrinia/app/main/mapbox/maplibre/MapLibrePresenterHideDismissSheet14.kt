package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

/**
 * Does the same as the other numbered hide objects: closes the confirmation sheet.
 */
object MapLibrePresenterHideDismissSheet14: Function1<ViewHolder<out MapLibreContract.View>, Unit> {

    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.hideDismissConfirmSheet()
    }
}
