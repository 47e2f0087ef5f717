/*
 * Accepts a view holder and does nothing with it, leaving both holder and view untouched.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

object MapLibrePresenterNoOpView : Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {}
}
