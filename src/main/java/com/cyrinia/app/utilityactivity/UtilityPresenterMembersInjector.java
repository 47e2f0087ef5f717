/*
 * Writes UtilityPresenter's three field-injected dependencies, one per static method;
 * UtilityPresenterFactory calls all three after constructing the presenter, while injectMembers
 * throws instead of injecting.
 */
package com.cyrinia.app.utilityactivity;

import app.feature.SettingsStore;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;

import dagger.MembersInjector;

public final class UtilityPresenterMembersInjector implements MembersInjector<UtilityPresenter> {
    @Override
    public void injectMembers(UtilityPresenter instance) {
        // Members are assigned through the static inject methods.
        throw new UnsupportedOperationException();
    }

    /**
     * Sets featureManifestRepository to the given SettingsStore, replacing any earlier value.
     */
    public static void injectEventSource(UtilityPresenter utilityPresenter, SettingsStore featureManifestRepository) {
        utilityPresenter.featureManifestRepository = featureManifestRepository;
    }

    public static void injectTermsPresenter(UtilityPresenter utilityPresenter, TermsAndConditionsPresenter termsPresenter) {
        utilityPresenter.termsPresenter = termsPresenter;
    }

    /**
     * Sets termsRepository; the value is stored as given, with no null check.
     */
    public static void injectTermsSource(UtilityPresenter utilityPresenter, TermsRepository termsRepository) {
        utilityPresenter.termsRepository = termsRepository;
    }
}
