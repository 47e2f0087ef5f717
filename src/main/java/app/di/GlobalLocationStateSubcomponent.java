/*
 * Dagger Android injector subcomponent for GlobalLocationStateProvider. Its Factory binds the
 * passed instance with @BindsInstance, so that object becomes injectable inside the subcomponent.
 */
package app.di;

import com.cyrinia.app.app.initializers.GlobalLocationStateProvider;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent

public interface GlobalLocationStateSubcomponent extends AndroidInjector<GlobalLocationStateProvider> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GlobalLocationStateProvider> {

        @Override
        AndroidInjector<GlobalLocationStateProvider> create(@BindsInstance GlobalLocationStateProvider instance);
    }
}
