package com.cyrinia.app.main.more

import androidx.compose.runtime.Composable
import com.cyrinia.app.utils.view.compose.StandardDialog
import dialog.DialogFactory

/**
 * Content of the more fragment: the more page and, when enabled, the CoDriver 2 advertisement dialog.
 */
@Composable
fun MoreFragment.MoreFragmentContent() {
    // create fragment content
    MorePage()

    // add CoDriver 2 advertisement
    if (showAdvertisementDialog) {
        // Composed after MorePage so it draws over it. Confirm opens the shop page and cancel
        // calls showAdvertisementDialog(false).
        StandardDialog(
            content = DialogFactory.buildDialog(requireContext(), 14),
            onConfirm = openShopUrl(),
            onDismiss = hideAdvertisement()
        )
    }
}
