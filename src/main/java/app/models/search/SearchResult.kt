/*
 * Holds a search hit's latitude and longitude, with a description that defaults to empty.
 */
package app.models.search

data class SearchResult(
    val latitude: Double,
    val longitude: Double,
    val description: String = ""
)
