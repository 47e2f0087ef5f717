/*
 * Assigns the serviceIntent field of a ServiceLauncherImpl from an Intent provider. This happens
 * either through injectMembers or through the static injectIntent that IntentServiceFactory calls.
 */
package com.cyrinia.app.service;

import android.content.Intent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntentServiceMembersInjector implements MembersInjector<ServiceLauncherImpl> {
  private final Provider<Intent> serviceIntentProvider;

  public IntentServiceMembersInjector(Provider<Intent> serviceIntentProvider) {
    this.serviceIntentProvider = serviceIntentProvider;
  }

  @Override
  public void injectMembers(ServiceLauncherImpl instance) {
    // Looks up one Intent per injection; a later call replaces the field.
    injectIntent(instance, serviceIntentProvider.get());
  }

  public static void injectIntent(ServiceLauncherImpl instance, Intent serviceIntent) {
    instance.serviceIntent = serviceIntent;
  }
}
