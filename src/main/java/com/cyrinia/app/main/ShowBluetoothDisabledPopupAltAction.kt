/*
 * Makes the same call as ShowBluetoothDisabledPopupAction: it calls showBluetoothDisabledPopup on
 * the held view and keeps no state.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ShowBluetoothDisabledPopupAltAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showBluetoothDisabledPopup()
    }

}
