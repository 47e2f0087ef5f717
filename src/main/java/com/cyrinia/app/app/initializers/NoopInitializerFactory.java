package com.cyrinia.app.app.initializers;

/**
 * NoopInitializer takes nothing, so one shared factory serves every caller and each get() makes a new
 * NoopInitializer.
 */
public final class NoopInitializerFactory implements dagger.internal.Factory<NoopInitializer> {
  private static final class InstanceHolder {
    private static final NoopInitializerFactory INSTANCE = new NoopInitializerFactory();
  }

  @Override
  public NoopInitializer get() {
    return newInstance();
  }

  public static NoopInitializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopInitializer newInstance() {
    return new NoopInitializer();
  }
}
