/*
 * Hides the Bluetooth-disabled popup first, then shows the Bluetooth connect rationale dialog on
 * the held view, passing true.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object OnFinishedAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.hideBluetoothDisabledPopup()
        holder.view.showBluetoothConnectRationalDialog(true)
    }

}
