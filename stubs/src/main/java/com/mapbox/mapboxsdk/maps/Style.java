// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.util.LinkedHashMap;
import java.util.Map;

public class Style {
  private final String uri;
  private final Map<String, Bitmap> images = new LinkedHashMap<>();
  private final Map<String, Source> sources = new LinkedHashMap<>();
  private final Map<String, Layer> layers = new LinkedHashMap<>();

  Style(String uri) { this.uri = uri; }

  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }

  public String getUri() { return uri; }

  public boolean isFullyLoaded() { return true; }

  public void addImage(String name, Bitmap image) { images.put(name, image); }
  public Bitmap getImage(String name) { return images.get(name); }
  public void removeImage(String name) { images.remove(name); }

  public void addSource(Source source) { sources.put(source.getId(), source); }
  public Source getSource(String id) { return sources.get(id); }
  public boolean removeSource(String id) { return sources.remove(id) != null; }

  public void addLayer(Layer layer) { layers.put(layer.getId(), layer); }
  /**
   * The below id is ignored here, so the layer is simply stored with the rest, unlike MapLibre,
   * which places it beneath the layer with that id.
   */
  public void addLayerBelow(Layer layer, String below) { addLayer(layer); }
  public Layer getLayer(String id) { return layers.get(id); }
  public boolean removeLayer(String id) { return layers.remove(id) != null; }

  public static class Builder {
    private String uri;

    public Builder fromUri(String uri) { this.uri = uri; return this; }
    public String getUri() { return uri; }
    Style build() { return new Style(uri); }
  }
}
