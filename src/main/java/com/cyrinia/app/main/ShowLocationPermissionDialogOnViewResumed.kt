/*
 * Singleton action making the same showLocationPermissionDialog call on the holder's view as
 * ShowLocationPermissionDialogAction.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ShowLocationPermissionDialogOnViewResumed :
        (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        holder.view.showLocationPermissionDialog()
    }
}
