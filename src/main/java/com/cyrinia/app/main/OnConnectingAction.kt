/*
 * Passes the connecting state to the held view through onConnecting; the singleton keeps no state
 * and is shared by every caller.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object OnConnectingAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.onConnecting()
    }

}
