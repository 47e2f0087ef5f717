/*
 * Assigns four fields of an existing MainPresenter: injectMembers pulls each value from its stored
 * provider and passes it to a matching static setter. MainPresenter_Factory.get() also calls the
 * static setters directly, right after construction, so the same four assignments happen on both
 * paths.
 */
package com.cyrinia.app.main;

import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utils.location.LocationService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the four providers, so one injector can be applied to any number of
 * presenters.
 */
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<WarningSoundSettingsImpl> soundLevelRepositoryProvider;

  private final Provider<TermsAndConditionsPresenter> termsPresenterProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<LocationService> locationManagerProvider;

  public MainPresenter_MembersInjector(
      Provider<WarningSoundSettingsImpl> soundLevelRepositoryProvider,
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<LocationService> locationManagerProvider) {
    this.soundLevelRepositoryProvider = soundLevelRepositoryProvider;
    this.termsPresenterProvider = termsPresenterProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // The fields are filled in this fixed order. If a provider throws, the fields after it keep
    // whatever value they had before.
    injectSoundLevelRepository(instance, soundLevelRepositoryProvider.get());
    injectTermsPresenter(instance, termsPresenterProvider.get());
    injectTermsRepository(instance, termsRepositoryProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static MembersInjector<MainPresenter> create(
      Provider<WarningSoundSettingsImpl> soundLevelRepositoryProvider,
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<LocationService> locationManagerProvider) {
    return new MainPresenter_MembersInjector(soundLevelRepositoryProvider, termsPresenterProvider, termsRepositoryProvider, locationManagerProvider);
  }

  /**
   * Plain field writes with no checks: a null argument is stored as null, and a second call
   * overwrites the earlier value. These fields can be written from another class in the same
   * package only if they are not private in MainPresenter.
   */
  public static void injectSoundLevelRepository(MainPresenter instance,
      WarningSoundSettingsImpl soundLevelRepository) {
    instance.soundLevelRepository = soundLevelRepository;
  }

  public static void injectTermsPresenter(MainPresenter instance,
      TermsAndConditionsPresenter termsPresenter) {
    instance.termsPresenter = termsPresenter;
  }

  public static void injectTermsRepository(MainPresenter instance,
      TermsRepository termsRepository) {
    instance.termsRepository = termsRepository;
  }

  public static void injectLocationManager(MainPresenter instance,
      LocationService locationManager) {
    instance.locationManager = locationManager;
  }
}
