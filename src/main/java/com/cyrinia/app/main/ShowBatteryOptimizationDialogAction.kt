/*
 * Asks the held view to show its battery optimizations dialog; the singleton keeps no state, so
 * one instance serves all callers.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ShowBatteryOptimizationDialogAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showBatteryOptimizationsDialog()
    }

}
