package com.cyrinia.app.main;

import com.cyrinia.app.main.googlemaps.MapsContract;
import com.cyrinia.app.main.googlemaps.MapsFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the maps subcomponent and puts its factory into the injector map under MapsFragment.
 */
@Module(subcomponents = MainContract_Module_BindMapsFragment.MapsFragmentSubcomponent.class)
public abstract class MainContract_Module_BindMapsFragment {
  private MainContract_Module_BindMapsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MapsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapsFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = MapsContract.Module.class
  )
  public interface MapsFragmentSubcomponent extends AndroidInjector<MapsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MapsFragment> {
      /**
       * The fragment is the seed, bound into the subcomponent for MapsContract.Module.
       */
      @Override
      AndroidInjector<MapsFragment> create(@BindsInstance MapsFragment seedInstance);
    }
  }
}
