// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
  public static final String VISIBLE = "visible";
  public static final String NONE = "none";
  public static final String LINE_CAP_ROUND = "round";
  public static final String LINE_JOIN_ROUND = "round";

  private Property() {}
}
