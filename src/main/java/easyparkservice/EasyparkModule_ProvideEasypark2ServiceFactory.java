/*
 * Stateless Dagger Factory: create() returns one shared instance, and both get() and the static
 * provider delegate to EasyparkModule with no caching.
 */
package easyparkservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Easypark2Service from EasyparkModule.provideEasypark2Service.
 */
public final class EasyparkModule_ProvideEasypark2ServiceFactory implements Factory<Easypark2Service> {
  private static final EasyparkModule_ProvideEasypark2ServiceFactory INSTANCE = new EasyparkModule_ProvideEasypark2ServiceFactory();

  @Override
  public Easypark2Service get() {
    return provideEasypark2Service();
  }

  public static EasyparkModule_ProvideEasypark2ServiceFactory create() {
    return INSTANCE;
  }

  public static Easypark2Service provideEasypark2Service() {
    // checkNotNullFromProvides fails if the module returns null, so this binding never yields
    // null.
    return Preconditions.checkNotNullFromProvides(EasyparkModule.provideEasypark2Service());
  }
}
