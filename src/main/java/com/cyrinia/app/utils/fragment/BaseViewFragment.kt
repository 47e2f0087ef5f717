/*
 * Base class for Dagger-injected fragments that inflate a layout chosen by the subclass and bind
 * themselves, cast to V, as the presenter's view. The presenter takes the view in onCreateView and
 * drops it in onDestroyView, so the binding follows the view's lifetime.
 */
package com.cyrinia.app.utils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter
import dagger.android.support.DaggerFragment

abstract class BaseViewFragment<V : LifecycleOwner> : DaggerFragment() {

    abstract val presenter: Presenter<V>

    abstract fun getLayoutRes(): Int

    abstract override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with attachToRoot false, so the fragment manager attaches the returned view to
        // the container.
        val fragmentView = LayoutInflater.from(container!!.context).inflate(getLayoutRes(), container, false)
        val instance =
            this as? V
                ?: throw IllegalArgumentException("Actual Fragment class should implement generic T interface")
        presenter.takeView(instance)
        return fragmentView
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }
}
