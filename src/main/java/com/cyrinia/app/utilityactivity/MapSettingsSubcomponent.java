/*
 * Declares the injector for MapSettingsFragment, drawing bindings from MapSettingsContract.Module.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.settings.map_settings.MapSettingsContract;
import com.cyrinia.app.main.settings.map_settings.MapSettingsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {MapSettingsContract.Module.class}
)
public interface MapSettingsSubcomponent extends AndroidInjector<MapSettingsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MapSettingsFragment> {

        /**
         * Binds the passed fragment into the subcomponent, so MapSettingsContract.Module providers
         * can depend on it.
         */
        @Override
        AndroidInjector<MapSettingsFragment> create(@BindsInstance MapSettingsFragment fragment);
    }

}
