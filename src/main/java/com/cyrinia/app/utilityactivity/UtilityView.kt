/*
 * Contract for the terms dialog: whether it is visible, a trigger to load it, and the screen to
 * render.
 */
package com.cyrinia.app.utilityactivity

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.utils.presenter.Presenter
import com.cyrinia.app.utils.terms_and_conditions.TermsAndConditionsScreen

interface UtilityView : Presenter<LifecycleOwner>{
    fun showTermsDialog(): Boolean
    fun showTermsScreen()
    val termsScreen: TermsAndConditionsScreen
}
