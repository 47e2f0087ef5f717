/*
 * Injects a UserSettingsActivity with the bindings of UserSettingsActivityContract.Module, which
 * exist only inside this subcomponent; create binds the activity so those providers can take it as
 * a dependency.
 */
package app.di;

import com.cyrinia.app.main.user_settings.UserSettingsActivity;
import com.cyrinia.app.main.user_settings.UserSettingsActivityContract;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = UserSettingsActivityContract.Module.class)
public interface UserSettingsActivitySubcomponent extends AndroidInjector<UserSettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserSettingsActivity> {
        @Override
        AndroidInjector<UserSettingsActivity> create(@BindsInstance UserSettingsActivity instance);
    }
}
