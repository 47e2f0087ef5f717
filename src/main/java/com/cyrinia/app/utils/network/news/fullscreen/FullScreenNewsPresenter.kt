package com.cyrinia.app.utils.network.news.fullscreen

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter
import app.news.PostNewsData

/**
 * Typed to LifecycleOwner, so no specific view type is required.
 */
interface FullScreenNewsPresenter : Presenter<LifecycleOwner> {
    fun postNewsData(postNewsData: PostNewsData)
}
