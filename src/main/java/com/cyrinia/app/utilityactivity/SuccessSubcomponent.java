/*
 * Declares the injector for SuccessFragment, whose bindings come from SuccessModule.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.utilityactivity.success.SuccessFragment;
import com.cyrinia.app.utilityactivity.success.SuccessModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
  modules = {SuccessModule.class}
)
public interface SuccessSubcomponent extends AndroidInjector<SuccessFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<SuccessFragment> {
    /**
     * The fragment handed to create is bound into this subcomponent, so SuccessModule providers
     * can request it.
     */
    @Override
    AndroidInjector<SuccessFragment> create(@BindsInstance SuccessFragment instance);
  }
}
