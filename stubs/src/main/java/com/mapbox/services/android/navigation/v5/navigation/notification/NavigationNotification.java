// Stand-in for the Mapbox Navigation SDK (com.mapbox.services.android.navigation), whose served
// build needs a native navigator that does not load here: the notification a navigation session
// shows, with the members the app implements.
package com.mapbox.services.android.navigation.v5.navigation.notification;

import android.app.Notification;
import android.content.Context;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

public interface NavigationNotification {
  Notification getNotification();

  int getNotificationId();

  void onRouteProgress(RouteProgress routeProgress);

  void cancelNotification(Context context);
}
