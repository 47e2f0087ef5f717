/*
 * Declares a subcomponent built on MapLibreContract.Module and exposes its factory as an
 * AndroidInjector.Factory<?> binding to any component that includes this module. The factory's
 * create takes one Object, which @BindsInstance makes injectable inside the subcomponent.
 */
package com.cyrinia.app.main;

import com.cyrinia.app.main.mapbox.maplibre.MapLibreContract;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainContract_Module_BindMapBoxFragment.MapLibreFragmentSubcomponent.class)
public abstract class MainContract_Module_BindMapBoxFragment {
  private MainContract_Module_BindMapBoxFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapLibreFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = MapLibreContract.Module.class
  )
  public interface MapLibreFragmentSubcomponent extends AndroidInjector<Object> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Object> {
      /**
       * Each call creates a new subcomponent, and so a new injector, for the given seed.
       */
      @Override
      AndroidInjector<Object> create(@BindsInstance Object seedInstance);
    }
  }
}
