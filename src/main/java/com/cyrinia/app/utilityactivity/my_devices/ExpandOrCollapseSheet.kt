/*
 * Expands the sheet when isLocationGranted is true; otherwise it collapses the sheet and, once the
 * collapse returns, clears the selected device.
 */
package com.cyrinia.app.utilityactivity.my_devices

suspend fun MyDevicesFragment.expandOrCollapseSheet() {
    if (isLocationGranted) {
        bottomSheetScaffoldStateValue.bottomSheetState.expand()
    } else {
        bottomSheetScaffoldStateValue.bottomSheetState.collapse()
        updateSelectedDevice(false, null)
    }
}
