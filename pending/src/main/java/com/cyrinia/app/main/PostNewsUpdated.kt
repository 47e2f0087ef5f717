/*
 * Wraps each news item it receives in a NewsUpdated warning event and posts it through the
 * presenter's event provider.
 */
package com.cyrinia.app.main

import com.cyrinia.app.service.warnings.WarningEvent
import app.news.NewsResponse

internal class PostNewsUpdated(private val presenter: MainPresenter) :
        (NewsResponse.News) -> Unit {
    override fun invoke(item: NewsResponse.News) {
        presenter.eventProvider.post(WarningEvent.NewsUpdated(item))
    }
}
