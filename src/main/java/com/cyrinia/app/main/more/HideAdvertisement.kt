package com.cyrinia.app.main.more

/**
 * Higher order function to define the cancel button of [StandardDialog]
 * that hides the advertisement dialog.
 *
 * @return () -> Unit
 */
fun MoreFragment.hideAdvertisement(): () -> Unit {
    // The dialog in MoreFragmentContent is composed only while showAdvertisementDialog is true.
    return {
        showAdvertisementDialog(false)
    }
}
