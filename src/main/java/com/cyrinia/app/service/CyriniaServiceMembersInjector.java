/*
 * Pulls one value from each of six providers and writes it into the matching CyriniaService field
 * through a public static setter. The providers are fixed at construction, and injectMembers ties
 * them together. The setters can also be called on their own when only one field needs a value.
 */
package com.cyrinia.app.service;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.AnalyticsListener;

import com.cyrinia.app.main.settings.AdvanceSettingsRepository;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService;
import com.cyrinia.app.service.warnings.WarningLifecycle;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets six fields on CyriniaService. Android constructs services itself, so these values are
 * assigned after construction and stay null until injectMembers runs.
 */
public final class CyriniaServiceMembersInjector implements MembersInjector<CyriniaService> {
  private final Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider;

  /**
   * Provider of the AnalyticsListener stored in the service's analytics field.
   */
  private final Provider<AnalyticsListener> analyticsProvider;

  /**
   * Supplies the WarningLifecycle kept as controller.
   */
  private final Provider<WarningLifecycle> controllerProvider;

  /**
   * Supplies the WarningEventProvider that injectWarningService stores in eventProvider.
   */
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  /**
   * Typed by the PreventiveWarningService interface, so the graph decides which implementation the
   * service receives.
   */
  private final Provider<PreventiveWarningService> preventiveWarningServiceProvider;

  /**
   * The constructor only stores providers and resolves none of them, so building the injector
   * creates no collaborators.
   */
  public CyriniaServiceMembersInjector(
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<WarningLifecycle> controllerProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PreventiveWarningService> preventiveWarningServiceProvider) {
    this.advanceSettingsRepositoryProvider = advanceSettingsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.controllerProvider = controllerProvider;
    this.eventProvider = eventProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.preventiveWarningServiceProvider = preventiveWarningServiceProvider;
  }

  /**
   * Order is settings, analytics, controller, event provider, notification manager, preventive
   * warning service. Each provider
   * is queried once per injection.
   */
  @Override
  public void injectMembers(CyriniaService instance) {
    // No value is checked before assignment, so a null from a provider reaches the field
    // unchanged.
    injectSettings(instance, advanceSettingsRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectController(instance, controllerProvider.get());
    injectWarningService(instance, eventProvider.get());
    // NotificationManagerCompat comes from the graph, so tests can supply a replacement through
    // its provider.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectPreventiveWarningService(instance, preventiveWarningServiceProvider.get());
  }

  /**
   * Setters only assign and return nothing, so calling one twice simply overwrites the earlier
   * value.
   */
  public static void injectSettings(CyriniaService instance,
      AdvanceSettingsRepository advanceSettingsRepository) {
    instance.advanceSettingsRepository = advanceSettingsRepository;
  }

  public static void injectAnalytics(CyriniaService instance, AnalyticsListener analytics) {
    instance.analytics = analytics;
  }

  /**
   * Assigns the WarningLifecycle to the service's controller field.
   */
  public static void injectController(CyriniaService instance, WarningLifecycle controller) {
    instance.controller = controller;
  }

  public static void injectWarningService(CyriniaService instance,
      WarningEventProvider eventProvider) {
    instance.eventProvider = eventProvider;
  }

  /**
   * Writes the field directly, so notificationManager in CyriniaService must stay accessible from
   * this package.
   */
  public static void injectNotificationManager(CyriniaService instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Writes preventiveWarningService directly, so that field also has to be reachable from this
   * package.
   */
  public static void injectPreventiveWarningService(CyriniaService instance,
      PreventiveWarningService preventiveWarningService) {
    instance.preventiveWarningService = preventiveWarningService;
  }
}
