/*
 * Supplies the app version as a constant string fixed at compile time.
 */
package com.cyrinia.app.utils.device

import javax.inject.Inject

class AppVersionProviderImpl @Inject constructor() : AppVersionProvider {
    override fun getAppVersion(): String {
        return "4.1.3"
    }
}
