/*
 * Builds SoundLevelModifier objects for Dagger from three providers, which supply a
 * CyriniaDeviceStateProvider, a WarningSoundSettings and a PreferenceManager. get() reads each
 * provider and passes the values to newInstance, which calls the SoundLevelModifier constructor in
 * that same order. create() wraps the three providers in a new factory.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.service.warnings.WarningSoundSettings;

import dagger.internal.Factory;

import app.preferences.PreferenceManager;

import javax.inject.Provider;

public final class CyriniaBluetoothServiceFactory
    implements Factory<SoundLevelModifier> {
  private final Provider<CyriniaDeviceStateProvider> appInitializerProvider;

  private final Provider<WarningSoundSettings> warningServiceProvider;

  /**
   * Supplies the PreferenceManager that becomes the third constructor argument.
   */
  private final Provider<PreferenceManager> analyticsProvider;

  public CyriniaBluetoothServiceFactory(
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<WarningSoundSettings> warningServiceProvider,
      Provider<PreferenceManager> analyticsProvider) {
    this.appInitializerProvider = appInitializerProvider;
    this.warningServiceProvider = warningServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every call queries all three providers and constructs a new SoundLevelModifier, so this
   * factory caches nothing; any reuse of instances has to come from the providers or from whoever
   * calls get().
   */
  @Override
  public SoundLevelModifier get() {
    return newInstance(
        appInitializerProvider.get(), warningServiceProvider.get(), analyticsProvider.get());
  }

  public static CyriniaBluetoothServiceFactory create(
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<WarningSoundSettings> warningServiceProvider,
      Provider<PreferenceManager> analyticsProvider) {
    return new CyriniaBluetoothServiceFactory(
        appInitializerProvider, warningServiceProvider, analyticsProvider);
  }

  public static SoundLevelModifier newInstance(
      CyriniaDeviceStateProvider appInitializer,
      WarningSoundSettings warningService,
      PreferenceManager analytics) {
    return new SoundLevelModifier(appInitializer, warningService, analytics);
  }
}
