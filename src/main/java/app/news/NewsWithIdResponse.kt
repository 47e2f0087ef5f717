/*
 * Holds a one-item news response: optional message and error plus a single news item. Its nested
 * News matches NewsResponse.News field for field but is a separate type.
 */
package app.news

data class NewsWithIdResponse(
    val message: String?,
    val error: String?,
    val data: News,
) {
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
