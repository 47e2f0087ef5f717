/*
 * Declares the injector for PhoneAlarmsFragment, with bindings from PhoneAlarmsContract.Module.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsContract;
import com.cyrinia.app.main.settings.phone_alarms.PhoneAlarmsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {PhoneAlarmsContract.Module.class}
)
public interface PhoneAlarmsSubcomponent extends AndroidInjector<PhoneAlarmsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneAlarmsFragment> {

        /**
         * The fragment handed to create joins this subcomponent's graph, so
         * PhoneAlarmsContract.Module providers can request it.
         */
        @Override
        AndroidInjector<PhoneAlarmsFragment> create(@BindsInstance PhoneAlarmsFragment fragment);
    }

}
