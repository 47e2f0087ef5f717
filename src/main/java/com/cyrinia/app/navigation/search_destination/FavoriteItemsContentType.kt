/*
 * Content-type lookup for favorite items; every index returns null, so all share one type.
 */
package com.cyrinia.app.navigation.search_destination

import navigation.FavoriteDestination

internal class FavoriteItemsContentType(
    private val items: List<FavoriteDestination>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
