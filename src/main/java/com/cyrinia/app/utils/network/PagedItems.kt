/*
 * Response body for id-based paging: items plus nested deleted entries, each exposing only a
 * read-only id; all fields default to empty.
 */
package com.cyrinia.app.utils.network

class PagedItems<T>(
    private val total: Int = 0,
    val items: List<T> = emptyList(),
    val deleted: DeletedItems = DeletedItems()
) {
    class DeletedItems(
        private val total: Int = 0,
        val items: List<DeletedItem> = emptyList()
    ) {
        class DeletedItem {
            var id: Long = 0
                private set
        }
    }
}
