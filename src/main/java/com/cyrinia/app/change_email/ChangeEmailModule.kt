/*
 * Dagger binding so that injecting ChangeEmailPresenterContract supplies a ChangeEmailPresenter.
 */
package com.cyrinia.app.change_email

import dagger.Binds
import dagger.Module

@Module
abstract class ChangeEmailModule {

    @Binds
    abstract fun bindPresenter(presenter: ChangeEmailPresenter): ChangeEmailPresenterContract

}
