/*
 * Declares the injector for ChangeNameFragment, which draws its bindings from ChangeNameModule.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.change_name.ChangeNameFragment;
import com.cyrinia.app.change_name.ChangeNameModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {ChangeNameModule.class}
)
public interface ChangeNameSubcomponent extends AndroidInjector<ChangeNameFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangeNameFragment> {

        /**
         * The fragment passed here is bound into the subcomponent, so ChangeNameModule providers
         * can request it as a dependency.
         */
        @Override
        AndroidInjector<ChangeNameFragment> create(@BindsInstance ChangeNameFragment rec);
    }

}
