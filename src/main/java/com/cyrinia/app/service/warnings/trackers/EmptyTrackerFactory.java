/*
 * Hands out a new DefaultWarningFilter on every get() and needs no dependencies. create always
 * returns one shared factory, held in a nested class so that it is built only on first use.
 */
package com.cyrinia.app.service.warnings.trackers;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class EmptyTrackerFactory implements Factory<DefaultWarningFilter> {
  @Override
  public DefaultWarningFilter get() {
    return newInstance();
  }

  public static EmptyTrackerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DefaultWarningFilter newInstance() {
    return new DefaultWarningFilter();
  }

  private static final class InstanceHolder {
    private static final EmptyTrackerFactory INSTANCE = new EmptyTrackerFactory();

    static EmptyTrackerFactory getInstance() {
      return INSTANCE;
    }
  }
}
