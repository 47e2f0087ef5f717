/*
 * Holds a news response: optional message and error text plus a list of news items, whose seen,
 * read and link fields can change after creation.
 */
package app.news

data class NewsResponse(
    val message: String?,
    val error: String?,
    val data: List<News>,
) {
    companion object {
        /**
         * A placeholder News with id 0, blank strings and both flags false; it is a single item,
         * not a whole response.
         */
        val EMPTY = News(0, "", "", "", "", "", "", "", "", "", false, false, "", "")
    }

    data class News(
        val id: Long,
        val image: String?,
        val title: String,
        val subText: String?,
        val subTextShort: String?,
        val body: String,
        val lang: String?,
        val country: String?,
        val platform: String?,
        val version: String?,
        var isSeen: Boolean,
        var isRead: Boolean,
        val hrefText: String?,
        var href: String?,
    )
}
