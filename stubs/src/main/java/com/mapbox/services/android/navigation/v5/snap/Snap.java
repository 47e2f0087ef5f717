// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: route progress is computed from the
// fixes passed in, along the route's step geometry.
package com.mapbox.services.android.navigation.v5.snap;

import android.location.Location;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

public abstract class Snap {
  public abstract Location getSnappedLocation(Location location, RouteProgress routeProgress);
}
