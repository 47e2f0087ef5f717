/*
 * Singleton action that calls showBluetoothConnectRationalDialog with true on the holder's view;
 * its twin passes false.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ShowBluetoothConnectRationalDialogTrueAction :
        (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        holder.view.showBluetoothConnectRationalDialog(true)
    }
}
