/*
 * Exposes a visibility flag that starts true and switches to false about one second after the view
 * model is created, for the screen to collect.
 */
package com.cyrinia.app.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashScreenViewModel : ViewModel() {
    private val visibleState = MutableStateFlow(true)
    val visible: StateFlow<Boolean> = visibleState.asStateFlow()

    init {
        // The delay runs in viewModelScope, so if the view model is cleared within the second, the
        // flag stays true.
        viewModelScope.launch {
            delay(1_000)
            visibleState.value = false
        }
    }
}
