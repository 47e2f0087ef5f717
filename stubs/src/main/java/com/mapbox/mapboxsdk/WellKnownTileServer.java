// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk;

public enum WellKnownTileServer {
  MapLibre,
  Mapbox,
  MapTiler
}
