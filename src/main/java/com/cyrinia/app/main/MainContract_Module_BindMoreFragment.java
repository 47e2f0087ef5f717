/*
 * Declares a subcomponent using MoreContract.Module and binds its factory as an
 * AndroidInjector.Factory<?>. The seed Object passed to create is bound with @BindsInstance, so
 * the module's bindings can request it as an Object.
 */
package com.cyrinia.app.main;

import com.cyrinia.app.main.more.MoreContract;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainContract_Module_BindMoreFragment.MoreFragmentSubcomponent.class)
public abstract class MainContract_Module_BindMoreFragment {
  /**
   * The private constructor blocks subclassing from outside, and Dagger only reads the
   * annotations.
   */
  private MainContract_Module_BindMoreFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = MoreContract.Module.class
  )
  public interface MoreFragmentSubcomponent extends AndroidInjector<Object> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(@BindsInstance Object seedInstance);
    }
  }
}
