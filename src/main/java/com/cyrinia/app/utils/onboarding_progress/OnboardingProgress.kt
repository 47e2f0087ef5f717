/*
 * Contract for saving the current onboarding step and starting a new onboarding session.
 */
package com.cyrinia.app.utils.onboarding_progress

interface OnboardingProgress {
    abstract fun saveOnboardingState(state: Int)
    abstract fun createSession()
}
