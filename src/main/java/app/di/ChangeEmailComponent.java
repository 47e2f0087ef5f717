/*
 * Injects a ChangeEmailActivity with bindings from ChangeEmailModule, which apply only inside this
 * subcomponent; create binds the activity instance so the module's providers can depend on it.
 */
package app.di;

import com.cyrinia.app.change_email.ChangeEmailActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = com.cyrinia.app.change_email.ChangeEmailModule.class)
public interface ChangeEmailComponent extends AndroidInjector<ChangeEmailActivity> {
    @Subcomponent.Factory
    interface ChangeEmailComponentBuilder extends AndroidInjector.Factory<ChangeEmailActivity> {
        @Override
        AndroidInjector<ChangeEmailActivity> create(@BindsInstance ChangeEmailActivity instance);
    }
}
