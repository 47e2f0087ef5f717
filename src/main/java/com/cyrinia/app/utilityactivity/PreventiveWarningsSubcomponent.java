/*
 * Declares the injector for PreventiveWarningsFragment, whose bindings come from
 * PreventiveWarningsContract.Module.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsContract;
import com.cyrinia.app.main.settings.preventive_warnings.PreventiveWarningsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {PreventiveWarningsContract.Module.class}
)
public interface PreventiveWarningsSubcomponent extends AndroidInjector<PreventiveWarningsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PreventiveWarningsFragment> {

        /**
         * The fragment passed to create is bound into the subcomponent, so
         * PreventiveWarningsContract.Module providers can take that fragment as a dependency.
         */
        @Override
        AndroidInjector<PreventiveWarningsFragment> create(@BindsInstance PreventiveWarningsFragment fragment);
    }

}
