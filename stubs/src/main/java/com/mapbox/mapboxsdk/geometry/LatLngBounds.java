// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.geometry;

import java.util.List;

public final class LatLngBounds {
  public final double latitudeNorth;
  public final double longitudeEast;
  public final double latitudeSouth;
  public final double longitudeWest;

  LatLngBounds(double north, double east, double south, double west) {
    latitudeNorth = north;
    longitudeEast = east;
    latitudeSouth = south;
    longitudeWest = west;
  }

  public LatLng getCenter() {
    return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
  }

  public static final class Builder {
    private double north = -90, east = -180, south = 90, west = 180;
    private int count;

    public Builder include(LatLng latLng) {
      north = Math.max(north, latLng.getLatitude());
      south = Math.min(south, latLng.getLatitude());
      east = Math.max(east, latLng.getLongitude());
      west = Math.min(west, latLng.getLongitude());
      count++;
      return this;
    }

    public Builder includes(List<LatLng> latLngs) {
      for (LatLng latLng : latLngs) include(latLng);
      return this;
    }

    public LatLngBounds build() {
      // Throws IllegalStateException, where MapLibre's builder throws its own
      // InvalidLatLngBoundsException for fewer than two points, so a handler for that type misses
      // this one.
      if (count < 2) throw new IllegalStateException("Cannot create a LatLngBounds from less than 2 points");
      return new LatLngBounds(north, east, south, west);
    }
  }
}
