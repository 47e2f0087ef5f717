// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.style.layers;

public final class PropertyFactory {
  private PropertyFactory() {}

  public static PropertyValue<String> lineColor(int color) { return new PropertyValue<>("line-color", String.format("#%08X", color)); }
  public static PropertyValue<Float> lineWidth(Float width) { return new PropertyValue<>("line-width", width); }
  public static PropertyValue<String> lineCap(String cap) { return new PropertyValue<>("line-cap", cap); }
  public static PropertyValue<String> lineJoin(String join) { return new PropertyValue<>("line-join", join); }
  public static PropertyValue<String> visibility(String visibility) { return new PropertyValue<>("visibility", visibility); }
}
