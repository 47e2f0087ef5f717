/*
 * Dagger binding that supplies LoginPresenter wherever LoginActions is injected.
 */
package com.cyrinia.app.utilityactivity.login

import dagger.Binds
import dagger.Module

@Module
abstract class LoginModule private constructor() {

    @Binds
    abstract fun bindLoginActions(loginPresenter: LoginPresenter): LoginActions

}
