/*
 * Builds MainPresenter objects on demand from 33 stored Provider fields. The constructor and
 * create only keep the providers, and nothing is fetched until get() runs. get() pulls 29 values
 * and passes them through newInstance to the MainPresenter constructor. It then pulls the other 4
 * and hands them to MainPresenter_MembersInjector's static setters, which assign fields on the new
 * object. newInstance can also be called alone with plain values, but it only runs the constructor
 * and leaves the four field assignments to the caller.
 */
package com.cyrinia.app.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.app.initializers.StateProvider;
import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.main.settings.AdvanceSettingsRepository;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.service.warnings.VersionStore;
import com.cyrinia.app.service.warnings.WarningSoundSettingsImpl;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utilityactivity.privacy_settings.PrivacySettingsRepository;
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsPresenter;
import com.cyrinia.app.utils.analytics.events.PermissionStateReporter;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.news.NewsRepository;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;
import com.cyrinia.app.utils.permission.PermissionController;
import com.cyrinia.app.utils.permission.PermissionProvider;

import app.analytics.AnalyticsListener;
import dagger.internal.Factory;
import app.feature.SettingsStore;
import firmware.FirmwareUpdater;
import io.reactivex.Scheduler;
import com.cyrinia.app.utils.location.LocationRepository;
import notifications.LowBatteryNotificationFactory;
import app.preferences.PreferenceManager;
import registration.UserInfoWriter;
import app.settings2.SudoSettings;
import userinfo.UserInfoRepository;

import javax.inject.Provider;

