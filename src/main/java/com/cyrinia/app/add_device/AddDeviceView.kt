package com.cyrinia.app.add_device

/**
 * The add-device screen as AddDevicePresenter drives it.
 */
interface AddDeviceView {
    fun onConnected()

    fun showSuccessFragmentIfNeeded()

    fun disableAddDeviceButton()
}
