/*
 * Nested scroll connection for the device pager that notifies the fragment before the row scrolls.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class NestedScrollListener(
    private val fragment: MyDevicesFragment
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Runs on every pre-scroll delta; super returns Offset.Zero, so no scroll is consumed.
        fragment.updateSelectedDevice(mayChange = false, null)
        return super.onPreScroll(available, source)
    }
}
