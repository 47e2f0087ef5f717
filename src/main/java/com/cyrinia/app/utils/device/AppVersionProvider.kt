/*
 * Abstracts the source of the app version string behind an injectable interface.
 */
package com.cyrinia.app.utils.device

interface AppVersionProvider {
    fun getAppVersion(): String
}
