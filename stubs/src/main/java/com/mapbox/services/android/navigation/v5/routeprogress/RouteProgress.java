// Stand-in for RouteProgress of the MapLibre/Mapbox navigation SDK (not served on Maven Central):
// only the type, which the app's navigation interface names.
package com.mapbox.services.android.navigation.v5.routeprogress;

public abstract class RouteProgress {
}
