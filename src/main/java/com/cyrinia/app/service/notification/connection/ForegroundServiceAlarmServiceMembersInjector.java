/*
 * Injection for ForegroundServiceAlarmService. Each injectMembers call takes one ServiceHelper
 * from the provider and assigns it to the receiver's lateinit serviceHelper field. Reading that
 * field before this runs throws UninitializedPropertyAccessException.
 */
package com.cyrinia.app.service.notification.connection;

import com.cyrinia.app.service.ServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForegroundServiceAlarmServiceMembersInjector implements MembersInjector<ForegroundServiceAlarmService> {
  private final Provider<ServiceHelper> serviceHelperProvider;

  public ForegroundServiceAlarmServiceMembersInjector(Provider<ServiceHelper> serviceHelperProvider) {
    this.serviceHelperProvider = serviceHelperProvider;
  }

  public static MembersInjector<ForegroundServiceAlarmService> create(
      Provider<ServiceHelper> serviceHelperProvider) {
    return new ForegroundServiceAlarmServiceMembersInjector(serviceHelperProvider);
  }

  @Override
  public void injectMembers(ForegroundServiceAlarmService instance) {
    injectServiceHelper(instance, serviceHelperProvider.get());
  }

  /**
   * Static, so the field write can run without an injector instance. It assigns whatever it is
   * given.
   */
  public static void injectServiceHelper(ForegroundServiceAlarmService instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
