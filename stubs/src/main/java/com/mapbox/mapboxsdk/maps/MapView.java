// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
  private final MapboxMapOptions options;
  private final MapboxMap mapboxMap = new MapboxMap();
  private boolean destroyed;

  public MapView(Context context) {
    this(context, MapboxMapOptions.createFromAttributes(context));
  }

  public MapView(Context context, MapboxMapOptions options) {
    super(context);
    this.options = options;
  }

  public MapboxMapOptions getOptions() { return options; }

  /** The map is ready at once: there is nothing to load. */
  public void getMapAsync(OnMapReadyCallback callback) {
    if (!destroyed) callback.onMapReady(mapboxMap);
  }

  public void onCreate(Bundle savedInstanceState) {}
  public void onStart() {}
  public void onResume() {}
  public void onPause() {}
  public void onStop() {}
  public void onLowMemory() {}
  public void onSaveInstanceState(Bundle outState) {}

  public void onDestroy() { destroyed = true; }

  public boolean isDestroyed() { return destroyed; }
}
