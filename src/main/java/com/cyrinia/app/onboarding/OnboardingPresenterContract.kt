/*
 * Callbacks the onboarding view makes to its presenter for user actions and readiness.
 */
package com.cyrinia.app.onboarding

import com.cyrinia.app.utils.presenter.Presenter

interface OnboardingPresenterContract : Presenter<OnboardingView> {

    fun onTermsAcceptedClicked()

    fun onSkip()

    fun onClose()

    fun onViewReady()
}
