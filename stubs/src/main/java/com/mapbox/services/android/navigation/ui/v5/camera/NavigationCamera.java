// Stand-in for NavigationCamera of the MapLibre/Mapbox navigation SDK (not served on Maven Central):
// only the type, which the app's navigation interface names.
package com.mapbox.services.android.navigation.ui.v5.camera;

public class NavigationCamera {
}
