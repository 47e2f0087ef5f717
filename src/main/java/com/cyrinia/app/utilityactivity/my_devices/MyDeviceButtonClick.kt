/*
 * Wraps the fragment's button handling as a plain () -> Unit click callback.
 */
package com.cyrinia.app.utilityactivity.my_devices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MyDeviceButtonClick(
    private val coroutineScope: CoroutineScope,
    private val fragment: MyDevicesFragment
) : () -> Unit {
    override fun invoke() {
        // Each call launches a separate coroutine in the given scope.
        coroutineScope.launch {
            fragment.handleButtonClick()
        }
    }
}
