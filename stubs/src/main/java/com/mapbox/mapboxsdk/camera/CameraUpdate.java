// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
  CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
