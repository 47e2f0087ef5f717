/*
 * Adapts a key function of index and favorite into the index-only form LazyListScope.items
 * expects, reading items[index].
 */
package com.cyrinia.app.navigation.search_destination

import navigation.FavoriteDestination

private class FavoriteItemsKey(
    private val key: (Int, FavoriteDestination) -> Any,
    private val items: List<FavoriteDestination>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(index, items[index])
}
