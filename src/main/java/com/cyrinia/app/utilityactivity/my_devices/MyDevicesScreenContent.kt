/*
 * Screen root; all content comes from the fragment's bottomSheetLayout.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.runtime.Composable

@Composable
internal fun MyDevicesScreenContent(
    fragment: MyDevicesFragment
) {
    fragment.bottomSheetLayout()
}
