/*
 * Serializes the captured news item to JSON with the presenter's Gson at each call, then hands the
 * resulting string to the view's full-screen news dialog.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl
import app.news.NewsWithIdResponse

internal class ShowFullScreenNewsAction internal constructor(private val presenter: MainPresenter, private val news: NewsWithIdResponse.News) :
    (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showFullScreenNewsDialog(presenter.gson.toJson(news))
    }

}
