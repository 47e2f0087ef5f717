/*
 * Holds one static setter that writes a ServiceHelper into the serviceHelper field of an
 * ActivityLifecycleInitializer. The interface method always throws.
 */
package com.cyrinia.app.app.initializers;

import com.cyrinia.app.service.ServiceHelper;

import dagger.MembersInjector;

public final class InitializerMembersInjector implements MembersInjector<ActivityLifecycleInitializer> {
  @Override
  public void injectMembers(ActivityLifecycleInitializer instance) {
    // Members are assigned through the static inject method below.
    throw new UnsupportedOperationException();
  }

  /**
   * WarningTrackerInitializerFactory calls this right after constructing the initializer.
   */
  public static void injectWarningService(ActivityLifecycleInitializer instance,
      ServiceHelper warningService) {
    instance.serviceHelper = warningService;
  }
}
