/*
 * Contract for place lookup and route requests, both returning results through callbacks; the
 * route start may be null.
 */
package com.cyrinia.app.navigation.search_destination

import navigation.RoutesRequest
import app.models.search.SearchResult

interface SearchService {
    fun searchPlaces(query: String, onResults: (List<SearchResult>) -> Unit)
    fun getRoutesRequest(startSearchResult: SearchResult?, endSearchResult: SearchResult, onSuccess: (request: RoutesRequest) -> Unit)
}
