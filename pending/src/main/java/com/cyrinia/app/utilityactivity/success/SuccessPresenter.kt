package com.cyrinia.app.utilityactivity.success

import com.cyrinia.app.utils.presenter.Presenter

/**
 * Uses Any as the view type, so no view contract is imposed.
 */
interface SuccessPresenter : Presenter<Any>
