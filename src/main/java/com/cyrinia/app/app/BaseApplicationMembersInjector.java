package com.cyrinia.app.app;

import com.cyrinia.app.app.initializers.Initializer;
import com.cyrinia.app.appupdate.AssistedWorkerFactoryMap;

import java.util.Set;

import dagger.MembersInjector;

/**
 * Like AbstractTypeApplicationMembersInjector, BaseApplication gets its members only through the
 * static inject methods below; the field comes before the method, as Dagger orders them.
 */
public final class BaseApplicationMembersInjector implements MembersInjector<BaseApplication> {
  @Override
  public void injectMembers(BaseApplication instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectCustomWorkerFactory(BaseApplication instance,
      AssistedWorkerFactoryMap customWorkerFactory) {
    instance.customWorkerFactory = customWorkerFactory;
  }

  /**
   * Calls the injected method, which runs the initializers at once.
   */
  public static void injectRunInitializers(BaseApplication instance, Set<Initializer> initializers) {
    instance.runInitializers(initializers);
  }
}
