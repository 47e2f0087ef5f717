package com.cyrinia.app.utilityactivity

import com.cyrinia.app.utils.presenter.Presenter
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen

interface UtilityView : Presenter<Any>{
    fun showTermsDialog(): Boolean
    fun showTermsScreen()
    /**
     * Read only after showTermsDialog() returns true, since it is set late.
     */
    val termsScreen: TermsAndConditionsScreen
}
