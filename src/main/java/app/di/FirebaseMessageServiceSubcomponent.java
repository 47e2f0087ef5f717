/*
 * Injects a CyriniaFirebaseMessageService; with no own modules, it binds the service passed to
 * create and resolves everything else it needs from the parent component.
 */
package app.di;

import com.cyrinia.app.utils.messaging.CyriniaFirebaseMessageService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FirebaseMessageServiceSubcomponent extends AndroidInjector<CyriniaFirebaseMessageService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CyriniaFirebaseMessageService> {
        @Override
        AndroidInjector<CyriniaFirebaseMessageService> create(@BindsInstance CyriniaFirebaseMessageService instance);
    }
}
