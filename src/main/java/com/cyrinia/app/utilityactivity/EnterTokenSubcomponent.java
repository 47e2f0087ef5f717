/*
 * Declares the injector for EnterTokenFragment, backed by EnterTokenModule bindings.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.enter_token.EnterTokenFragment;
import com.cyrinia.app.enter_token.EnterTokenModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {EnterTokenModule.class}
)
public interface EnterTokenSubcomponent extends AndroidInjector<EnterTokenFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EnterTokenFragment> {

        /**
         * Binds the fragment that create receives into the subcomponent, so EnterTokenModule
         * providers can request it.
         */
        @Override
        AndroidInjector<EnterTokenFragment> create(@BindsInstance EnterTokenFragment rec);
    }

}
