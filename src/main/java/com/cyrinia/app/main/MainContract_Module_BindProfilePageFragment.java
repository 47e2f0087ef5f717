/*
 * Declares a subcomponent configured by ProfilePageContract.Module and registers its factory as an
 * AndroidInjector.Factory<?> binding. The seed given to create is bound as an Object with
 * @BindsInstance, so that module's providers can depend on it.
 */
package com.cyrinia.app.main;

import com.cyrinia.app.main.profilepage.ProfilePageContract;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainContract_Module_BindProfilePageFragment.ProfilePageFragmentSubcomponent.class)
public abstract class MainContract_Module_BindProfilePageFragment {
  private MainContract_Module_BindProfilePageFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfilePageFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = ProfilePageContract.Module.class
  )
  public interface ProfilePageFragmentSubcomponent extends AndroidInjector<Object> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(@BindsInstance Object seedInstance);
    }
  }
}
