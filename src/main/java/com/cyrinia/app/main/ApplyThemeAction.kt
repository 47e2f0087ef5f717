/*
 * Passes the text of the WarningEvent.TextEvent captured at construction to the view's applyTheme,
 * so each instance always applies that one value.
 */
package com.cyrinia.app.main

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class ApplyThemeAction internal constructor(private val event: WarningEvent.TextEvent) :
    (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.applyTheme(event.text)
    }

}
