/*
 * Declares a Dagger subcomponent that injects PermissionsFragment, drawing its bindings from
 * PermissionsModule.
 */
package com.cyrinia.app.onboarding;

import com.cyrinia.app.onboarding.permissions.PermissionsFragment;
import com.cyrinia.app.onboarding.permissions.PermissionsModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = PermissionsModule.class
)
public interface PermissionsSubcomponent extends AndroidInjector<PermissionsFragment> {
  @Subcomponent.Factory
  interface PermissionsSubcomponentFactory extends AndroidInjector.Factory {
    /**
     * The object given here becomes a binding inside the subcomponent, so other bindings there can
     * receive it.
     */
    @Override
    AndroidInjector create(@BindsInstance Object instance);
  }
}
