/*
 * Dagger module that supplies PrivacySettingsPresenter wherever PrivacySettingsPresenterContract
 * is injected.
 */
package com.cyrinia.app.utilityactivity.privacy_settings

import dagger.Binds
import dagger.Module

@Module
abstract class PrivacySettingsModule private constructor() {

    @Binds
    abstract fun bindPresenter(presenter: PrivacySettingsPresenter): PrivacySettingsPresenterContract
}
