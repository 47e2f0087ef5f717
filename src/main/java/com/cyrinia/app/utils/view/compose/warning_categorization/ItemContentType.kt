/*
 * Gives every row the content type null, after reading the item at index.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import app.review.pin.ReviewPin

internal class ItemContentType(
    private val items: List<ReviewPin>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
