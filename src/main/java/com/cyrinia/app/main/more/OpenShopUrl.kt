package com.cyrinia.app.main.more

import com.cyrinia.app.R

/**
 * Higher order function to define onConfirmButton of [StandardDialog]
 * that opens the CoDriver 2 shop page.
 */
fun MoreFragment.openShopUrl(): () -> Unit {
    // The shop URL string is read only when confirm is pressed, not when the lambda is created.
    return {
        openURl(getString(R.string.co_driver_2_shop_url))
    }
}
