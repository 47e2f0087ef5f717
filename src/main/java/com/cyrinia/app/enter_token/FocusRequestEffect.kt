/*
 * Suspend block, usable as a launched effect, that moves focus to the given FocusRequester and
 * ignores its scope.
 */
package com.cyrinia.app.enter_token

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequestEffect(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
