/*
 * Writes three fields of an already constructed UserSettingsActivityPresenter: the terms
 * presenter, the terms repository and a SettingsStore. Each static inject helper assigns one
 * field. UserSettingsActivityPresenter_Factory calls these helpers right after construction, and
 * injectMembers does the same from this class's own providers for an instance created elsewhere.
 */
package com.cyrinia.app.main.user_settings;

import app.feature.SettingsStore;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingsActivityPresenter_MembersInjector implements MembersInjector<UserSettingsActivityPresenter> {
  private final Provider<TermsAndConditionsPresenter> termsPresenterProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  public UserSettingsActivityPresenter_MembersInjector(
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider) {
    this.termsPresenterProvider = termsPresenterProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
  }

  public static MembersInjector<UserSettingsActivityPresenter> create(
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider) {
    return new UserSettingsActivityPresenter_MembersInjector(termsPresenterProvider, termsRepositoryProvider, featureManifestRepositoryProvider);
  }

  public static void injectFeatureManifestRepository(UserSettingsActivityPresenter instance,
      SettingsStore featureManifestRepository) {
    // Plain assignment with no null check that overwrites any earlier value. The presenter field
    // must be visible in this package for this to compile.
    instance.featureManifestRepository = featureManifestRepository;
  }

  public static void injectTermsPresenter(UserSettingsActivityPresenter instance,
      TermsAndConditionsPresenter termsPresenter) {
    instance.termsPresenter = termsPresenter;
  }

  public static void injectTermsRepository(UserSettingsActivityPresenter instance,
      TermsRepository termsRepository) {
    instance.termsRepository = termsRepository;
  }

  @Override
  public void injectMembers(UserSettingsActivityPresenter instance) {
    // Order is terms presenter, terms repository, then SettingsStore, one provider call each. A
    // provider that throws leaves the fields after it unset.
    injectTermsPresenter(instance, termsPresenterProvider.get());
    injectTermsRepository(instance, termsRepositoryProvider.get());
    injectFeatureManifestRepository(instance, featureManifestRepositoryProvider.get());
  }
}
