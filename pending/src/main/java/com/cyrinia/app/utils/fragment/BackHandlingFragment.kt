package com.cyrinia.app.utils.fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter
import dagger.android.support.f_2

abstract class BackHandlingFragment<V : LifecycleOwner> : f_2() {

    open fun onBackPressed(): Boolean {
        return onBackActive
    }

    open fun handleBack() {
        /* Do nothing */
    }

    abstract val presenter: Presenter<V>

    override fun onCreate(savedInstanceState: Bundle?) {
        val instance =
            this as? V
                ?: throw IllegalArgumentException("Actual Fragment class should implement generic T interface")
        // takeView runs once per fragment creation, while dropView runs each time the view is
        // destroyed.
        presenter.takeView(instance)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    /**
     * Overriding this with true makes onBackPressed report the back press as handled.
     */
    open val onBackActive: Boolean = false
}
