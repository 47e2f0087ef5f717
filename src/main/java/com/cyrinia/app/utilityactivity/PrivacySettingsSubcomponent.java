/*
 * Declares the injector for PrivacySettingsFragment, using the bindings that PrivacySettingsModule
 * supplies.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsFragment;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
  modules = {PrivacySettingsModule.class}
)
public interface PrivacySettingsSubcomponent extends AndroidInjector<PrivacySettingsFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<PrivacySettingsFragment> {

    @Override
    AndroidInjector<PrivacySettingsFragment> create(@BindsInstance PrivacySettingsFragment fragment);

  }

}
