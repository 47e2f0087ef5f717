/*
 * Suspending helper that collapses the fragment's bottom sheet, so callers launch it in a
 * coroutine.
 */
package com.cyrinia.app.utilityactivity.my_devices

suspend fun MyDevicesFragment.collapseBottomSheet() {
    bottomSheetScaffoldStateValue.bottomSheetState.collapse()
}
