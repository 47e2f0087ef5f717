package com.cyrinia.app.main.user_settings

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter as BasePresenter
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen
import dagger.Binds
import dagger.android.ContributesAndroidInjector

/**
 * A component which is responsible for the Settings screen represented by the [UserSettingsActivity]
 * and [UserSettingsFragment] classes.
 */
interface UserSettingsActivityContract {

    /**
     * The view only exposes its lifecycle, which lets the presenter tie work to it.
     */
    interface View : LifecycleOwner

    /**
     * Implemented by UserSettingsActivityPresenter through the binding below.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * Gets a terms & conditions layout composable.
         *
         * @return An object with the terms & conditions text and callback invocation logic.
         */
        fun getTermsScreen(): TermsAndConditionsScreen

        /**
         * Gets an indication of whether the terms & conditions dialog should be shown.
         *
         * @return `true` if the terms & conditions dialog should be shown; otherwise `false`.
         */
        fun showTermsDialog(): Boolean

        /**
         * 	Decides whether the terms & conditions dialog should be shown (if enabled in the feature
         * 	manifest). Also fetches the latest terms & conditions text so the new terms & conditions
         * 	dialog can be shown immediately.
         */
        fun showTermsScreen()

        /**
         * Creates a request to accept or decline the latest version of the terms & conditions.
         *
         * @param versionId The id of the latest version of the terms & conditions.
         * @param accepted Whether or not the terms & conditions are accepted by the user.
         */
        fun patchTerms(versionId: Int, accepted: Boolean)
    }

    /**
     * Defines abstraction reference to this presenter as an interface so it may configured by other
     * classes via dependency injection.
     */
    @dagger.Module
    abstract class Module private constructor() {
        /**
         * Resolves requests for Presenter to the injectable UserSettingsActivityPresenter.
         */
        @Binds
        abstract fun bindUserSettingsActivityPresenter(
            presenter: UserSettingsActivityPresenter,
        ): Presenter

        /**
         * Generates an injector so UserSettingsFragment can receive its members by injection.
         */
        @ContributesAndroidInjector
        abstract fun bindEnterTokenFragment(): UserSettingsFragment
    }
}
