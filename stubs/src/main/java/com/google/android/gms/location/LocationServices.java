// Stand-in for Google Play services' fused location API (com.google.android.gms:play-services-location, whose
// host, Google Play services, is not on this machine): only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
