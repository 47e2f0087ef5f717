package com.cyrinia.app.main;

import com.cyrinia.app.main.googlemaps.MapsContract;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the maps subcomponent and exposes its factory as an AndroidInjector.Factory.
 */
@Module(subcomponents = MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent.class)
public abstract class MainContract_Module_BindMapsFragment {
  private MainContract_Module_BindMapsFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapsFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = MapsContract.Module.class
  )
  public interface MapsFragmentSubcomponent extends AndroidInjector<Object> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Object> {
      /**
       * Any Object is accepted as the seed and bound into the subcomponent for
       * MapsContract.Module.
       */
      @Override
      AndroidInjector<Object> create(@BindsInstance Object seedInstance);
    }
  }
}
