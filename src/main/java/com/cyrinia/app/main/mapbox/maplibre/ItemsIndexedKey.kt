/*
 * Adapts a key function of index and item into a key by index alone.
 */
package com.cyrinia.app.main.mapbox.maplibre

class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(index, items[index])
}
