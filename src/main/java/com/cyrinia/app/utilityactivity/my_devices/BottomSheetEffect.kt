/*
 * Serves as the body of a Compose disposable effect: each time the effect runs it launches
 * expandOrCollapseSheet in the given scope and returns a disposer that does nothing when the
 * effect leaves.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetEffect(
    private val coroutineScope: CoroutineScope,
    private val fragment: MyDevicesFragment
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        coroutineScope.launch { fragment.expandOrCollapseSheet() }
        return EmptyDisposableEffect()
    }
}
