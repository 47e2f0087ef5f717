/*
 * Disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposableEffect : DisposableEffectResult {
    override fun dispose() {
    }
}
