// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: route progress is computed from the
// fixes passed in, along the route's step geometry.
package com.mapbox.services.android.navigation.v5.routeprogress;

public final class RouteStepProgress {
  private final double distanceTraveled;
  private final double distanceRemaining;
  private final double durationRemaining;

  RouteStepProgress(double distanceTraveled, double distanceRemaining, double durationRemaining) {
    this.distanceTraveled = distanceTraveled;
    this.distanceRemaining = distanceRemaining;
    this.durationRemaining = durationRemaining;
  }

  public double distanceTraveled() { return distanceTraveled; }
  public double distanceRemaining() { return distanceRemaining; }
  public double durationRemaining() { return durationRemaining; }

  public float fractionTraveled() {
    double total = distanceTraveled + distanceRemaining;
    return total <= 0 ? 1f : (float) (distanceTraveled / total);
  }
}
