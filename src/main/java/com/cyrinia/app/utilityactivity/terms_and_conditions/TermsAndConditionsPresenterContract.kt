/*
 * Presenter operations the terms fragment calls: fetching terms through a callback, forwarding
 * accept or decline, and patching the onboarding state.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions

import com.cyrinia.app.utils.presenter.Presenter
import tos.TosResponse

interface TermsAndConditionsPresenterContract : Presenter<TermsAndConditionsView> {
    fun loadTermsInformation(onTermsLoaded: (TosResponse) -> Unit)
    fun onAccept()
    fun onDecline()
    fun patchOnboardingState(onboardingState: Int)
}
