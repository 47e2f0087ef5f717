/*
 * Builds StoryPresenter instances from fourteen dependencies: a StoryRepository,
 * WarningEventProvider, AnalyticsListener, PreferenceManager, OnboardingProgress,
 * CyriniaDeviceStateProvider, WhitelistRepository, two LightAndSoundPayload.PayloadFactory values,
 * three CommandSource values, the platform AudioManager and OnboardingEvents. Each dependency is
 * held as a Provider from construction, and get resolves every one of them before handing the
 * values to the constructor through newInstance. Because create and newInstance are separate, a
 * caller can either keep unresolved providers or pass ready objects.
 */
package com.cyrinia.app.main.stories.story;

import android.media.AudioManager;

import app.analytics.AnalyticsListener;
import app.command.CommandSource;
import app.preferences.PreferenceManager;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.analytics.events.OnboardingEvents;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.onboarding_progress.OnboardingProgress;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryPresenter_Factory implements Factory<StoryPresenter> {
  private final Provider<StoryRepository> storyRepositoryProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<OnboardingProgress> onboardingProgressRepositoryProvider;

  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  private final Provider<WhitelistRepository> deviceWhitelistRepositoryProvider;

  /**
   * This and the next provider have the same PayloadFactory type and are passed in this order,
   * camera before hazard. Swapping them would still compile, so the presenter would silently
   * receive the wrong factory.
   */
  private final Provider<LightAndSoundPayload.PayloadFactory> cameraCommandFactoryProvider;

  private final Provider<LightAndSoundPayload.PayloadFactory> hazardCommandFactoryProvider;

  /**
   * The three CommandSource providers share one type and are passed as warning, speed warning,
   * then confirmation. Only their position tells them apart, so a reordering compiles without
   * error.
   */
  private final Provider<CommandSource> warningCommandProvider;

  private final Provider<CommandSource> speedWarningCommandProvider;

  private final Provider<CommandSource> confirmationCommandProvider;

  /**
   * Holds the platform AudioManager. newInstance receives the resolved AudioManager in a parameter
   * also named audioManagerProvider, but that value is the service itself, not a Provider.
   */
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<OnboardingEvents> eventOnboardingStatusProvider;

  public StoryPresenter_Factory(Provider<StoryRepository> storyRepositoryProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OnboardingProgress> onboardingProgressRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<LightAndSoundPayload.PayloadFactory> cameraCommandFactoryProvider,
      Provider<LightAndSoundPayload.PayloadFactory> hazardCommandFactoryProvider,
      Provider<CommandSource> warningCommandProvider,
      Provider<CommandSource> speedWarningCommandProvider,
      Provider<CommandSource> confirmationCommandProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<OnboardingEvents> eventOnboardingStatusProvider) {
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.onboardingProgressRepositoryProvider = onboardingProgressRepositoryProvider;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
    this.deviceWhitelistRepositoryProvider = deviceWhitelistRepositoryProvider;
    this.cameraCommandFactoryProvider = cameraCommandFactoryProvider;
    this.hazardCommandFactoryProvider = hazardCommandFactoryProvider;
    this.warningCommandProvider = warningCommandProvider;
    this.speedWarningCommandProvider = speedWarningCommandProvider;
    this.confirmationCommandProvider = confirmationCommandProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.eventOnboardingStatusProvider = eventOnboardingStatusProvider;
  }

  @Override
  public StoryPresenter get() {
    // Each call resolves all fourteen providers left to right in constructor order, then builds
    // one new StoryPresenter. Nothing is cached in this class, so whether dependencies are shared
    // between presenters depends on how each provider is bound.
    return newInstance(storyRepositoryProvider.get(), eventProvider.get(), analyticsProvider.get(), preferenceManagerProvider.get(), onboardingProgressRepositoryProvider.get(), cyriniaDeviceStateProvider.get(), deviceWhitelistRepositoryProvider.get(), cameraCommandFactoryProvider.get(), hazardCommandFactoryProvider.get(), warningCommandProvider.get(), speedWarningCommandProvider.get(), confirmationCommandProvider.get(), audioManagerProvider.get(), eventOnboardingStatusProvider.get());
  }

  public static StoryPresenter_Factory create(
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OnboardingProgress> onboardingProgressRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<LightAndSoundPayload.PayloadFactory> cameraCommandFactoryProvider,
      Provider<LightAndSoundPayload.PayloadFactory> hazardCommandFactoryProvider,
      Provider<CommandSource> warningCommandProvider,
      Provider<CommandSource> speedWarningCommandProvider,
      Provider<CommandSource> confirmationCommandProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<OnboardingEvents> eventOnboardingStatusProvider) {
    // Only stores the providers, so nothing is fetched until get runs. A costly dependency is
    // built only when a presenter is actually requested.
    return new StoryPresenter_Factory(storyRepositoryProvider, eventProvider, analyticsProvider, preferenceManagerProvider, onboardingProgressRepositoryProvider, cyriniaDeviceStateProvider, deviceWhitelistRepositoryProvider, cameraCommandFactoryProvider, hazardCommandFactoryProvider, warningCommandProvider, speedWarningCommandProvider, confirmationCommandProvider, audioManagerProvider, eventOnboardingStatusProvider);
  }

  /**
   * Calls the StoryPresenter constructor directly with already resolved values, for callers that
   * hold the dependencies themselves. Argument order must match the constructor, and with repeated
   * types, such as the two factories and three command sources, the compiler cannot catch a
   * mix-up.
   */
  public static StoryPresenter newInstance(StoryRepository storyRepository,
      WarningEventProvider eventProvider, AnalyticsListener analyticsProvider,
      PreferenceManager preferenceManager, OnboardingProgress onboardingProgressRepository,
      CyriniaDeviceStateProvider cyriniaDeviceStateProvider,
      WhitelistRepository deviceWhitelistRepository,
      LightAndSoundPayload.PayloadFactory cameraCommandFactory,
      LightAndSoundPayload.PayloadFactory hazardCommandFactory, CommandSource warningCommand,
      CommandSource speedWarningCommand, CommandSource confirmationCommand,
      AudioManager audioManagerProvider, OnboardingEvents eventOnboardingStatus) {
    return new StoryPresenter(storyRepository, eventProvider, analyticsProvider, preferenceManager, onboardingProgressRepository, cyriniaDeviceStateProvider, deviceWhitelistRepository, cameraCommandFactory, hazardCommandFactory, warningCommand, speedWarningCommand, confirmationCommand, audioManagerProvider, eventOnboardingStatus);
  }
}
