// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
  private final String sourceId;

  public LineLayer(String layerId, String sourceId) {
    super(layerId);
    this.sourceId = sourceId;
  }

  public String getSourceId() { return sourceId; }

  public LineLayer withProperties(PropertyValue<?>... values) {
    setProperties(values);
    return this;
  }
}
