/*
 * Injects a ParkingAreaSearchActivity with no modules of its own; create binds the activity, and
 * all of its other fields are filled from the parent graph.
 */
package app.di;

import com.cyrinia.app.service.notification.parking.ParkingAreaSearchActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ParkingAreaSearchActivitySubcomponent extends AndroidInjector<ParkingAreaSearchActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ParkingAreaSearchActivity> {
        @Override
        AndroidInjector<ParkingAreaSearchActivity> create(@BindsInstance ParkingAreaSearchActivity instance);
    }
}
