/*
 * Builds UserSettingsActivityPresenter objects in two stages. The constructor takes only a
 * Context, and the terms presenter, terms repository and SettingsStore are then written into
 * fields through the static helpers of UserSettingsActivityPresenter_MembersInjector. Four
 * providers are held from construction, and each get call resolves all of them again.
 */
package com.cyrinia.app.main.user_settings;

import android.content.Context;

import app.feature.SettingsStore;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsActivityPresenter_Factory implements Factory<UserSettingsActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<TermsAndConditionsPresenter> termsPresenterProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  public UserSettingsActivityPresenter_Factory(Provider<Context> contextProvider,
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.termsPresenterProvider = termsPresenterProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
  }

  @Override
  public UserSettingsActivityPresenter get() {
    // Construction comes first, so the three field-injected members are still unset while the
    // constructor runs. Constructor code cannot rely on them.
    UserSettingsActivityPresenter instance = newInstance(contextProvider.get());
    UserSettingsActivityPresenter_MembersInjector.injectTermsPresenter(instance, termsPresenterProvider.get());
    UserSettingsActivityPresenter_MembersInjector.injectTermsRepository(instance, termsRepositoryProvider.get());
    UserSettingsActivityPresenter_MembersInjector.injectFeatureManifestRepository(instance, featureManifestRepositoryProvider.get());
    return instance;
  }

  public static UserSettingsActivityPresenter_Factory create(Provider<Context> contextProvider,
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider) {
    return new UserSettingsActivityPresenter_Factory(contextProvider, termsPresenterProvider, termsRepositoryProvider, featureManifestRepositoryProvider);
  }

  /**
   * Skips field injection. A presenter built only through this method has its terms presenter,
   * terms repository and SettingsStore fields unset until they are injected separately.
   */
  public static UserSettingsActivityPresenter newInstance(Context context) {
    return new UserSettingsActivityPresenter(context);
  }
}
