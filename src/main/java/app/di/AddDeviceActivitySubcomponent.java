/*
 * Dagger subcomponent that injects an AddDeviceActivity. Its factory binds the activity passed to
 * create as an instance, so bindings inside the subcomponent can depend on it.
 */
package app.di;

import com.cyrinia.app.add_device.AddDeviceActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddDeviceActivitySubcomponent extends AndroidInjector<AddDeviceActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddDeviceActivity> {
        @Override
        AndroidInjector<AddDeviceActivity> create(@BindsInstance AddDeviceActivity instance);
    }
}
