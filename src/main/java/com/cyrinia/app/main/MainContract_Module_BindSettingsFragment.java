/*
 * Declares a subcomponent built on SettingsContract.Module and exposes its factory as an
 * AndroidInjector.Factory<?> binding. The factory's create takes any Object as seed and binds it
 * with @BindsInstance inside the subcomponent.
 */
package com.cyrinia.app.main;

import com.cyrinia.app.main.settings.SettingsContract;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainContract_Module_BindSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class MainContract_Module_BindSettingsFragment {
  private MainContract_Module_BindSettingsFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = SettingsContract.Module.class
  )
  public interface SettingsFragmentSubcomponent extends AndroidInjector<Object> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(@BindsInstance Object seedInstance);
    }
  }
}
