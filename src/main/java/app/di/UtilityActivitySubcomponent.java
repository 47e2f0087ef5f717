/*
 * Injects a UtilityActivity with UtilityModule's bindings in scope; the factory binds the given
 * activity instance so providers in that module can depend on it.
 */
package app.di;

import com.cyrinia.app.utilityactivity.UtilityActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = com.cyrinia.app.utilityactivity.UtilityModule.class)
public interface UtilityActivitySubcomponent extends AndroidInjector<UtilityActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UtilityActivity> {
        @Override
        AndroidInjector<UtilityActivity> create(@BindsInstance UtilityActivity instance);
    }
}
