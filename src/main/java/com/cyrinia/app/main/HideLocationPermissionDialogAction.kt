/*
 * Singleton action that calls hideLocationPermissionDialog on the view held by the given holder.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object HideLocationPermissionDialogAction :
        (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        holder.view.hideLocationPermissionDialog()
    }
}
