// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
  private Style style;
  private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng()).build();
  private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
  private final LocationComponent locationComponent = new LocationComponent();

  MapboxMap() {}

  public interface OnMapClickListener {
    boolean onMapClick(LatLng point);
  }

  public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
    style = builder.build();
    if (callback != null) callback.onStyleLoaded(style);
  }

  public void setStyle(String uri, Style.OnStyleLoaded callback) {
    setStyle(new Style.Builder().fromUri(uri), callback);
  }

  public Style getStyle() { return style; }

  /**
   * Drops the callback when no style is set yet, whereas MapLibre keeps it and calls it once a
   * style loads.
   */
  public void getStyle(Style.OnStyleLoaded callback) {
    if (style != null) callback.onStyleLoaded(style);
  }

  public CameraPosition getCameraPosition() { return cameraPosition; }

  public void setCameraPosition(CameraPosition cameraPosition) { this.cameraPosition = cameraPosition; }

  public void moveCamera(CameraUpdate update) { cameraPosition = update.getCameraPosition(this); }

  /**
   * Moves the camera at once and ignores the duration, whereas MapLibre reaches the new position
   * only as the animation runs.
   */
  public void easeCamera(CameraUpdate update, int durationMs) { moveCamera(update); }

  public void animateCamera(CameraUpdate update) { moveCamera(update); }

  public void animateCamera(CameraUpdate update, int durationMs) { moveCamera(update); }

  public void addOnMapClickListener(OnMapClickListener listener) { mapClickListeners.add(listener); }

  public boolean removeOnMapClickListener(OnMapClickListener listener) { return mapClickListeners.remove(listener); }

  /** Passes a click at this point to the listeners, as a tap on the map would. */
  public boolean performClick(LatLng point) {
    for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
      if (listener.onMapClick(point)) return true;
    }
    return false;
  }

  public LocationComponent getLocationComponent() { return locationComponent; }
}
