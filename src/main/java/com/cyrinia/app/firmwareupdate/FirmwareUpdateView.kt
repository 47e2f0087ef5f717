/*
 * Callbacks a presenter drives for progress, error, success and closing, on a view that is also a
 * LifecycleOwner.
 */
package com.cyrinia.app.firmwareupdate

import androidx.lifecycle.LifecycleOwner

interface FirmwareUpdateView : LifecycleOwner {
    fun showUpdateProgress()
    fun showError()
    fun hideProgress()
    fun showSuccess()
    fun closeScreen()
}
