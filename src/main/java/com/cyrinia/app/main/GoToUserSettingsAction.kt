/*
 * Sends the held view to user settings through goToUserSettings; the singleton keeps no state, so
 * one instance serves every call.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object GoToUserSettingsAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.goToUserSettings()
    }

}
