package com.cyrinia.app.app.initializers;

/**
 * NotificationChannelsInitializer takes nothing, so one shared factory serves every caller and each get() makes a new
 * NotificationChannelsInitializer.
 */
public final class NotificationChannelsInitializerFactory implements dagger.internal.Factory<NotificationChannelsInitializer> {
  private static final class InstanceHolder {
    private static final NotificationChannelsInitializerFactory INSTANCE = new NotificationChannelsInitializerFactory();
  }

  @Override
  public NotificationChannelsInitializer get() {
    return newInstance();
  }

  public static NotificationChannelsInitializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationChannelsInitializer newInstance() {
    return new NotificationChannelsInitializer();
  }
}
