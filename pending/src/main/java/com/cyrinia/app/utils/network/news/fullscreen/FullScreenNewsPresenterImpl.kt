package com.cyrinia.app.utils.network.news.fullscreen

import app.analytics.AnalyticsListener
import com.cyrinia.app.utils.network.news.NewsRepository
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import javax.inject.Inject
import app.news.PostNewsData

class FullScreenNewsPresenterImpl @Inject constructor(
    private val newsRepository: NewsRepository,
    private val analytics: AnalyticsListener
) : BasePresenterImpl<Any>(), FullScreenNewsPresenter {

    /**
     * Forwards the data unchanged to the repository's seen-or-read call.
     */
    override fun postNewsData(postNewsData: PostNewsData) {
        newsRepository.postNewsSeenOrRead(postNewsData)
    }

}
