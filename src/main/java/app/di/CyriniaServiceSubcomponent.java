/*
 * Injector subcomponent for CyriniaService with no modules of its own; create binds the service
 * instance, and its other dependencies come from the parent graph.
 */
package app.di;

import com.cyrinia.app.service.CyriniaService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CyriniaServiceSubcomponent extends AndroidInjector<CyriniaService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CyriniaService> {
        @Override
        AndroidInjector<CyriniaService> create(@BindsInstance CyriniaService instance);
    }
}
