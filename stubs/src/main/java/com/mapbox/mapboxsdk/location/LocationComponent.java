// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponent {
  private boolean activated;
  private boolean enabled;
  private Location lastKnownLocation;

  public void activateLocationComponent(Context context, Style style) { activated = true; }
  public boolean isLocationComponentActivated() { return activated; }
  public void setLocationComponentEnabled(boolean enabled) { this.enabled = enabled; }
  public boolean isLocationComponentEnabled() { return enabled; }
  public void forceLocationUpdate(Location location) { lastKnownLocation = location; }
  public Location getLastKnownLocation() { return lastKnownLocation; }
}
