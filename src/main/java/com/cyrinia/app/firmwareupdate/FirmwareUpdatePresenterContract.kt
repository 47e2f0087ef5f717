package com.cyrinia.app.firmwareupdate

import com.cyrinia.app.utils.presenter.Presenter

/**
 * Presenter contract that FirmwareUpdateModule binds to FirmwareUpdatePresenter.
 */
interface FirmwareUpdatePresenterContract : Presenter<FirmwareUpdateView> {
    val layoutResId: Int
    fun isUpdating(): Boolean
    fun onCreateView()
    fun onStart2()
    fun onDestroy()
}
