/*
 * A Dagger subcomponent for FirmwareUpdateActivity. Its Factory takes the activity as a bound
 * instance, so the module's bindings can depend on that activity, and the injector it returns
 * fills the activity's members.
 */
package com.cyrinia.app.firmwareupdate;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects a single FirmwareUpdateActivity using the bindings from FirmwareUpdateModule.
 */
@Subcomponent(
        modules = {FirmwareUpdateModule.class}
)
public interface FirmwareUpdateSubcomponent extends AndroidInjector<FirmwareUpdateActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FirmwareUpdateActivity> {

        @Override
        AndroidInjector<FirmwareUpdateActivity> create(@BindsInstance FirmwareUpdateActivity activity);
    }

}
