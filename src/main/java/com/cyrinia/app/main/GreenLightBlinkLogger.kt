/*
 * Writes a Timber debug line with the blink flag captured at construction; it does not touch the
 * view.
 */
package com.cyrinia.app.main

import timber.log.Timber

internal class GreenLightBlinkLogger internal constructor(private val prefsGreenLightStatusBlink: Boolean) :
    () -> Unit {

    override fun invoke() {
        Timber.d("qqq apply settings green light status blink enabled: $prefsGreenLightStatusBlink")
    }

}
