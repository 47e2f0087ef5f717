package com.cyrinia.app.onboarding

import androidx.lifecycle.LifecycleOwner

/**
 * As a LifecycleOwner, the view can have observers tied to its lifecycle.
 */
interface OnboardingView : LifecycleOwner {

    fun showPermissions()

    fun showMainScreen()

    fun showPowerSavingPrompt()

    fun showTerms()

    fun showStories()

    fun showFinish()
}
