/*
 * Tells Dagger to inject EnterTokenPresenter wherever EnterTokenPresenterContract is requested.
 */
package com.cyrinia.app.enter_token

import dagger.Binds
import dagger.Module

@Module
abstract class EnterTokenModule {
    @Binds
    abstract fun bindPresenter(presenter: EnterTokenPresenter): EnterTokenPresenterContract
}
