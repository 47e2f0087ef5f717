// Stand-in for the MapLibre Android map SDK (com.mapbox.mapboxsdk), whose views need native
// libraries that do not load here: it keeps what the app sets and draws nothing.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
  private static Mapbox instance;
  private final Context context;
  private final WellKnownTileServer tileServer;

  private Mapbox(Context context, WellKnownTileServer tileServer) {
    this.context = context;
    this.tileServer = tileServer;
  }

  public static synchronized Mapbox getInstance(Context context) {
    return getInstance(context, null, WellKnownTileServer.MapLibre);
  }

  public static synchronized Mapbox getInstance(Context context, String apiKey, WellKnownTileServer tileServer) {
    if (instance == null) {
      instance = new Mapbox(context.getApplicationContext(), tileServer);
    }
    return instance;
  }

  public static Context getApplicationContext() {
    return instance == null ? null : instance.context;
  }

  public static WellKnownTileServer getTileServer() {
    return instance == null ? null : instance.tileServer;
  }
}
