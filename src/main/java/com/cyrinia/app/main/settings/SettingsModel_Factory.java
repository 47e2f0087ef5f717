/*
 * Builds SettingsModel objects from eleven providers. The constructor and create only hold the
 * providers; get() resolves all eleven in one fixed order and passes the values to newInstance,
 * which constructs a new SettingsModel on each call. Nothing is cached here, so repeated get()
 * calls give distinct models, whose inner dependencies are shared only if their providers return
 * the same objects.
 */
package com.cyrinia.app.main.settings;

import app.feature.SettingsStore;
import app.warnings.preventive.PreventiveWarningsSettings;

import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.service.warnings.VersionStore;
import com.cyrinia.app.service.warnings.WarningPreferences;
import com.cyrinia.app.service.warnings.WarningSoundSettings;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.review.ReviewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModel_Factory implements Factory<SettingsModel> {
  /**
   * Several field names differ from the types they supply, so when wiring or reordering, go by the
   * generic type and not by the name.
   */
  private final Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider;

  private final Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider;

  private final Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider;

  /**
   * Supplies WarningPreferences despite its name; the value fills the fourth constructor argument.
   */
  private final Provider<WarningPreferences> warningTimeRepositoryProvider;

  /**
   * Supplies WarningSoundSettings, passed as the fifth argument.
   */
  private final Provider<WarningSoundSettings> soundLevelRepositoryProvider;

  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  /**
   * Supplies a VersionStore, passed seventh.
   */
  private final Provider<VersionStore> versionRepositoryProvider;

  private final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  /**
   * Supplies a SettingsStore, which newInstance receives as featureManifestRepository and passes
   * ninth.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  private final Provider<PreventiveWarningsSettings> preventiveWarningsRepositoryProvider;

  /**
   * Only stores references and calls no provider, so a provider whose value is not yet available
   * can be passed here as long as it can deliver by the time get() runs.
   */
  public SettingsModel_Factory(
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<WarningPreferences> warningTimeRepositoryProvider,
      Provider<WarningSoundSettings> soundLevelRepositoryProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<VersionStore> versionRepositoryProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsRepositoryProvider) {
    this.speedCameraRepositoryProvider = speedCameraRepositoryProvider;
    this.roadHazardRepositoryProvider = roadHazardRepositoryProvider;
    this.advanceSettingsRepositoryProvider = advanceSettingsRepositoryProvider;
    this.warningTimeRepositoryProvider = warningTimeRepositoryProvider;
    this.soundLevelRepositoryProvider = soundLevelRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.versionRepositoryProvider = versionRepositoryProvider;
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.preventiveWarningsRepositoryProvider = preventiveWarningsRepositoryProvider;
  }

  /**
   * Static counterpart to the constructor with the same eleven parameters in the same order; when
   * a dependency is added or removed, this method, the constructor, newInstance and get must all
   * change together.
   */
  public static SettingsModel_Factory create(
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<WarningPreferences> warningTimeRepositoryProvider,
      Provider<WarningSoundSettings> soundLevelRepositoryProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<VersionStore> versionRepositoryProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsRepositoryProvider) {
    return new SettingsModel_Factory(speedCameraRepositoryProvider, roadHazardRepositoryProvider, advanceSettingsRepositoryProvider, warningTimeRepositoryProvider, soundLevelRepositoryProvider, authenticationRepositoryProvider, versionRepositoryProvider, navigationSettingsRepositoryProvider, featureManifestRepositoryProvider, reviewRepositoryProvider, preventiveWarningsRepositoryProvider);
  }

  /**
   * Builds a model directly from existing values. The eleven parameters follow the SettingsModel
   * constructor order, so editing that constructor means editing this call and the get() argument
   * list to match.
   */
  public static SettingsModel newInstance(
      SpeedCameraNotificationRepository speedCameraRepository,
      RoadHazardNotificationRepository roadHazardRepository,
      AdvanceSettingsRepository advanceSettingsRepository,
      WarningPreferences warningPreferences, WarningSoundSettings warningSoundSettings,
      AuthSessionStore authenticationRepository, VersionStore versionRepository,
      NavigationSettingsRepository navigationSettingsRepository,
      SettingsStore featureManifestRepository,
      ReviewRepository reviewRepository,
      PreventiveWarningsSettings preventiveWarningsSettings) {
    return new SettingsModel(speedCameraRepository, roadHazardRepository, advanceSettingsRepository, warningPreferences, warningSoundSettings, authenticationRepository, versionRepository, navigationSettingsRepository, featureManifestRepository, reviewRepository, preventiveWarningsSettings);
  }

  @Override
  public SettingsModel get() {
    // Arguments are evaluated left to right, so speedCameraRepositoryProvider is asked first and
    // preventiveWarningsRepositoryProvider last; an exception from any of them stops the work
    // before SettingsModel is created.
    return newInstance(speedCameraRepositoryProvider.get(), roadHazardRepositoryProvider.get(), advanceSettingsRepositoryProvider.get(), warningTimeRepositoryProvider.get(), soundLevelRepositoryProvider.get(), authenticationRepositoryProvider.get(), versionRepositoryProvider.get(), navigationSettingsRepositoryProvider.get(), featureManifestRepositoryProvider.get(), reviewRepositoryProvider.get(), preventiveWarningsRepositoryProvider.get());
  }
}
