package com.cyrinia.app.utils.network.news.fullscreen

import com.cyrinia.app.utils.presenter.Presenter
import app.news.PostNewsData

/**
 * Typed to Any, so no specific view type is required.
 */
interface FullScreenNewsPresenter : Presenter<Any> {
    fun postNewsData(postNewsData: PostNewsData)
}
