/*
 * Presenter operations for a FirmwareUpdateView host: layout lookup, update trigger, confirmation
 * handling and teardown, bound to that view type.
 */
package com.cyrinia.app.firmwareupdate

import com.cyrinia.app.utils.presenter.Presenter

interface FirmwareUpdatePresenterContract : Presenter<FirmwareUpdateView> {
    fun getLayoutResId(): Int
    fun doUpdateWatchFirmware(): Boolean
    fun onCreateView()
    fun onUpdateConfirmed()
    fun onDestroy()
}
