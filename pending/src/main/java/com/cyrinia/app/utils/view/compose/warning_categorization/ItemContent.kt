/*
 * Renders one card of the pin row by taking the pin at the given index and passing it, with the
 * shared callbacks and the enclosing box's maximum width, to showWarningCard.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.review.pin.ReviewPin
import com.mapbox.mapboxsdk.maps.MapView

internal class ItemContent(
    private val items: List<ReviewPin>,
    private val onMapLoad: (MapView) -> Unit,
    private val onTypeSelected: (ReviewPin, Int, Int) -> Unit,
    private val onNotSure: () -> Unit,
    private val boxScope: BoxWithConstraintsScope,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the row's item count must come from this same list.
        val pin = items[index]
        // maxWidth is the box's width in dp as a Float; for example, 360.dp gives 360f.
        showWarningCard(
            onMapLoad = onMapLoad,
            pin = pin,
            onTypeSelected = onTypeSelected,
            onNotSure = onNotSure,
            maxWidth = boxScope.maxWidth.value,
        )
    }
}
