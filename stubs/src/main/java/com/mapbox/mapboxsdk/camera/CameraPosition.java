// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
  public final LatLng target;
  public final double zoom;
  public final double bearing;
  public final double tilt;
  public final double[] padding;

  public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
    this.padding = padding;
  }

  public static final class Builder {
    private LatLng target;
    private double zoom;
    private double bearing;
    private double tilt;
    private double[] padding;

    public Builder() {}

    public Builder(CameraPosition previous) {
      if (previous != null) {
        target = previous.target;
        zoom = previous.zoom;
        bearing = previous.bearing;
        tilt = previous.tilt;
        padding = previous.padding;
      }
    }

    public Builder target(LatLng target) { this.target = target; return this; }
    public Builder zoom(double zoom) { this.zoom = zoom; return this; }
    /**
     * Stores the bearing as given, whereas MapLibre's builder wraps it into 0 to 360 degrees (370
     * becomes 10); tilt below is likewise kept unclamped.
     */
    public Builder bearing(double bearing) { this.bearing = bearing; return this; }
    public Builder tilt(double tilt) { this.tilt = tilt; return this; }
    public Builder padding(double[] padding) { this.padding = padding; return this; }
    public Builder padding(double left, double top, double right, double bottom) {
      this.padding = new double[] {left, top, right, bottom};
      return this;
    }
    public CameraPosition build() { return new CameraPosition(target, zoom, tilt, bearing, padding); }
  }
}
