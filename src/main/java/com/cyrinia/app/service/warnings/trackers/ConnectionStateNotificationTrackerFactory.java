/*
 * Builds ConnectionStateNotificationTracker objects from eighteen providers. They cover warning
 * events, the service, seven objects typed as notification factories or providers, the
 * notification manager, foreground state, several repositories, location and the auth session
 * store. The constructor and create only store the providers. get() resolves all of them in one
 * fixed order and passes them to newInstance, which calls the tracker constructor with the same
 * order. Each call yields a new tracker.
 */
package com.cyrinia.app.service.warnings.trackers;

import androidx.core.app.NotificationManagerCompat;

import app.feature.SettingsStore;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.utils.device.ParkedDeviceRepository;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.review.ReviewRepository;

import app.notification.NotificationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import notification.NotificationFactory;

@SuppressWarnings("all")
public final class ConnectionStateNotificationTrackerFactory implements Factory<ConnectionStateNotificationTracker> {
  private final Provider<WarningEventProvider> eventProvider;

  /**
   * The CyriniaService is supplied through a provider and resolved on each get(), like every other
   * dependency.
   */
  private final Provider<CyriniaService> service;

  /**
   * This field and the next three share the type NotificationFactory. Only their position tells
   * the tracker which one is passive, connecting, connected or dfuError. Reordering any two of
   * them still compiles and silently swaps the notifications the tracker builds.
   */
  private final Provider<NotificationFactory> passiveFactory;

  private final Provider<NotificationFactory> connectingFactory;

  private final Provider<NotificationFactory> connectedFactory;

  private final Provider<NotificationFactory> dfuErrorFactory;

  /**
   * The app-update and terms factories have different types, app.notification3.NotificationFactory and
   * app.notification2.NotificationFactory. They are written fully qualified because the import already takes
   * the simple name.
   */
  private final Provider<app.notification3.NotificationFactory> appUpdateNotificationFactory;

  /**
   * Because this field and appUpdateNotificationFactory have types different from the four fields
   * above, mixing one of them up with those four fails to compile. A mix-up among the four does
   * not.
   */
  private final Provider<app.notification2.NotificationFactory> termsNotificationFactory;

  /**
   * This field is typed NotificationProvider, not a NotificationFactory, and it fills the ninth
   * constructor slot.
   */
  private final Provider<NotificationProvider> reviewPinsNotificationFactory;

  private final Provider<NotificationManagerCompat> notificationManager;

  /**
   * get() calls get() only on this outer Provider. The ForegroundStateProvider it returns is
   * passed to the tracker as an object, so the tracker can read foreground state itself later.
   */
  private final Provider<ForegroundStateProvider> appFocusProvider;

  private final Provider<StoryRepository> storyRepository;

  private final Provider<TermsRepository> termsRepository;

  private final Provider<ReviewRepository> reviewRepository;

  private final Provider<SettingsStore> appFeatureManifestRepository;

  private final Provider<ParkedDeviceRepository> deviceParkedRepository;

  private final Provider<LocationService> locationManager;

  private final Provider<AuthSessionStore> authenticationRepository;

