/*
 * Tells the held view to close its check-connection dialog; the singleton keeps no state between
 * calls.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object HideCheckConnectionAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.hideCheckConnectionDialog()
    }

}
