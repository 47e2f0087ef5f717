/*
 * Supplies NotificationManagerCompat by calling AppUpdateBindingModule.provideNotificationManager
 * with the Context resolved in each get(). A null from the module surfaces here as a
 * NullPointerException and is never returned to the caller.
 */
package com.cyrinia.app.appupdate;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Provider;

public final class NotificationManagerCompatFactory implements dagger.internal.Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  public NotificationManagerCompatFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call passes the current Context to the module. Nothing in this class caches the manager.
   */
  @Override
  public NotificationManagerCompat get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationManagerCompatFactory create(Provider<Context> contextProvider) {
    return new NotificationManagerCompatFactory(contextProvider);
  }

  public static NotificationManagerCompat newInstance(Context context) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppUpdateBindingModule.provideNotificationManager(context));
  }
}
