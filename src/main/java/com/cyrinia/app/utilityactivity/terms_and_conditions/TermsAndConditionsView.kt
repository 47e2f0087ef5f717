/*
 * Callbacks a presenter can use to show terms text or move onboarding forward.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions

import androidx.lifecycle.LifecycleOwner

interface TermsAndConditionsView : LifecycleOwner {
    fun navigateNext()
    fun showTermsText(text: String)
}
