/*
 * Builds ActivityLifecycleInitializer objects in two steps. newInstance constructs one from the
 * WarningEventProvider. get() then sets its serviceHelper field through
 * InitializerMembersInjector.injectWarningService before returning it.
 */
package com.cyrinia.app.app.initializers;

import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import javax.inject.Provider;

public final class WarningTrackerInitializerFactory implements dagger.internal.Factory<ActivityLifecycleInitializer> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public WarningTrackerInitializerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.eventProvider = eventProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  @Override
  public ActivityLifecycleInitializer get() {
    // The ServiceHelper is written only after the constructor returns, so the constructor cannot
    // read serviceHelper. An instance made through newInstance alone never gets that field from
    // this class.
    ActivityLifecycleInitializer instance = newInstance(eventProvider.get());
    InitializerMembersInjector.injectWarningService(instance, serviceHelperProvider.get());
    return instance;
  }

  public static WarningTrackerInitializerFactory create(
      Provider<WarningEventProvider> eventProvider, Provider<ServiceHelper> serviceHelperProvider) {
    return new WarningTrackerInitializerFactory(eventProvider, serviceHelperProvider);
  }

  public static ActivityLifecycleInitializer newInstance(WarningEventProvider eventProvider) {
    return new ActivityLifecycleInitializer(eventProvider);
  }
}
