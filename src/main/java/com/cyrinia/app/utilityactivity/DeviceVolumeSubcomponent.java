/*
 * Declares the injector for DeviceVolumeFragment, using the bindings in
 * DeviceVolumeContract.Module.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.settings.device_volume.DeviceVolumeContract;
import com.cyrinia.app.main.settings.device_volume.DeviceVolumeFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
  modules = {DeviceVolumeContract.Module.class}
)
public interface DeviceVolumeSubcomponent extends AndroidInjector<DeviceVolumeFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<DeviceVolumeFragment> {

    /**
     * The fragment given to create is bound into the subcomponent, so DeviceVolumeContract.Module
     * providers can take it as a dependency.
     */
    @Override
    AndroidInjector<DeviceVolumeFragment> create(@BindsInstance DeviceVolumeFragment fragment);
  }

}
