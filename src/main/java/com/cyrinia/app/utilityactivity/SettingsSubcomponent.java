/*
 * Declares the injector for SettingsFragment, built from SettingsContract.Module bindings.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.settings.SettingsContract;
import com.cyrinia.app.main.settings.SettingsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {SettingsContract.Module.class}
)
public interface SettingsSubcomponent extends AndroidInjector<SettingsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {

        /**
         * The fragment given to create is bound into the subcomponent, so SettingsContract.Module
         * providers can request it.
         */
        @Override
        AndroidInjector<SettingsFragment> create(@BindsInstance SettingsFragment fragment);

    }

}
