// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: route progress is computed from the
// fixes passed in, along the route's step geometry.
package com.mapbox.services.android.navigation.v5.utils;

public final class MathUtils {
  private MathUtils() {}

  /** Wraps value into the range [min, max). */
  public static double wrap(double value, double min, double max) {
    double delta = max - min;
    double firstMod = (value - min) % delta;
    double secondMod = (firstMod + delta) % delta;
    return secondMod + min;
  }
}
