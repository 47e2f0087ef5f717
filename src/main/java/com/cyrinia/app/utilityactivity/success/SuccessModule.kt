/*
 * Dagger module that supplies SuccessPresenterImpl wherever a SuccessPresenter is injected.
 */
package com.cyrinia.app.utilityactivity.success

import dagger.Binds
import dagger.Module

@Module
abstract class SuccessModule private constructor() {

    @Binds
    abstract fun bindPresenter(presenter: SuccessPresenterImpl): SuccessPresenter
}
