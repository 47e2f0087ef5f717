/*
 * Builds DeviceVolumePresenter instances from twelve Dagger providers. The constructor and create
 * only store the providers. Each call to get() resolves all twelve in a fixed order and passes the
 * results to newInstance, which calls the presenter's constructor. newInstance can also be called
 * directly with ready-made values, skipping the providers. Two parameters share the PayloadFactory
 * type and two share the CommandSource type, so for those pairs argument position, not type,
 * decides which object each presenter slot receives.
 */
package com.cyrinia.app.main.settings.device_volume;

import com.cyrinia.app.app.initializers.StateProvider;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.settings.AdvanceSettingsRepository;
import com.cyrinia.app.main.settings.SettingsContract;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.internal.Factory;

import app.analytics.AnalyticsListener;

import app.command.CommandSource;

import javax.inject.Provider;

public final class DeviceVolumePresenter_Factory implements Factory<DeviceVolumePresenter> {
  private final Provider<SettingsContract.Model> modelProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<WarningEventProvider> eventProvider;

  /**
   * Same type as hazardCommandFactoryProvider; only its fourth position separates them, so
   * swapping the two arguments would still compile but hand the presenter the hazard factory as
   * its camera factory.
   */
  private final Provider<LightAndSoundPayload.PayloadFactory> cameraCommandFactoryProvider;

  private final Provider<LightAndSoundPayload.PayloadFactory> hazardCommandFactoryProvider;

  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  private final Provider<UserSettingsManager> settingsRepositoryProvider;

  private final Provider<StateProvider> bluetoothStateProvider;

  /**
   * Shares the CommandSource type with speedWarningCommandProvider; the warning source must stay
   * ninth and the speed-warning source tenth in every parameter list so each reaches its intended
   * presenter parameter.
   */
  private final Provider<CommandSource> warningCommandProvider;

  private final Provider<CommandSource> speedWarningCommandProvider;

  private final Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider;

  private final Provider<UserIdentifier> identifyUserProvider;

  /**
   * Only stores the providers; no dependency object is created until get() runs.
   */
  public DeviceVolumePresenter_Factory(Provider<SettingsContract.Model> modelProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<LightAndSoundPayload.PayloadFactory> cameraCommandFactoryProvider,
      Provider<LightAndSoundPayload.PayloadFactory> hazardCommandFactoryProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<StateProvider> bluetoothStateProvider,
      Provider<CommandSource> warningCommandProvider,
      Provider<CommandSource> speedWarningCommandProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<UserIdentifier> identifyUserProvider) {
    this.modelProvider = modelProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventProvider = eventProvider;
    this.cameraCommandFactoryProvider = cameraCommandFactoryProvider;
    this.hazardCommandFactoryProvider = hazardCommandFactoryProvider;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.bluetoothStateProvider = bluetoothStateProvider;
    this.warningCommandProvider = warningCommandProvider;
    this.speedWarningCommandProvider = speedWarningCommandProvider;
    this.advanceSettingsRepositoryProvider = advanceSettingsRepositoryProvider;
    this.identifyUserProvider = identifyUserProvider;
  }

  @Override
  public DeviceVolumePresenter get() {
    // Each call creates a new presenter and calls get() once on every provider, left to right; a
    // null provider field would throw NullPointerException here rather than in the constructor.
    return newInstance(modelProvider.get(), analyticsProvider.get(), eventProvider.get(), cameraCommandFactoryProvider.get(), hazardCommandFactoryProvider.get(), cyriniaDeviceStateProvider.get(), settingsRepositoryProvider.get(), bluetoothStateProvider.get(), warningCommandProvider.get(), speedWarningCommandProvider.get(), advanceSettingsRepositoryProvider.get(), identifyUserProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same twelve providers in the same order.
   */
  public static DeviceVolumePresenter_Factory create(
      Provider<SettingsContract.Model> modelProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<LightAndSoundPayload.PayloadFactory> cameraCommandFactoryProvider,
      Provider<LightAndSoundPayload.PayloadFactory> hazardCommandFactoryProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<StateProvider> bluetoothStateProvider,
      Provider<CommandSource> warningCommandProvider,
      Provider<CommandSource> speedWarningCommandProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<UserIdentifier> identifyUserProvider) {
    return new DeviceVolumePresenter_Factory(modelProvider, analyticsProvider, eventProvider, cameraCommandFactoryProvider, hazardCommandFactoryProvider, cyriniaDeviceStateProvider, settingsRepositoryProvider, bluetoothStateProvider, warningCommandProvider, speedWarningCommandProvider, advanceSettingsRepositoryProvider, identifyUserProvider);
  }

  /**
   * Takes resolved values instead of providers and passes them unchanged to the presenter
   * constructor; the parameter eventProviders receives what the factory field calls eventProvider.
   */
  public static DeviceVolumePresenter newInstance(SettingsContract.Model model,
      AnalyticsListener analytics, WarningEventProvider eventProviders,
      LightAndSoundPayload.PayloadFactory cameraCommandFactory,
      LightAndSoundPayload.PayloadFactory hazardCommandFactory,
      CyriniaDeviceStateProvider cyriniaDeviceStateProvider,
      UserSettingsManager settingsRepository, StateProvider bluetoothStateProvider,
      CommandSource warningCommandSource, CommandSource speedWarningCommandSource,
      AdvanceSettingsRepository advanceSettingsRepository, UserIdentifier identifyUser) {
    return new DeviceVolumePresenter(model, analytics, eventProviders, cameraCommandFactory, hazardCommandFactory, cyriniaDeviceStateProvider, settingsRepository, bluetoothStateProvider, warningCommandSource, speedWarningCommandSource, advanceSettingsRepository, identifyUser);
  }
}
