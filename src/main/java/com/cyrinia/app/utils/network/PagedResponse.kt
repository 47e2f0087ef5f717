/*
 * Paged response body; paginate reads only its public total.
 */
package com.cyrinia.app.utils.network

class PagedResponse<T>(
    val total: Int = 0,
    private val items: List<T> = emptyList(),
    private val deletedItems: List<Long> = emptyList()
)
