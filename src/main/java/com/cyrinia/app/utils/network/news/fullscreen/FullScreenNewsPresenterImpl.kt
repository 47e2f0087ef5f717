/*
 * Presenter for the full-screen news screen that passes each posted news item on to the news
 * repository, with the view typed as any LifecycleOwner.
 */
package com.cyrinia.app.utils.network.news.fullscreen

import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsListener
import com.cyrinia.app.utils.network.news.NewsRepository
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import javax.inject.Inject
import app.news.PostNewsData

class FullScreenNewsPresenterImpl @Inject constructor(
    private val newsRepository: NewsRepository,
    private val analytics: AnalyticsListener
) : BasePresenterImpl<LifecycleOwner>(), FullScreenNewsPresenter {

    override fun postNewsData(postNewsData: PostNewsData) {
        // Delegates directly, with no local checks or stored state.
        newsRepository.postNewsSeenOrRead(postNewsData)
    }

}
