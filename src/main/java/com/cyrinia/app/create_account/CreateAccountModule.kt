/*
 * Dagger module that binds CreateAccountPresenter as the CreateAccountContract implementation, so
 * injecting the contract yields that presenter.
 */
package com.cyrinia.app.create_account

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Binds
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
abstract class CreateAccountModule {
    @Binds
    abstract fun bindPresenter(presenter: CreateAccountPresenter): CreateAccountContract
}
