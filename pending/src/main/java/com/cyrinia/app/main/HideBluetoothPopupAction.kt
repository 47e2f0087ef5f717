/*
 * Closes the Bluetooth-disabled popup on the held view, and also closes the connect rationale
 * dialog when the presenter reports Bluetooth enabled.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class HideBluetoothPopupAction internal constructor(private val presenter: MainPresenter) :
    (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.hideBluetoothDisabledPopup()
        // The presenter flag is read on each call, not at construction.
        if (presenter.isBluetoothEnabled) {
            holder.view.hideBluetoothConnectRationalDialog()
        }
    }

}
