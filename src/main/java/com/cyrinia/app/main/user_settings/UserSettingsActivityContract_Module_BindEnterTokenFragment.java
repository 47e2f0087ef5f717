/*
 * Declares a Dagger module that installs UserSettingsFragmentSubcomponent, whose injector takes
 * any Object and uses UserSettingsContract.Module. It exposes the subcomponent's factory as an
 * AndroidInjector.Factory.
 */
package com.cyrinia.app.main.user_settings;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserSettingsActivityContract_Module_BindEnterTokenFragment.UserSettingsFragmentSubcomponent.class
)
public abstract class UserSettingsActivityContract_Module_BindEnterTokenFragment {
  /**
   * A private constructor keeps this abstract module from being instantiated.
   */
  private UserSettingsActivityContract_Module_BindEnterTokenFragment() {
  }

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UserSettingsFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = UserSettingsContract.Module.class)
  public interface UserSettingsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
