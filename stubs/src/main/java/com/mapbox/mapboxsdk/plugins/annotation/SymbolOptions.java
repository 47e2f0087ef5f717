// Stand-in for the MapLibre annotation plugin (com.mapbox.mapboxsdk.plugins.annotation), whose
// layers need the native map: it keeps the symbols the app creates and draws nothing.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
  private LatLng latLng;
  private String iconImage;
  private Float iconSize;
  private String textField;
  private Float symbolSortKey;
  private JsonElement data;

  /**
   * Keeps the LatLng object itself, null included, unlike the plugin, which stores a Point built
   * from it and so throws on null.
   */
  public SymbolOptions withLatLng(LatLng latLng) { this.latLng = latLng; return this; }
  public SymbolOptions withIconImage(String iconImage) { this.iconImage = iconImage; return this; }
  public SymbolOptions withIconSize(Float iconSize) { this.iconSize = iconSize; return this; }
  public SymbolOptions withTextField(String textField) { this.textField = textField; return this; }
  public SymbolOptions withSymbolSortKey(Float symbolSortKey) { this.symbolSortKey = symbolSortKey; return this; }
  public SymbolOptions withData(JsonElement data) { this.data = data; return this; }

  public LatLng getLatLng() { return latLng; }
  public String getIconImage() { return iconImage; }
  public Float getIconSize() { return iconSize; }
  public String getTextField() { return textField; }
  public Float getSymbolSortKey() { return symbolSortKey; }
  public JsonElement getData() { return data; }
}
