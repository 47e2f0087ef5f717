// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
  private final String id;
  private final Map<String, Object> properties = new LinkedHashMap<>();

  protected Layer(String id) { this.id = id; }

  public String getId() { return id; }

  public void setProperties(PropertyValue<?>... values) {
    for (PropertyValue<?> value : values) properties.put(value.name, value.value);
  }

  public Object getProperty(String name) { return properties.get(name); }
}
