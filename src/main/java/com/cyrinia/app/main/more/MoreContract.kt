package com.cyrinia.app.main.more

import androidx.lifecycle.LifecycleOwner
import dagger.Binds

/**
 * The more contract.
 */
interface MoreContract {

    /**
     * The more view.
     */
    interface View : LifecycleOwner {

        /**
         * Create a new list.
         *
         * @param list the cards to show.
         */
        fun createCardList(list: List<Int>)

        /**
         * Shows support link available.
         *
         * @param link the support link.
         */
        fun showSupportLink(link: String)
    }

    /**
     * The more presenter.
     */
    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {

        /**
         * Declared again without a body, so every implementation of this contract must supply
         * takeView itself.
         */
        override fun takeView(view: View)

        /**
         * Same as takeView: implementations must provide dropView.
         */
        override fun dropView()

        /**
         * Get the last connected device image.
         *
         * @param lowRes whether the low resolution image is wanted.
         */
        fun getLastConnectedDeviceImage(lowRes: Boolean = false): Int

        /**
         * Action on resume.
         */
        fun onResume()

        /**
         * Releases the event subscriptions; called when the screen is destroyed.
         */
        fun onDestroy()

        /**
         * Support help pressed.
         */
        fun onSupportHelpPressed()

        /**
         * Check and condition to display the CoDriver 2 advertisement.
         *
         * @return True if the advertisement should be shown
         */
        fun shouldShowCoDriver2Advertisement() : Boolean
    }

    /**
     * The private constructor stops the module from being instantiated; Dagger only uses its
     * abstract bindings.
     */
    @dagger.Module
    abstract class Module private constructor() {

        /**
         * Whenever MoreContract.Presenter is injected, Dagger supplies MorePresenter, so
         * MorePresenter must itself be injectable.
         */
        @Binds
        abstract fun bindMorePresenter(presenter: MorePresenter): Presenter
    }
}
