package com.cyrinia.app.utilityactivity.success

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter

/**
 * Uses LifecycleOwner as the view type, so no view contract is imposed.
 */
interface SuccessPresenter : Presenter<LifecycleOwner>
