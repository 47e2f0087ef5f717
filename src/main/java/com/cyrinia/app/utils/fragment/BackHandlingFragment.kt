package com.cyrinia.app.utils.fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter
import dagger.android.support.DaggerFragment

abstract class BackHandlingFragment<V : LifecycleOwner> : DaggerFragment() {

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
        // takeView runs once per fragment creation and dropView once at its destruction, so a
        // fragment that comes back from the back stack with a new view keeps its presenter's view.
        presenter.takeView(instance)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }

    /**
     * Overriding this with true makes onBackPressed report the back press as handled.
     */
    open val onBackActive: Boolean = false
}
