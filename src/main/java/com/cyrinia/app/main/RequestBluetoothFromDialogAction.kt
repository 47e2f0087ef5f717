/*
 * Singleton action making the same requestBluetooth call on the holder's view as
 * RequestBluetoothAction.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object RequestBluetoothFromDialogAction :
        (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        holder.view.requestBluetooth()
    }
}
