/*
 * Fills the lazy row with one item per pin, using ItemContent for each card and ItemContentType
 * for each content type.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import app.review.pin.ReviewPin
import com.mapbox.mapboxsdk.maps.MapView

internal class PinsLazyRowContent(
    private val pins: List<ReviewPin>,
    private val onMapLoad: (MapView) -> Unit,
    private val onTypeSelected: (ReviewPin, Int, Int) -> Unit,
    private val onNotSure: () -> Unit,
    private val boxScope: BoxWithConstraintsScope,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            count = pins.size,
            key = null,
            contentType = ItemContentType(pins),
            itemContent = ItemContent(pins, onMapLoad, onTypeSelected, onNotSure, boxScope),
        )
    }
}
