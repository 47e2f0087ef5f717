// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: route progress is computed from the
// fixes passed in, along the route's step geometry.
package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.location.Location;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.services.android.navigation.v5.offroute.OffRouteListener;
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.snap.Snap;
import java.util.ArrayList;
import java.util.List;

public class MapboxNavigation {
  /** A fix farther than this from the route is off the route. */
  public static final double OFF_ROUTE_METERS = 50;

  private final List<ProgressChangeListener> progressChangeListeners = new ArrayList<>();
  private final List<OffRouteListener> offRouteListeners = new ArrayList<>();
  private DirectionsRoute route;
  private RouteProgress routeProgress;
  private Snap snapEngine;

  public MapboxNavigation(Context context) {}

  public void startNavigation(DirectionsRoute route) {
    this.route = route;
    routeProgress = null;
  }

  public void stopNavigation() {
    route = null;
    routeProgress = null;
  }

  public DirectionsRoute getRoute() { return route; }

  public RouteProgress getRouteProgress() { return routeProgress; }

  public void setSnapEngine(Snap snapEngine) { this.snapEngine = snapEngine; }

  public void addProgressChangeListener(ProgressChangeListener listener) { progressChangeListeners.add(listener); }

  public void removeProgressChangeListener(ProgressChangeListener listener) { progressChangeListeners.remove(listener); }

  public void addOffRouteListener(OffRouteListener listener) { offRouteListeners.add(listener); }

  public void removeOffRouteListener(OffRouteListener listener) { offRouteListeners.remove(listener); }

  /** A new fix: the progress along the route, or off-route when it lies too far from it. */
  public void onLocationChanged(Location location) {
    if (route == null) return;
    RouteProgress progress = RouteProgress.fromFix(route, Point.fromLngLat(location.getLongitude(), location.getLatitude()), routeProgress);
    if (progress.distanceFromRoute() > OFF_ROUTE_METERS) {
      for (OffRouteListener listener : new ArrayList<>(offRouteListeners)) listener.userOffRoute(location);
      return;
    }
    routeProgress = progress;
    Location snapped = snapEngine == null ? location : snapEngine.getSnappedLocation(location, progress);
    for (ProgressChangeListener listener : new ArrayList<>(progressChangeListeners)) listener.onProgressChange(snapped, progress);
  }

  public void onDestroy() {
    stopNavigation();
    progressChangeListeners.clear();
    offRouteListeners.clear();
  }
}
