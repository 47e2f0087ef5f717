/*
 * Dagger bindings that give UtilityPresenter wherever UtilityView is injected, and the
 * OnboardingActivity instance wherever OnboardingNavigator is requested.
 */
package com.cyrinia.app.utilityactivity

import com.cyrinia.app.onboarding.OnboardingActivity
import com.cyrinia.app.onboarding.OnboardingNavigator
import dagger.Binds
import dagger.Module

@Module
abstract class UtilityModule private constructor() {

    @Binds
    abstract fun bindUtilityView(presenter: UtilityPresenter): UtilityView

    @Binds
    abstract fun bindOnboardingView(activity: OnboardingActivity): OnboardingNavigator

}