/**
 * Implements dagger's Factory, so a caller obtains a MainPresenter through get() alone, without
 * handling the long list of collaborators itself. Every provider field is final and set once in
 * the constructor, so the sources cannot change after the factory is built.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Each field holds a source for one collaborator, not the collaborator itself. Its get() is
   * called again on every call to this factory's get(), so whether two presenters share a
   * collaborator depends on that provider, not on this class.
   */
  private final Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SudoSettings> specialPermissionsRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<FirmwareUpdater> firmwareUpdaterProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<UserInfoWriter> identityRepositoryProvider;

  private final Provider<WhitelistRepository> deviceWhitelistRepositoryProvider;

  private final Provider<UserSettingsManager> settingsRepositoryProvider;

  private final Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PermissionStateReporter> eventPermissionChangedProvider;

  private final Provider<VersionStore> versionRepositoryProvider;

  private final Provider<PrivacySettingsRepository> privacySettingsRepositoryProvider;

  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private final Provider<StateProvider> bluetoothStateProvider;

  private final Provider<LowBatteryNotificationFactory> lowBatteryNotificationFactoryProvider;

  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<PermissionController> permissionControllerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  /**
   * This provider and the three after it are not passed to the MainPresenter constructor. get()
   * uses them only after construction, to fill fields through MainPresenter_MembersInjector.
   */
  private final Provider<WarningSoundSettingsImpl> soundLevelRepositoryProvider;

  private final Provider<TermsAndConditionsPresenter> termsPresenterProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<LocationService> locationManagerProvider;

  /**
   * Parameter order here differs from the field declaration order, and create passes its arguments
   * positionally in this order. A new dependency must therefore take the same position in the
   * constructor and in create, and in newInstance if it goes to the MainPresenter constructor.
   */
  public MainPresenter_Factory(Provider<WarningEventProvider> eventProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PermissionController> permissionControllerProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<VersionStore> versionRepositoryProvider,
      Provider<UserInfoWriter> identityRepositoryProvider,
      Provider<SudoSettings> specialPermissionsRepositoryProvider,
      Provider<Context> contextProvider, Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<PrivacySettingsRepository> privacySettingsRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<LowBatteryNotificationFactory> lowBatteryNotificationFactoryProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<StateProvider> bluetoothStateProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<PermissionStateReporter> eventPermissionChangedProvider,
      Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider,
      Provider<WarningSoundSettingsImpl> soundLevelRepositoryProvider,
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<LocationService> locationManagerProvider) {
    // Only references are stored here and no provider's get() is called, so building the factory
    // does not create any collaborator.
    this.eventProvider = eventProvider;
    this.permissionProvider = permissionProvider;
    this.permissionControllerProvider = permissionControllerProvider;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
    this.advanceSettingsRepositoryProvider = advanceSettingsRepositoryProvider;
    this.versionRepositoryProvider = versionRepositoryProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.specialPermissionsRepositoryProvider = specialPermissionsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.privacySettingsRepositoryProvider = privacySettingsRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.lowBatteryNotificationFactoryProvider = lowBatteryNotificationFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.bluetoothStateProvider = bluetoothStateProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.deviceWhitelistRepositoryProvider = deviceWhitelistRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.eventPermissionChangedProvider = eventPermissionChangedProvider;
    this.networkConnectionStateTrackerProvider = networkConnectionStateTrackerProvider;
    this.soundLevelRepositoryProvider = soundLevelRepositoryProvider;
    this.termsPresenterProvider = termsPresenterProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Java evaluates arguments left to right, so the 29 providers are asked in exactly this order,
    // from eventProvider to networkConnectionStateTrackerProvider. If any of them throws,
    // newInstance is never reached and no presenter is returned. The order must match
    // newInstance's parameter list, because the values are passed by position.
    MainPresenter instance = newInstance(eventProvider.get(), permissionProvider.get(), permissionControllerProvider.get(), cyriniaDeviceStateProvider.get(), advanceSettingsRepositoryProvider.get(), versionRepositoryProvider.get(), identityRepositoryProvider.get(), specialPermissionsRepositoryProvider.get(), contextProvider.get(), firmwareUpdaterProvider.get(), settingsRepositoryProvider.get(), locationRepositoryProvider.get(), analyticsProvider.get(), privacySettingsRepositoryProvider.get(), newsRepositoryProvider.get(), gsonProvider.get(), lowBatteryNotificationFactoryProvider.get(), notificationManagerProvider.get(), bluetoothStateProvider.get(), authenticationRepositoryProvider.get(), preferenceManagerProvider.get(), userInfoRepositoryProvider.get(), bluetoothAdapterProvider.get(), featureManifestRepositoryProvider.get(), deviceWhitelistRepositoryProvider.get(), schedulerProvider.get(), appUpdateRepositoryProvider.get(), eventPermissionChangedProvider.get(), networkConnectionStateTrackerProvider.get());
    // Field assignment starts only after the constructor has returned. While the MainPresenter
    // constructor runs, soundLevelRepository, termsPresenter, termsRepository and locationManager
    // have not yet been set by this factory, so code that needs them must run later.
    MainPresenter_MembersInjector.injectSoundLevelRepository(instance, soundLevelRepositoryProvider.get());
    MainPresenter_MembersInjector.injectTermsPresenter(instance, termsPresenterProvider.get());
    MainPresenter_MembersInjector.injectTermsRepository(instance, termsRepositoryProvider.get());
    MainPresenter_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    // The instance is returned only after all four fields are assigned, so a caller of get()
    // receives a presenter with every injected field set. If one of the four providers throws, the
    // already constructed object is dropped.
    return instance;
  }

  /**
   * Static entry point that forwards the same 33 providers, in the same order, to the constructor.
   * For example, create(a, b, ..., z) yields a factory whose get() later calls a.get() first and
   * ends with the get() of the last argument.
   */
  public static MainPresenter_Factory create(Provider<WarningEventProvider> eventProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PermissionController> permissionControllerProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<VersionStore> versionRepositoryProvider,
      Provider<UserInfoWriter> identityRepositoryProvider,
      Provider<SudoSettings> specialPermissionsRepositoryProvider,
      Provider<Context> contextProvider, Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<PrivacySettingsRepository> privacySettingsRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<LowBatteryNotificationFactory> lowBatteryNotificationFactoryProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<StateProvider> bluetoothStateProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<PermissionStateReporter> eventPermissionChangedProvider,
      Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider,
      Provider<WarningSoundSettingsImpl> soundLevelRepositoryProvider,
      Provider<TermsAndConditionsPresenter> termsPresenterProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<LocationService> locationManagerProvider) {
    return new MainPresenter_Factory(eventProvider, permissionProvider, permissionControllerProvider, cyriniaDeviceStateProvider, advanceSettingsRepositoryProvider, versionRepositoryProvider, identityRepositoryProvider, specialPermissionsRepositoryProvider, contextProvider, firmwareUpdaterProvider, settingsRepositoryProvider, locationRepositoryProvider, analyticsProvider, privacySettingsRepositoryProvider, newsRepositoryProvider, gsonProvider, lowBatteryNotificationFactoryProvider, notificationManagerProvider, bluetoothStateProvider, authenticationRepositoryProvider, preferenceManagerProvider, userInfoRepositoryProvider, bluetoothAdapterProvider, featureManifestRepositoryProvider, deviceWhitelistRepositoryProvider, schedulerProvider, appUpdateRepositoryProvider, eventPermissionChangedProvider, networkConnectionStateTrackerProvider, soundLevelRepositoryProvider, termsPresenterProvider, termsRepositoryProvider, locationManagerProvider);
  }

  /**
   * Takes already built values instead of providers and runs only the MainPresenter constructor.
   * It sets none of the four fields that get() assigns afterwards. A caller using it directly must
   * call the MainPresenter_MembersInjector setters, or injectMembers, if it needs those fields.
   */
  public static MainPresenter newInstance(WarningEventProvider eventProvider,
      PermissionProvider permissionProvider, PermissionController permissionController,
      CyriniaDeviceStateProvider cyriniaDeviceStateProvider,
      AdvanceSettingsRepository advanceSettingsRepository, VersionStore versionRepository,
      UserInfoWriter identityRepository, SudoSettings specialPermissionsRepository, Context context,
      FirmwareUpdater firmwareUpdater, UserSettingsManager settingsRepository,
      LocationRepository locationRepository, AnalyticsListener analytics,
      PrivacySettingsRepository privacySettingsRepository, NewsRepository newsRepository,
      Gson gson, LowBatteryNotificationFactory lowBatteryNotificationFactory,
      NotificationManagerCompat notificationManager, StateProvider bluetoothStateProvider,
      AuthSessionStore authenticationRepository, PreferenceManager preferenceManager,
      UserInfoRepository userInfoRepository, BluetoothAdapter bluetoothAdapter,
      SettingsStore featureManifestRepository,
      WhitelistRepository deviceWhitelistRepository, Scheduler scheduler,
      AppUpdateRepository appUpdateRepository, PermissionStateReporter eventPermissionChanged,
      NetworkConnectionStateTracker networkConnectionStateTracker) {
    // Arguments are passed through unchanged and in the same order, and none is checked for null
    // here, so a null value reaches the constructor as it is.
    return new MainPresenter(eventProvider, permissionProvider, permissionController, cyriniaDeviceStateProvider, advanceSettingsRepository, versionRepository, identityRepository, specialPermissionsRepository, context, firmwareUpdater, settingsRepository, locationRepository, analytics, privacySettingsRepository, newsRepository, gson, lowBatteryNotificationFactory, notificationManager, bluetoothStateProvider, authenticationRepository, preferenceManager, userInfoRepository, bluetoothAdapter, featureManifestRepository, deviceWhitelistRepository, scheduler, appUpdateRepository, eventPermissionChanged, networkConnectionStateTracker);
  }
}
