/*
 * Reports a disconnect to the held view, then turns the view's notification off by passing false
 * to toggleNotification.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object OnDisconnectedAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.onDisconnected()
        holder.view.toggleNotification(false)
    }

}
