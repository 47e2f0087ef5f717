/*
 * Exposes the static ClockModule.provideClock to the graph without a module instance, so the
 * factory has no fields.
 */
package clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Clock from ClockModule's provideClock; one shared factory, a new clock per get().
 */
public final class ClockModule_ClockProvider_ProvideClockFactory implements Factory<Clock> {
  /**
   * Holder idiom: the JVM creates INSTANCE only when create() first touches this class, and class
   * initialization makes that thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final ClockModule_ClockProvider_ProvideClockFactory INSTANCE =
        new ClockModule_ClockProvider_ProvideClockFactory();
  }

  @Override
  public Clock get() {
    return provideClock();
  }

  public static ClockModule_ClockProvider_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(ClockModule.provideClock());
  }
}
