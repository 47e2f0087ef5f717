/*
 * Callback-based news access: mark news seen or read, fetch one item by id, or get the first
 * unseen item of the list.
 */
package com.cyrinia.app.utils.network.news

import app.news.NewsResponse
import app.news.NewsWithIdResponse
import app.news.PostNewsData

interface NewsRepository {
    fun postNewsSeenOrRead(newsData: PostNewsData)
    fun getNewsWithId(newsId: Int, onSuccess: (NewsWithIdResponse.News) -> Unit)
    fun getNews(onSuccess: (NewsResponse.News) -> Unit)
}
