/*
 * Presenter API that the update screen calls for its lifecycle and its two button actions.
 */
package com.cyrinia.app.appupdate

import com.cyrinia.app.utils.presenter.Presenter

interface AppUpdateContract : Presenter<AppUpdateView> {

    fun onViewCreated()
    fun onOpenPlayStoreClicked()
    fun onUpdateLaterClicked()
    fun onDestroy()
}
