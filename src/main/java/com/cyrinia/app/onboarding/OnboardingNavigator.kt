/*
 * Moves the onboarding flow to its next or previous screen.
 */
package com.cyrinia.app.onboarding

interface OnboardingNavigator {

    fun navigateToNextScreen()

    fun navigateToPreviousScreen()
}
