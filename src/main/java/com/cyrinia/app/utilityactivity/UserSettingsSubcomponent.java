/*
 * Declares the injector for UserSettingsFragment, using the bindings in
 * UserSettingsContract.Module.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.user_settings.UserSettingsContract;
import com.cyrinia.app.main.user_settings.UserSettingsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {UserSettingsContract.Module.class}
)
public interface UserSettingsSubcomponent extends AndroidInjector<UserSettingsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserSettingsFragment> {

        /**
         * The fragment passed to create is bound into the subcomponent, so
         * UserSettingsContract.Module providers can take it as a dependency.
         */
        @Override
        AndroidInjector<UserSettingsFragment> create(@BindsInstance UserSettingsFragment fragment);
    }

}
