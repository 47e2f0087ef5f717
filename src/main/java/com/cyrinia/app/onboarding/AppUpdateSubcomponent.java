/*
 * Declares a Dagger subcomponent that injects AppUpdateFragment using bindings from
 * AppUpdateModule.
 */
package com.cyrinia.app.onboarding;

import com.cyrinia.app.appupdate.AppUpdateFragment;
import com.cyrinia.app.appupdate.AppUpdateModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = AppUpdateModule.class
)
public interface AppUpdateSubcomponent extends AndroidInjector<AppUpdateFragment> {
  @Subcomponent.Factory
  interface AppUpdateSubcomponentFactory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(@BindsInstance Object instance);
  }
}
