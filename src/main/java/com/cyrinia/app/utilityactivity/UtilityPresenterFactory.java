/*
 * Builds UtilityPresenter objects in two steps: the constructor takes only a Context, and get then
 * fills three more fields through UtilityPresenterMembersInjector. Each get call resolves all four
 * providers once and returns a new presenter.
 */
package com.cyrinia.app.utilityactivity;

import android.content.Context;

import app.feature.SettingsStore;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilityPresenterFactory implements Factory<UtilityPresenter> {
    private final Provider<Context> context;

    private final Provider<TermsAndConditionsPresenter> termsPresenter;

    private final Provider<TermsRepository> termsRepository;

    private final Provider<SettingsStore> featureManifestRepository;

    public UtilityPresenterFactory(Provider<Context> context,
                                   Provider<TermsAndConditionsPresenter> termsPresenter,
                                   Provider<TermsRepository> termsRepository,
                                   Provider<SettingsStore> featureManifestRepository) {
        this.context = context;
        this.termsPresenter = termsPresenter;
        this.termsRepository = termsRepository;
        this.featureManifestRepository = featureManifestRepository;
    }

    public static UtilityPresenterFactory create(Provider<Context> context,
                                                 Provider<TermsAndConditionsPresenter> termsPresenter,
                                                 Provider<TermsRepository> termsRepository,
                                                 Provider<SettingsStore> featureManifestRepository) {
        return new UtilityPresenterFactory(context, termsPresenter, termsRepository, featureManifestRepository);
    }

    /**
     * Returns a presenter with only its Context set; the terms presenter, terms repository and
     * SettingsStore fields stay unset until the inject calls in get run.
     */
    public static UtilityPresenter newInstance(Context context) {
        return new UtilityPresenter(context);
    }

    @Override
    public UtilityPresenter get() {
        // The presenter must exist before the inject calls can write its fields, so its
        // constructor cannot yet see any of the three injected values.
        UtilityPresenter instance = newInstance(context.get());
        UtilityPresenterMembersInjector.injectTermsPresenter(instance, termsPresenter.get());
        UtilityPresenterMembersInjector.injectTermsSource(instance, termsRepository.get());
        // The SettingsStore from featureManifestRepository goes into the presenter field of the
        // same name.
        UtilityPresenterMembersInjector.injectEventSource(instance, featureManifestRepository.get());
        return instance;
    }
}
