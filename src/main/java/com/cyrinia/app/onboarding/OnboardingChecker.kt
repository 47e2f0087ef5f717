/*
 * Yes/no checks the presenter uses to pick the next onboarding step.
 */
package com.cyrinia.app.onboarding

interface OnboardingChecker {

    fun isAppUpToDate(): Boolean

    fun isPermissionsGranted(): Boolean

    fun isTermsAccepted(): Boolean

    fun isStoriesOnboarded(): Boolean
}
