/*
 * Keeps a lifecycle-owning view between takeView and dropView, and runs work against it only once
 * it is at least STARTED. onView either runs the block at once or defers it to the next ON_START
 * through a self-removing observer, reading the shared view field when the block runs.
 */
package com.cyrinia.app.utils.presenter

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

open class BasePresenterImpl<V : LifecycleOwner> : Presenter<V> {

    private var view: V? = null

    final override fun takeView(view: V) {
        this.view = view
    }

    final override fun dropView() {
        view = null
    }

    /**
     * With no view attached, neither branch does anything and the block is dropped.
     */
    fun onView(init: (ViewHolder<V>.() -> Unit)) {
        when {
            view?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true -> view?.let {
                ViewHolder(it).init()
            }

            // Not started yet: run the block once the view reaches ON_START
            else -> Handler(Looper.getMainLooper()).apply {
                this@BasePresenterImpl.view?.lifecycle?.addObserver(object :
                    LifecycleObserver {

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    fun onStart() {
                        this@BasePresenterImpl.view?.lifecycle?.removeObserver(this)
                        view?.let { ViewHolder(it).init() }
                    }
                })
            }
        }
    }

    data class ViewHolder<V>(val view: V)

}
