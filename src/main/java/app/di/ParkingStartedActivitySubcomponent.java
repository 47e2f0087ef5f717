/*
 * Injects a ParkingStartedActivity; it declares no modules, so apart from the activity bound in
 * create, its dependencies come from the parent graph.
 */
package app.di;

import com.cyrinia.app.parking.ParkingStartedActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ParkingStartedActivitySubcomponent extends AndroidInjector<ParkingStartedActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ParkingStartedActivity> {
        @Override
        AndroidInjector<ParkingStartedActivity> create(@BindsInstance ParkingStartedActivity instance);
    }
}
