/*
 * View action that passes the updateAvailable flag fixed at construction to the holder's view
 * through toggleNotification.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class ToggleDfuNotificationAction(private val updateAvailable: Boolean) :
        (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        holder.view.toggleNotification(updateAvailable)
    }
}
