// Stand-in for the MapLibre annotation plugin (com.mapbox.mapboxsdk.plugins.annotation), whose
// layers need the native map: it keeps the symbols the app creates and draws nothing.
package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.collection.LongSparseArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import java.util.ArrayList;
import java.util.List;

/** As the plugin does, the symbols are kept as features of a GeoJSON source added to the style. */
public class SymbolManager {
  public static final String SOURCE_ID = "mapbox-android-symbol-source";

  private final GeoJsonSource source = new GeoJsonSource(SOURCE_ID);
  private final LongSparseArray<Symbol> annotations = new LongSparseArray<>();
  private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
  private long nextId;
  private Boolean iconAllowOverlap;
  private Boolean textAllowOverlap;

  public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
    // Only the source goes into the style here; the plugin also adds a symbol layer that draws it.
    style.addSource(source);
    updateSource();
    mapboxMap.addOnMapClickListener(this::onMapClick);
  }

  /**
   * A tap reaches a symbol only when its point equals the symbol's LatLng exactly, unlike the
   * plugin, which looks up the symbols drawn under the tapped screen point.
   */
  private boolean onMapClick(LatLng point) {
    for (int i = 0; i < annotations.size(); i++) {
      Symbol symbol = annotations.valueAt(i);
      if (point.equals(symbol.getLatLng())) return performClick(symbol);
    }
    return false;
  }

  private void updateSource() {
    List<Feature> features = new ArrayList<>();
    for (int i = 0; i < annotations.size(); i++) {
      Symbol symbol = annotations.valueAt(i);
      if (symbol.getLatLng() == null) continue;
      JsonObject properties = new JsonObject();
      properties.addProperty("id", symbol.getId());
      properties.addProperty("icon-image", symbol.getIconImage());
      properties.addProperty("text-field", symbol.getTextField());
      if (symbol.getData() != null) properties.add("custom_data", symbol.getData());
      LatLng latLng = symbol.getLatLng();
      features.add(Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()), properties));
    }
    source.setGeoJson(FeatureCollection.fromFeatures(features));
  }

  public Symbol create(SymbolOptions options) {
    Symbol symbol = new Symbol(nextId++, options);
    annotations.put(symbol.getId(), symbol);
    updateSource();
    return symbol;
  }

  public List<Symbol> create(List<SymbolOptions> options) {
    List<Symbol> symbols = new ArrayList<>();
    for (SymbolOptions option : options) symbols.add(create(option));
    return symbols;
  }

  public void update(Symbol symbol) {
    if (annotations.containsKey(symbol.getId())) annotations.put(symbol.getId(), symbol);
    updateSource();
  }

  public void update(List<Symbol> symbols) {
    for (Symbol symbol : symbols) update(symbol);
  }

  public void delete(Symbol symbol) {
    annotations.remove(symbol.getId());
    updateSource();
  }

  public void delete(List<Symbol> symbols) {
    for (Symbol symbol : symbols) delete(symbol);
  }

  public void deleteAll() {
    annotations.clear();
    updateSource();
  }

  public LongSparseArray<Symbol> getAnnotations() { return annotations; }

  public void addClickListener(OnSymbolClickListener listener) { clickListeners.add(listener); }

  public void removeClickListener(OnSymbolClickListener listener) { clickListeners.remove(listener); }

  /** Passes a tap on this symbol to the listeners, as the map would. */
  public boolean performClick(Symbol symbol) {
    for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
      if (listener.onAnnotationClick(symbol)) return true;
    }
    return false;
  }

  /**
   * The overlap flags are only stored here; the plugin sets them as layout properties on its
   * symbol layer.
   */
  public void setIconAllowOverlap(Boolean value) { iconAllowOverlap = value; }
  public Boolean getIconAllowOverlap() { return iconAllowOverlap; }
  public void setTextAllowOverlap(Boolean value) { textAllowOverlap = value; }
  public Boolean getTextAllowOverlap() { return textAllowOverlap; }

  public void onDestroy() {
    annotations.clear();
    clickListeners.clear();
  }
}
