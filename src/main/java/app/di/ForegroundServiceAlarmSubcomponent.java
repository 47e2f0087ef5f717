/*
 * Dagger Android subcomponent whose AndroidInjector injects a ForegroundServiceAlarmService. The
 * Factory's create takes the service with @BindsInstance, so the service itself can be requested
 * within this subcomponent.
 */
package app.di;

import com.cyrinia.app.service.notification.connection.ForegroundServiceAlarmService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ForegroundServiceAlarmSubcomponent extends AndroidInjector<ForegroundServiceAlarmService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForegroundServiceAlarmService> {
        @Override
        AndroidInjector<ForegroundServiceAlarmService> create(@BindsInstance ForegroundServiceAlarmService instance);
    }
}
