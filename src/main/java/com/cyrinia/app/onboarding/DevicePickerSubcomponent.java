/*
 * Declares a Dagger subcomponent for DevicePickerFragment whose bindings come from
 * DevicePickerModule, created through the nested AndroidInjector factory.
 */
package com.cyrinia.app.onboarding;

import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = DevicePickerModule.class
)
public interface DevicePickerSubcomponent extends AndroidInjector<DevicePickerFragment> {
  @Subcomponent.Factory
  interface DevicePickerSubcomponentFactory extends AndroidInjector.Factory {
    /**
     * Binds the passed object into the graph, so bindings inside the subcomponent can depend on
     * it.
     */
    @Override
    AndroidInjector create(@BindsInstance Object instance);
  }
}
