/*
 * Declares a Dagger subcomponent that injects TermsAndConditionsFragment using
 * TermsAndConditionsModule, even though the subcomponent sits in the onboarding package.
 */
package com.cyrinia.app.onboarding;

import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsFragment;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = TermsAndConditionsModule.class
)
public interface TermsAndConditionsSubcomponent extends AndroidInjector<TermsAndConditionsFragment> {
  @Subcomponent.Factory
  interface TermsAndConditionsSubcomponentFactory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(@BindsInstance Object instance);
  }
}
