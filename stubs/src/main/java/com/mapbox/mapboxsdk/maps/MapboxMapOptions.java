// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;

public class MapboxMapOptions {
  private boolean textureMode;
  private int[] compassMargins;
  private boolean attributionEnabled = true;
  private boolean rotateGesturesEnabled = true;
  private boolean scrollGesturesEnabled = true;
  private boolean zoomGesturesEnabled = true;

  /**
   * Unlike MapLibre, which reads the map attributes and resources of the context, this stub
   * ignores the context and returns fresh defaults, leaving compass margins null.
   */
  public static MapboxMapOptions createFromAttributes(Context context) {
    return new MapboxMapOptions();
  }

  public MapboxMapOptions textureMode(boolean textureMode) { this.textureMode = textureMode; return this; }
  public MapboxMapOptions compassMargins(int[] margins) { this.compassMargins = margins; return this; }
  public MapboxMapOptions attributionEnabled(boolean enabled) { this.attributionEnabled = enabled; return this; }
  public MapboxMapOptions rotateGesturesEnabled(boolean enabled) { this.rotateGesturesEnabled = enabled; return this; }
  public MapboxMapOptions scrollGesturesEnabled(boolean enabled) { this.scrollGesturesEnabled = enabled; return this; }
  public MapboxMapOptions zoomGesturesEnabled(boolean enabled) { this.zoomGesturesEnabled = enabled; return this; }

  public boolean getTextureMode() { return textureMode; }
  public int[] getCompassMargins() { return compassMargins; }
  public boolean getAttributionEnabled() { return attributionEnabled; }
  public boolean getRotateGesturesEnabled() { return rotateGesturesEnabled; }
  public boolean getScrollGesturesEnabled() { return scrollGesturesEnabled; }
  public boolean getZoomGesturesEnabled() { return zoomGesturesEnabled; }
}
