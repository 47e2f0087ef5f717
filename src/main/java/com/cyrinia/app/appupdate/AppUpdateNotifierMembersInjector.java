/*
 * Provides one static setter that writes a ServiceHelper into the serviceHelper field of
 * AppUpdateResponseHandlerImpl. injectMembers always throws.
 */
package com.cyrinia.app.appupdate;

import com.cyrinia.app.service.ServiceHelper;

import dagger.MembersInjector;

public final class AppUpdateNotifierMembersInjector implements MembersInjector<AppUpdateResponseHandlerImpl> {
  @Override
  public void injectMembers(AppUpdateResponseHandlerImpl instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  /**
   * AppUpdateNotifierFactory.get() calls this after constructing the handler.
   */
  public static void injectWarningService(AppUpdateResponseHandlerImpl instance,
      ServiceHelper warningService) {
    instance.serviceHelper = warningService;
  }
}
