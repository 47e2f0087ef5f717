/*
 * Composable content whose whole body delegates to the fragment's setScreenLayout.
 */
package com.cyrinia.app.main.mapbox.maplibre

import androidx.compose.runtime.Composable

internal class ScreenLayoutContent(
    private val fragment: MapLibreFragment
) {

    @Composable
    operator fun invoke() {
        fragment.setScreenLayout()
    }
}
