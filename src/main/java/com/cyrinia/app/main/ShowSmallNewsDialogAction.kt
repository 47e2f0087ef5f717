/*
 * Passes the newsData of the WarningEvent.NewsUpdated captured at construction to the held view's
 * small news dialog, so each instance always shows the same data.
 */
package com.cyrinia.app.main

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class ShowSmallNewsDialogAction internal constructor(private val newsUpdatedEvent: WarningEvent.NewsUpdated) :
    (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showSmallNewsDialog(newsUpdatedEvent.newsData)
    }

}
