/*
 * Injects a SignupSplashActivity with SignupModule's bindings in scope; create binds the activity
 * instance so that module's providers can use it as a dependency.
 */
package app.di;

import com.cyrinia.app.signup.SignupSplashActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = com.cyrinia.app.signup.SignupModule.class)
public interface SignupSplashComponent extends AndroidInjector<SignupSplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignupSplashActivity> {
        @Override
        AndroidInjector<SignupSplashActivity> create(@BindsInstance SignupSplashActivity instance);
    }
}
