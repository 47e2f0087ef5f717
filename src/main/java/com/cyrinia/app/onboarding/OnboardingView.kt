/*
 * Screens the presenter can tell the onboarding view to show; the view also exposes a lifecycle.
 */
package com.cyrinia.app.onboarding

import androidx.lifecycle.LifecycleOwner

interface OnboardingView : LifecycleOwner {

    fun showPermissions()

    fun showMainScreen()

    fun showStories()

    fun showAppUpdate()

    fun showDevicePicker()

    fun showTerms()
}
