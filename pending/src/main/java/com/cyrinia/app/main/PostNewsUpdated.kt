package com.cyrinia.app.main

import com.cyrinia.app.service.warnings.WarningEvent
import app.news.NewsResponse

/**
 * Wraps each news item in WarningEvent.NewsUpdated and posts it to the event provider.
 */
internal class PostNewsUpdated(private val presenter: MainPresenter) :
        (NewsResponse.NewsItem) -> Unit {
    override fun invoke(item: NewsResponse.NewsItem) {
        presenter.eventProvider.post(WarningEvent.NewsUpdated(item))
    }
}
