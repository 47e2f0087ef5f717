/*
 * Read-only flag telling whether the app is in the foreground.
 */
package com.cyrinia.app.app.initializers

interface ForegroundStateProvider {

    val isForeground: Boolean

}
