// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: route progress is computed from the
// fixes passed in, along the route's step geometry.
package com.mapbox.services.android.navigation.v5.routeprogress;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;
import java.util.Collections;
import java.util.List;

public final class RouteProgress {
  /** Steps nearer the fix than this to each other count as equally near. */
  private static final double TIE_METERS = 0.01;

  private final DirectionsRoute route;
  private final int legIndex;
  private final double distanceRemaining;
  private final RouteLegProgress currentLegProgress;
  private final List<Point> currentStepPoints;
  private final double distanceFromRoute;

  private RouteProgress(DirectionsRoute route, int legIndex, double distanceRemaining,
      RouteLegProgress currentLegProgress, List<Point> currentStepPoints, double distanceFromRoute) {
    this.route = route;
    this.legIndex = legIndex;
    this.distanceRemaining = distanceRemaining;
    this.currentLegProgress = currentLegProgress;
    this.currentStepPoints = currentStepPoints;
    this.distanceFromRoute = distanceFromRoute;
  }

  public DirectionsRoute directionsRoute() { return route; }
  public int legIndex() { return legIndex; }
  public RouteLeg currentLeg() { return route.legs().get(legIndex); }
  public RouteLegProgress currentLegProgress() { return currentLegProgress; }
  public List<Point> currentStepPoints() { return currentStepPoints; }
  public double distanceRemaining() { return distanceRemaining; }
  public double distanceTraveled() { return Math.max(0, route.distance() - distanceRemaining); }

  public float fractionTraveled() {
    return route.distance() <= 0 ? 1f : (float) (distanceTraveled() / route.distance());
  }

  public double durationRemaining() { return (1 - fractionTraveled()) * route.duration(); }

  /** Metres between the fix and the nearest point of the route. */
  public double distanceFromRoute() { return distanceFromRoute; }

  /**
   * Progress of a fix along the route: the step nearest to the fix, searched from the step of the
   * previous progress on so that progress never goes back, gives the step, leg and distances.
   */
  public static RouteProgress fromFix(DirectionsRoute route, Point fix, RouteProgress previous) {
    int fromLeg = previous == null ? 0 : previous.legIndex;
    int fromStep = previous == null ? 0 : previous.currentLegProgress.stepIndex();
    int bestLeg = fromLeg, bestStep = fromStep;
    double bestDistance = Double.MAX_VALUE, bestAlong = 0;
    List<Point> bestPoints = Collections.emptyList();
    List<RouteLeg> legs = route.legs() == null ? Collections.<RouteLeg>emptyList() : route.legs();
    for (int l = fromLeg; l < legs.size(); l++) {
      List<LegStep> steps = legs.get(l).steps() == null ? Collections.<LegStep>emptyList() : legs.get(l).steps();
      for (int s = (l == fromLeg ? fromStep : 0); s < steps.size(); s++) {
        List<Point> points = stepPoints(steps.get(s));
        if (points.isEmpty()) continue;
        double[] nearest = nearestOnLine(fix, points);
        // At a node shared by two steps the later one counts: its maneuver is reached.
        if (nearest[0] <= bestDistance + TIE_METERS) {
          bestDistance = nearest[0];
          bestLeg = l;
          bestStep = s;
          bestAlong = nearest[1];
          bestPoints = points;
        }
      }
    }
    if (bestPoints.isEmpty()) return alongRouteGeometry(route, fix);
    List<LegStep> steps = legs.get(bestLeg).steps();
    LegStep step = steps.get(bestStep);
    double stepRemaining = Math.max(0, step.distance() - bestAlong);
    double stepDurationRemaining = step.distance() <= 0 ? 0 : step.duration() * stepRemaining / step.distance();
    double legRemaining = stepRemaining, legDuration = stepDurationRemaining;
    for (int s = bestStep + 1; s < steps.size(); s++) {
      legRemaining += steps.get(s).distance();
      legDuration += steps.get(s).duration();
    }
    double routeRemaining = legRemaining;
    for (int l = bestLeg + 1; l < legs.size(); l++) {
      routeRemaining += legs.get(l).distance();
    }
    RouteStepProgress stepProgress = new RouteStepProgress(Math.min(bestAlong, step.distance()), stepRemaining, stepDurationRemaining);
    RouteLegProgress legProgress = new RouteLegProgress(legs.get(bestLeg), bestStep, legRemaining, legDuration, stepProgress);
    return new RouteProgress(route, bestLeg, routeRemaining, legProgress, bestPoints, bestDistance);
  }

  /** A route whose legs carry no step geometry: progress along the route's own line. */
  private static RouteProgress alongRouteGeometry(DirectionsRoute route, Point fix) {
    List<Point> points = route.geometry() == null ? Collections.<Point>emptyList()
        : LineString.fromPolyline(route.geometry(), 6).coordinates();
    double along = 0, distance = 0;
    if (points.size() > 1) {
      double[] nearest = nearestOnLine(fix, points);
      distance = nearest[0];
      along = nearest[1];
    }
    double remaining = Math.max(0, route.distance() - along);
    double duration = route.distance() <= 0 ? 0 : route.duration() * remaining / route.distance();
    RouteLeg leg = route.legs() == null || route.legs().isEmpty() ? RouteLeg.builder().build() : route.legs().get(0);
    RouteStepProgress stepProgress = new RouteStepProgress(along, remaining, duration);
    return new RouteProgress(route, 0, remaining, new RouteLegProgress(leg, 0, remaining, duration, stepProgress), points, distance);
  }

  /**
   * Metres from the fix to the nearest point of the line and along the line to it. The nearest
   * point is found in a flat projection around the fix (Turf's nearestPointOnLine puts fixes on a
   * straight stretch tens of kilometres long up to hundreds of metres off it near its ends).
   */
  private static double[] nearestOnLine(Point fix, List<Point> points) {
    double k = Math.cos(Math.toRadians(fix.latitude()));
    double best = Double.MAX_VALUE, bestAlong = 0, before = 0;
    for (int i = 0; i < points.size(); i++) {
      Point a = points.get(i), b = points.get(Math.min(i + 1, points.size() - 1));
      double ax = (a.longitude() - fix.longitude()) * k, ay = a.latitude() - fix.latitude();
      double dx = (b.longitude() - a.longitude()) * k, dy = b.latitude() - a.latitude();
      double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
      Point nearest = Point.fromLngLat(a.longitude() + t * (b.longitude() - a.longitude()), a.latitude() + t * (b.latitude() - a.latitude()));
      double distance = TurfMeasurement.distance(fix, nearest, TurfConstants.UNIT_METERS);
      if (distance < best) {
        best = distance;
        bestAlong = before + TurfMeasurement.distance(a, nearest, TurfConstants.UNIT_METERS);
      }
      before += TurfMeasurement.distance(a, b, TurfConstants.UNIT_METERS);
    }
    return new double[] {best, bestAlong};
  }

  private static List<Point> stepPoints(LegStep step) {
    String geometry = step.geometry();
    return geometry == null ? Collections.<Point>emptyList() : LineString.fromPolyline(geometry, 6).coordinates();
  }
}
