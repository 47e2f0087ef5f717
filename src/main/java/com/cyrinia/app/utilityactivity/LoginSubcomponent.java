/*
 * Declares the injector for LoginFragment, built from LoginModule bindings.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.utilityactivity.login.LoginFragment;
import com.cyrinia.app.utilityactivity.login.LoginModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {LoginModule.class}
)
public interface LoginSubcomponent extends AndroidInjector<LoginFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {

        /**
         * The fragment given here is bound into the subcomponent, so LoginModule providers can
         * request it.
         */
        @Override
        AndroidInjector<LoginFragment> create(@BindsInstance LoginFragment rec);
    }

}
