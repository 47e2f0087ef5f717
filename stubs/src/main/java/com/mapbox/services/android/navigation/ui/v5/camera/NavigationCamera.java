// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: route progress is computed from the
// fixes passed in, along the route's step geometry.
package com.mapbox.services.android.navigation.ui.v5.camera;

import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation;

public class NavigationCamera {
  public static final int NAVIGATION_TRACKING_MODE_GPS = 0;
  public static final int NAVIGATION_TRACKING_MODE_NORTH = 1;
  public static final int NAVIGATION_TRACKING_MODE_NONE = 2;

  private final MapboxMap mapboxMap;
  private final MapboxNavigation navigation;
  private final LocationComponent locationComponent;
  private int trackingMode = NAVIGATION_TRACKING_MODE_GPS;

  public NavigationCamera(MapboxMap mapboxMap, MapboxNavigation navigation, LocationComponent locationComponent) {
    this.mapboxMap = mapboxMap;
    this.navigation = navigation;
    this.locationComponent = locationComponent;
  }

  public boolean isTrackingEnabled() { return trackingMode != NAVIGATION_TRACKING_MODE_NONE; }

  public void updateCameraTrackingMode(int trackingMode) { this.trackingMode = trackingMode; }

  public int getCameraTrackingMode() { return trackingMode; }

  public void onStop() {}
}
