/*
 * Builds a lazy-list key for an index by passing the index and its pin to key.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import app.review.pin.ReviewPin

internal class ItemKey(
    private val key: (Int, ReviewPin) -> Any,
    private val items: List<ReviewPin>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val pin = items[index]
        return key(index, pin)
    }
}
