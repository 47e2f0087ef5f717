/*
 * Contract for attaching and detaching a lifecycle-owning view from a presenter.
 */
package com.cyrinia.app.utils.presenter

import androidx.lifecycle.LifecycleOwner

interface Presenter<V : LifecycleOwner> {
    fun takeView(view: V)
    fun dropView()
}
