/*
 * Shows the string captured at construction in a snackbar on the held view, so each instance
 * always shows that same text.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class ShowSnackbarAction internal constructor(private val string: String) : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showSnackbar(string)
    }

}
