package com.cyrinia.app.main.user_settings

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter as BasePresenter
import dagger.Binds

/**
 * The fragment-level contract, separate from the activity contract that handles terms.
 */
interface UserSettingsContract {

    interface View : LifecycleOwner {

        fun destroyView()
        fun onSuccess()
        fun showDeleteUserDialog()
        fun applyUserStatistics(firstStatistic: String, secondStatistic: String)
        fun applyUserId(userId: String)
        fun applyUserName(userName: String)
    }

    interface Presenter : BasePresenter<View> {
        fun onCreateView()

        fun onResume()

        fun onDeleteUserConfirmed()

        fun onSignOutPressed()

        fun onDestroy()
    }

    /**
     * Defines an abstraction reference to this presenter as an interface so it may configured by
     * other classes via dependency injection.
     */
    @dagger.Module
    abstract class Module private constructor() {
        /**
         * Lets UserSettingsPresenter be injected wherever Presenter is requested.
         */
        @Binds
        abstract fun bindPresenter(presenter: UserSettingsPresenter): Presenter
    }
}
