/*
 * Stateless Dagger Factory: create() returns one shared instance, and both get() and the static
 * provider delegate to EasyparkModule with no caching.
 */
package easyparkservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Easypark3Service from EasyparkModule.provideEasypark3Service.
 */
public final class EasyparkModule_ProvideEasypark3ServiceFactory implements Factory<Easypark3Service> {
  private static final EasyparkModule_ProvideEasypark3ServiceFactory INSTANCE = new EasyparkModule_ProvideEasypark3ServiceFactory();

  @Override
  public Easypark3Service get() {
    return provideEasypark3Service();
  }

  public static EasyparkModule_ProvideEasypark3ServiceFactory create() {
    return INSTANCE;
  }

  public static Easypark3Service provideEasypark3Service() {
    // checkNotNullFromProvides fails if the module returns null, so this binding never yields
    // null.
    return Preconditions.checkNotNullFromProvides(EasyparkModule.provideEasypark3Service());
  }
}
