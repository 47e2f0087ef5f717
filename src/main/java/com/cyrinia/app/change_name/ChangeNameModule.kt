/*
 * Dagger module binding ChangeNamePresenter as the implementation injected for
 * ChangeNamePresenterContract.
 */
package com.cyrinia.app.change_name

import dagger.Binds
import dagger.Module

@Module
abstract class ChangeNameModule {

    @Binds
    abstract fun bindPresenter(
        presenter: ChangeNamePresenter
    ): ChangeNamePresenterContract
}
