package app.news

/**
 * Read/seen status of a news article.
 *
 * @property newsId The unique identifier of the news article
 * @property isRead Whether the article has been marked as read by the user
 * @property isSeen Whether the article has been marked as seen by the user
 */
data class PostNewsData(
    val newsId: Long,
    val isRead: Boolean,
    val isSeen: Boolean
)
