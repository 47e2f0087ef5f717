/*
 * Injects a CreateAccountActivity using CreateAccountModule, whose bindings exist only within this
 * subcomponent; the factory binds the given activity so providers in that module can receive it.
 */
package app.di;

import com.cyrinia.app.create_account.CreateAccountActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = com.cyrinia.app.create_account.CreateAccountModule.class)
public interface CreateAccountComponent extends AndroidInjector<CreateAccountActivity> {
    @Subcomponent.Factory
    interface CreateAccountComponentBuilder extends AndroidInjector.Factory<CreateAccountActivity> {
        @Override
        AndroidInjector<CreateAccountActivity> create(@BindsInstance CreateAccountActivity instance);
    }
}
