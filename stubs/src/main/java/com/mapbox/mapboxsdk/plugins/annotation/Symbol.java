// Stand-in for the MapLibre annotation plugin (com.mapbox.mapboxsdk.plugins.annotation), whose
// layers need the native map: it keeps the symbols the app creates and draws nothing.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
  private final long id;
  private LatLng latLng;
  private String iconImage;
  private Float iconSize;
  private String textField;
  private Float symbolSortKey;
  private JsonElement data;

  Symbol(long id, SymbolOptions options) {
    this.id = id;
    latLng = options.getLatLng();
    iconImage = options.getIconImage();
    iconSize = options.getIconSize();
    textField = options.getTextField();
    symbolSortKey = options.getSymbolSortKey();
    data = options.getData();
  }

  public long getId() { return id; }
  /**
   * Gives back the very LatLng object that was set, unlike the plugin, which stores a Point and
   * builds a new LatLng on each call.
   */
  public LatLng getLatLng() { return latLng; }
  public void setLatLng(LatLng latLng) { this.latLng = latLng; }
  public String getIconImage() { return iconImage; }
  public void setIconImage(String iconImage) { this.iconImage = iconImage; }
  public Float getIconSize() { return iconSize; }
  public void setIconSize(Float iconSize) { this.iconSize = iconSize; }
  public String getTextField() { return textField; }
  public void setTextField(String textField) { this.textField = textField; }
  public Float getSymbolSortKey() { return symbolSortKey; }
  public void setSymbolSortKey(Float symbolSortKey) { this.symbolSortKey = symbolSortKey; }
  public JsonElement getData() { return data; }
  public void setData(JsonElement data) { this.data = data; }
}
