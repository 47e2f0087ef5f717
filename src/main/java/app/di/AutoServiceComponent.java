/*
 * Injects an AndroidAutoService: the nested factory takes the running service, binds it into this
 * subcomponent's graph for its dependencies, and returns this component as the injector.
 */
package app.di;

import com.cyrinia.app.android_auto.AndroidAutoService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AutoServiceComponent extends AndroidInjector<AndroidAutoService> {
    @Subcomponent.Factory
    interface AutoServiceComponentBuilder extends AndroidInjector.Factory<AndroidAutoService> {
        @Override
        AutoServiceComponent create(@BindsInstance AndroidAutoService instance);
    }
}
