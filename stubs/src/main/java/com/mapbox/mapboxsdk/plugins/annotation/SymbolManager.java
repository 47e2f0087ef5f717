// Stand-in for the MapLibre annotation plugin (com.mapbox.mapboxsdk.plugins.annotation), whose
// layers need the native map: it keeps the symbols the app creates and draws nothing.
package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.collection.LongSparseArray;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import java.util.ArrayList;
import java.util.List;

public class SymbolManager {
  private final LongSparseArray<Symbol> annotations = new LongSparseArray<>();
  private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
  private long nextId;
  private Boolean iconAllowOverlap;
  private Boolean textAllowOverlap;

  public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {}

  public Symbol create(SymbolOptions options) {
    Symbol symbol = new Symbol(nextId++, options);
    annotations.put(symbol.getId(), symbol);
    return symbol;
  }

  public List<Symbol> create(List<SymbolOptions> options) {
    List<Symbol> symbols = new ArrayList<>();
    for (SymbolOptions option : options) symbols.add(create(option));
    return symbols;
  }

  public void update(Symbol symbol) {
    if (annotations.containsKey(symbol.getId())) annotations.put(symbol.getId(), symbol);
  }

  public void update(List<Symbol> symbols) {
    for (Symbol symbol : symbols) update(symbol);
  }

  public void delete(Symbol symbol) { annotations.remove(symbol.getId()); }

  public void delete(List<Symbol> symbols) {
    for (Symbol symbol : symbols) delete(symbol);
  }

  public void deleteAll() { annotations.clear(); }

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

  public void setIconAllowOverlap(Boolean value) { iconAllowOverlap = value; }
  public Boolean getIconAllowOverlap() { return iconAllowOverlap; }
  public void setTextAllowOverlap(Boolean value) { textAllowOverlap = value; }
  public Boolean getTextAllowOverlap() { return textAllowOverlap; }

  public void onDestroy() {
    annotations.clear();
    clickListeners.clear();
  }
}
