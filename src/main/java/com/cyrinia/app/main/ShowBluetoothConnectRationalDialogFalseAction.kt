/*
 * Singleton action that calls showBluetoothConnectRationalDialog with false on the holder's view;
 * its twin passes true.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ShowBluetoothConnectRationalDialogFalseAction :
        (BasePresenterImpl.ViewHolder<MainContract.View>) -> Unit {
    override fun invoke(holder: BasePresenterImpl.ViewHolder<MainContract.View>) {
        holder.view.showBluetoothConnectRationalDialog(false)
    }
}
