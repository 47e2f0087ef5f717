/*
 * Injects an OnboardingActivity with OnboardingModule's bindings, visible only inside this
 * subcomponent; the factory binds the activity itself so those bindings can depend on it.
 */
package app.di;

import com.cyrinia.app.onboarding.OnboardingActivity;
import com.cyrinia.app.onboarding.OnboardingModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = OnboardingModule.class
)
public interface OnboardingComponent extends AndroidInjector<OnboardingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardingActivity> {
        @Override
        AndroidInjector<OnboardingActivity> create(@BindsInstance OnboardingActivity instance);
    }
}
