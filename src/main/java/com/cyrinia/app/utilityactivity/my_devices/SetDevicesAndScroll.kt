/*
 * Loads devices for the fragment's current address from the presenter, hands them to the fragment,
 * then scrolls back to the first card.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun setDevicesAndScroll(
    fragment: MyDevicesFragment,
    lazyListState: LazyListState
) {
    val deviceAddress: String = fragment.deviceAddress
    val devices = fragment.presenter.getDevicesByAddress(deviceAddress)
    fragment.setDevices(devices)
    // Suspends until the scroll animation ends.
    lazyListState.animateScrollToItem(0)
}
