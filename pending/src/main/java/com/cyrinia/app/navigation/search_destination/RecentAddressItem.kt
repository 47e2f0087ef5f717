/*
 * Supplies the content for one recent-address row by index. It hands showAddressItem the shared
 * endAddress state, the SearchResult at that index of items and the onSearch callback.
 */
package com.cyrinia.app.navigation.search_destination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.models.search.SearchResult

private class RecentAddressItem(
    private val items: List<SearchResult>,
    private val endAddress: MutableState<SearchResult?>,
    private val recentDestinations: List<SearchResult>,
    private val onSearch: (SearchResult) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The third argument is false only when index equals recentDestinations.lastIndex; for
        // five recent destinations, index 4 gets false.
        showAddressItem(
            endAddress,
            items[index],
            index != recentDestinations.lastIndex,
            onSearch,
            true
        )
    }
}
