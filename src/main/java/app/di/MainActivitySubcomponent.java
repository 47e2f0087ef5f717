/*
 * Injects a MainActivity with MainContract.Module's bindings in scope; create binds the activity
 * instance so that module's providers can take the activity as a dependency.
 */
package app.di;

import com.cyrinia.app.main.MainActivity;
import com.cyrinia.app.main.MainContract;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = MainContract.Module.class)
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
        @Override
        AndroidInjector<MainActivity> create(@BindsInstance MainActivity instance);
    }
}
