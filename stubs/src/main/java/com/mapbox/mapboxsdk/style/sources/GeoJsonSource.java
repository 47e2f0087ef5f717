// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;

public class GeoJsonSource extends Source {
  private FeatureCollection featureCollection;

  public GeoJsonSource(String id) { super(id); }

  public GeoJsonSource(String id, FeatureCollection features) {
    super(id);
    featureCollection = features;
  }

  public void setGeoJson(FeatureCollection features) { featureCollection = features; }
  public void setGeoJson(Feature feature) { featureCollection = FeatureCollection.fromFeature(feature); }
  public void setGeoJson(Geometry geometry) { setGeoJson(Feature.fromGeometry(geometry)); }

  /** What the app last set on this source. */
  public FeatureCollection getFeatureCollection() { return featureCollection; }
}