  /**
   * Only stores the providers and resolves none of them. The parameter order matches create and
   * newInstance, so a new dependency has to be added at the same position in all three.
   */
  public ConnectionStateNotificationTrackerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<CyriniaService> service, Provider<NotificationFactory> passiveFactory,
      Provider<NotificationFactory> connectingFactory,
      Provider<NotificationFactory> connectedFactory,
      Provider<NotificationFactory> dfuErrorFactory,
      Provider<app.notification3.NotificationFactory> appUpdateNotificationFactory,
      Provider<app.notification2.NotificationFactory> termsNotificationFactory,
      Provider<NotificationProvider> reviewPinsNotificationFactory,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<ForegroundStateProvider> appFocusProvider,
      Provider<StoryRepository> storyRepository, Provider<TermsRepository> termsRepository,
      Provider<ReviewRepository> reviewRepository,
      Provider<SettingsStore> appFeatureManifestRepository,
      Provider<ParkedDeviceRepository> deviceParkedRepository,
      Provider<LocationService> locationManager,
      Provider<AuthSessionStore> authenticationRepository) {
    this.eventProvider = eventProvider;
    this.service = service;
    this.passiveFactory = passiveFactory;
    this.connectingFactory = connectingFactory;
    this.connectedFactory = connectedFactory;
    this.dfuErrorFactory = dfuErrorFactory;
    this.appUpdateNotificationFactory = appUpdateNotificationFactory;
    this.termsNotificationFactory = termsNotificationFactory;
    this.reviewPinsNotificationFactory = reviewPinsNotificationFactory;
    this.notificationManager = notificationManager;
    this.appFocusProvider = appFocusProvider;
    this.storyRepository = storyRepository;
    this.termsRepository = termsRepository;
    this.reviewRepository = reviewRepository;
    this.appFeatureManifestRepository = appFeatureManifestRepository;
    this.deviceParkedRepository = deviceParkedRepository;
    this.locationManager = locationManager;
    this.authenticationRepository = authenticationRepository;
  }

  @Override
  public ConnectionStateNotificationTracker get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. If one
    // throws, the providers after it are never called and no tracker is built.
    return newInstance(eventProvider.get(), service.get(), passiveFactory.get(), connectingFactory.get(), connectedFactory.get(), dfuErrorFactory.get(), appUpdateNotificationFactory.get(), termsNotificationFactory.get(), reviewPinsNotificationFactory.get(), notificationManager.get(), appFocusProvider.get(), storyRepository.get(), termsRepository.get(), reviewRepository.get(), appFeatureManifestRepository.get(), deviceParkedRepository.get(), locationManager.get(), authenticationRepository.get());
  }

  /**
   * Wraps the providers without calling any of them. The graph can therefore hold this factory
   * before the service or any repository can be created.
   */
  public static ConnectionStateNotificationTrackerFactory create(
      Provider<WarningEventProvider> eventProvider, Provider<CyriniaService> service,
      Provider<NotificationFactory> passiveFactory,
      Provider<NotificationFactory> connectingFactory,
      Provider<NotificationFactory> connectedFactory,
      Provider<NotificationFactory> dfuErrorFactory,
      Provider<app.notification3.NotificationFactory> appUpdateNotificationFactory,
      Provider<app.notification2.NotificationFactory> termsNotificationFactory,
      Provider<NotificationProvider> reviewPinsNotificationFactory,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<ForegroundStateProvider> appFocusProvider,
      Provider<StoryRepository> storyRepository, Provider<TermsRepository> termsRepository,
      Provider<ReviewRepository> reviewRepository,
      Provider<SettingsStore> appFeatureManifestRepository,
      Provider<ParkedDeviceRepository> deviceParkedRepository,
      Provider<LocationService> locationManager,
      Provider<AuthSessionStore> authenticationRepository) {
    return new ConnectionStateNotificationTrackerFactory(eventProvider, service, passiveFactory, connectingFactory, connectedFactory, dfuErrorFactory, appUpdateNotificationFactory, termsNotificationFactory, reviewPinsNotificationFactory, notificationManager, appFocusProvider, storyRepository, termsRepository, reviewRepository, appFeatureManifestRepository, deviceParkedRepository, locationManager, authenticationRepository);
  }

  /**
   * Takes ready objects instead of providers. The four NotificationFactory parameters must keep
   * the order passive, connecting, connected, dfuError, because the compiler cannot tell them
   * apart.
   */
  public static ConnectionStateNotificationTracker newInstance(
      WarningEventProvider eventProvider, CyriniaService service, NotificationFactory passiveFactory,
      NotificationFactory connectingFactory, NotificationFactory connectedFactory,
      NotificationFactory dfuErrorFactory,
      app.notification3.NotificationFactory appUpdateNotificationFactory,
      app.notification2.NotificationFactory termsNotificationFactory,
      NotificationProvider reviewPinsNotificationFactory,
      NotificationManagerCompat notificationManager, ForegroundStateProvider appFocusProvider,
      StoryRepository storyRepository, TermsRepository termsRepository,
      ReviewRepository reviewRepository, SettingsStore appFeatureManifestRepository,
      ParkedDeviceRepository deviceParkedRepository, LocationService locationManager,
      AuthSessionStore authenticationRepository) {
    return new ConnectionStateNotificationTracker(eventProvider, service, passiveFactory, connectingFactory, connectedFactory, dfuErrorFactory, appUpdateNotificationFactory, termsNotificationFactory, reviewPinsNotificationFactory, notificationManager, appFocusProvider, storyRepository, termsRepository, reviewRepository, appFeatureManifestRepository, deviceParkedRepository, locationManager, authenticationRepository);
  }
}
