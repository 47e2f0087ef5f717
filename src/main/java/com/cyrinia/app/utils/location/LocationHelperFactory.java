/*
 * Supplies a new LanguageProviderImpl on every get() call through a no-input Dagger factory, and
 * create() always returns the one factory instance kept in the nested holder.
 */
package com.cyrinia.app.utils.location;

import dagger.internal.Factory;

public final class LocationHelperFactory implements Factory<LanguageProviderImpl> {
  @Override
  public LanguageProviderImpl get() {
    return newInstance();
  }

  public static LocationHelperFactory create() {
    return SingletonHolder.instance();
  }

  public static LanguageProviderImpl newInstance() {
    return new LanguageProviderImpl();
  }

  /**
   * The JVM builds INSTANCE once, when instance() first touches this holder class.
   */
  private static final class SingletonHolder {
    private static final LocationHelperFactory INSTANCE =
        new LocationHelperFactory();

    static LocationHelperFactory instance() {
      return INSTANCE;
    }
  }
}
