// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
  private double latitude;
  private double longitude;
  private double altitude;

  public LatLng() {}

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public LatLng(double latitude, double longitude, double altitude) {
    this(latitude, longitude);
    this.altitude = altitude;
  }

  public double getAltitude() { return altitude; }
  public void setAltitude(double altitude) { this.altitude = altitude; }

  public double getLatitude() { return latitude; }
  public void setLatitude(double latitude) { this.latitude = latitude; }
  public double getLongitude() { return longitude; }
  public void setLongitude(double longitude) { this.longitude = longitude; }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LatLng)) return false;
    LatLng other = (LatLng) o;
    return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
  }

  @Override
  public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }

  @Override
  public String toString() { return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]"; }
}
