/*
 * Shows the Bluetooth-disabled popup on the held view; the singleton keeps no state, so the one
 * object can be passed wherever it is needed.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ShowBluetoothDisabledPopupAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showBluetoothDisabledPopup()
    }

}
