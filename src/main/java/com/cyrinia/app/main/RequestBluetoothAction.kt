/*
 * Singleton action that calls requestBluetooth on the view held by the given holder.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object RequestBluetoothAction :
    (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        holder.view.requestBluetooth()
    }
}
