package com.cyrinia.app.app.initializers;

/**
 * PlayServicesInitializer takes nothing, so one shared factory serves every caller and each get() makes a new
 * PlayServicesInitializer.
 */
public final class PlayServicesInitializerFactory implements dagger.internal.Factory<PlayServicesInitializer> {
  private static final class InstanceHolder {
    private static final PlayServicesInitializerFactory INSTANCE = new PlayServicesInitializerFactory();
  }

  @Override
  public PlayServicesInitializer get() {
    return newInstance();
  }

  public static PlayServicesInitializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayServicesInitializer newInstance() {
    return new PlayServicesInitializer();
  }
}
