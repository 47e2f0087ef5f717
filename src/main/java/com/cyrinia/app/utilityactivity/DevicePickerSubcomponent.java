/*
 * Declares the injector for DevicePickerFragment, with its bindings supplied by
 * DevicePickerModule.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.onboarding.devicepicker.DevicePickerFragment;
import com.cyrinia.app.onboarding.devicepicker.DevicePickerModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
  modules = {DevicePickerModule.class}
)
public interface DevicePickerSubcomponent extends AndroidInjector<DevicePickerFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<DevicePickerFragment> {
    @Override
    AndroidInjector<DevicePickerFragment> create(@BindsInstance DevicePickerFragment instance);
  }

}
