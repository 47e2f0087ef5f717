/*
 * Dagger binding that supplies SignupSplashPresenter wherever a SignupPresenter is injected.
 */
package com.cyrinia.app.signup

import dagger.Binds
import dagger.Module

@Module
abstract class SignupModule private constructor() {
    @Binds
    abstract fun bindPresenter(presenter: SignupSplashPresenter): SignupPresenter
}
