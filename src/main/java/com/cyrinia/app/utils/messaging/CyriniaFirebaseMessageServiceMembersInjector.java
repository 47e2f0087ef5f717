/*
 * Injects two dependencies into an already created CyriniaFirebaseMessageService. injectMembers
 * resolves a NotificationTokenController and a WarningEventProvider from its two providers and
 * writes each one straight into the service's fields. The static inject methods perform the same
 * writes with values obtained elsewhere.
 */
package com.cyrinia.app.utils.messaging;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the controller and eventProvider fields of an existing CyriniaFirebaseMessageService. Both
 * fields must stay accessible from this package.
 */
public final class CyriniaFirebaseMessageServiceMembersInjector implements MembersInjector<CyriniaFirebaseMessageService> {
  private final Provider<NotificationTokenController> controllerProvider;

  private final Provider<WarningEventProvider> eventProviderProvider;

  public CyriniaFirebaseMessageServiceMembersInjector(
      Provider<NotificationTokenController> controllerProvider,
      Provider<WarningEventProvider> eventProviderProvider) {
    this.controllerProvider = controllerProvider;
    this.eventProviderProvider = eventProviderProvider;
  }

  @Override
  public void injectMembers(CyriniaFirebaseMessageService instance) {
    // The controller is written before the event provider, and each provider is queried once per
    // injection. Neither value is checked, so a null from a provider is stored as is.
    injectController(instance, controllerProvider.get());
    injectEventProvider(instance, eventProviderProvider.get());
  }

  public static void injectController(CyriniaFirebaseMessageService instance,
      NotificationTokenController controller) {
    // Plain field write with no synchronization; service code that reads this field before
    // injection sees its earlier value rather than the injected controller.
    instance.controller = controller;
  }

  public static void injectEventProvider(CyriniaFirebaseMessageService instance,
      WarningEventProvider eventProvider) {
    instance.eventProvider = eventProvider;
  }
}
