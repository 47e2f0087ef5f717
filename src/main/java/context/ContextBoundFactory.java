/*
 * Dagger factory that builds an AppUpdateNotificationFactory from a provided Android Context.
 */
package context;

import android.content.Context;

import app.notification3.AppUpdateNotificationFactory;

import javax.inject.Provider;

public final class ContextBoundFactory implements dagger.internal.Factory<AppUpdateNotificationFactory> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(
      Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static AppUpdateNotificationFactory newInstance(Context context) {
    return new AppUpdateNotificationFactory(context);
  }

  @Override
  public AppUpdateNotificationFactory get() {
    // The context is requested from its provider on each call, and a new notification factory is
    // returned every time.
    return newInstance(contextProvider.get());
  }
}
