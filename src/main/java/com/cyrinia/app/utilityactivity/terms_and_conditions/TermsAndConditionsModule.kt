/*
 * Dagger module binding TermsAndConditionsPresenter as the implementation injected for
 * TermsAndConditionsPresenterContract.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions

import dagger.Binds
import dagger.Module

@Module
abstract class TermsAndConditionsModule private constructor() {
    @Binds
    abstract fun bindPresenter(presenter: TermsAndConditionsPresenter): TermsAndConditionsPresenterContract
}
