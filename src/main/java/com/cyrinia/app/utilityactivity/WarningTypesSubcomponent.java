package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.settings.warning_types.WarningTypesContract;
import com.cyrinia.app.main.settings.warning_types.WarningTypesFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects one WarningTypesFragment with the bindings from WarningTypesContract.Module.
 */
@Subcomponent(
        modules = {WarningTypesContract.Module.class}
)
public interface WarningTypesSubcomponent extends AndroidInjector<WarningTypesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WarningTypesFragment> {

        @Override
        AndroidInjector<WarningTypesFragment> create(@BindsInstance WarningTypesFragment fragment);

    }

}
