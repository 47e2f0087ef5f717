/*
 * Calls sudoEnableMap on the held view; the singleton keeps no state, so one instance serves every
 * caller.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ApplySpecialPermissionsAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.sudoEnableMap()
    }

}
