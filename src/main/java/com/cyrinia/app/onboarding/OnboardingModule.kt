/*
 * Dagger module for the onboarding screen that tells injection which concrete class to hand out
 * for each interface the onboarding code asks for. Every binding is abstract, so no instance of
 * the module is ever needed.
 */
package com.cyrinia.app.onboarding

import app.settings.SettingsRepository
import app.settings.SettingsRepositoryImpl2
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionControllerImpl
import com.cyrinia.app.utils.view.ContentPaddingProvider
import dagger.Binds
import dagger.Module

@Module
abstract class OnboardingModule private constructor() {

    /**
     * OnboardingActivity is bound here and again as OnboardingNavigator, so both interfaces
     * resolve to whatever OnboardingActivity the graph supplies.
     */
    @Binds
    abstract fun bindActivityView(activity: OnboardingActivity): ContentPaddingProvider

    @Binds
    abstract fun bindChecker(checker: OnboardingCheckerImpl): OnboardingChecker

    @Binds
    abstract fun bindActivityNavigator(activity: OnboardingActivity): OnboardingNavigator

    @Binds
    abstract fun bindPresenter(presenter: OnboardingPresenter): OnboardingPresenterContract

    @Binds
    abstract fun bindPermissionController(presenter: PermissionControllerImpl): PermissionController

    @Binds
    abstract fun bindPowerSavingRepository(repository: SettingsRepositoryImpl2): SettingsRepository
}
