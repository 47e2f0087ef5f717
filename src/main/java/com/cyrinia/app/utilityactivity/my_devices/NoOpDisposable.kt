/*
 * DisposableEffect result whose dispose does nothing, for effects needing no cleanup.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
