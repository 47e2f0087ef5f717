package com.cyrinia.app.main.mapbox.maplibre

/**
 * Always yields null, but a bad index still throws during the read.
 */
class ItemsIndexedNull(
    private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Reads the item at the index but gives no value for it.
        items[index]
        return null
    }
}
