// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: route progress is computed from the
// fixes passed in, along the route's step geometry.
package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import java.util.List;

public final class RouteLegProgress {
  private final RouteLeg leg;
  private final int stepIndex;
  private final double distanceRemaining;
  private final double durationRemaining;
  private final RouteStepProgress currentStepProgress;

  RouteLegProgress(RouteLeg leg, int stepIndex, double distanceRemaining, double durationRemaining,
      RouteStepProgress currentStepProgress) {
    this.leg = leg;
    this.stepIndex = stepIndex;
    this.distanceRemaining = distanceRemaining;
    this.durationRemaining = durationRemaining;
    this.currentStepProgress = currentStepProgress;
  }

  public int stepIndex() { return stepIndex; }
  public double distanceRemaining() { return distanceRemaining; }
  public double durationRemaining() { return durationRemaining; }
  public RouteStepProgress currentStepProgress() { return currentStepProgress; }

  public LegStep currentStep() {
    List<LegStep> steps = leg.steps();
    return steps == null || stepIndex >= steps.size() ? null : steps.get(stepIndex);
  }

  public LegStep upComingStep() {
    List<LegStep> steps = leg.steps();
    return steps == null || stepIndex + 1 >= steps.size() ? null : steps.get(stepIndex + 1);
  }
}
