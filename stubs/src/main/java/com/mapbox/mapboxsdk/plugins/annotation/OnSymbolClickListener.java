// Stand-in for the MapLibre annotation plugin (com.mapbox.mapboxsdk.plugins.annotation), whose
// layers need the native map: it keeps the symbols the app creates and draws nothing.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {
  boolean onAnnotationClick(Symbol symbol);
}
