/*
 * Dagger factory for LoggingAnalyticsListener, which needs no dependencies; get() returns a new
 * listener on each call.
 */
package app.analytics;

public final class SingletonFactory implements dagger.internal.Factory<LoggingAnalyticsListener> {
  /**
   * The holder class creates the shared factory lazily, on the first create() call.
   */
  private static final class SingletonHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }

  public static SingletonFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static LoggingAnalyticsListener newInstance() {
    return new LoggingAnalyticsListener();
  }

  @Override
  public LoggingAnalyticsListener get() {
    return newInstance();
  }
}
