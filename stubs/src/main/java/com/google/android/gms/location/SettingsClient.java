// Stand-in for Google Play services' fused location API (com.google.android.gms:play-services-location, whose
// host, Google Play services, is not on this machine): only the members the app calls.
package com.google.android.gms.location;

public class SettingsClient {
    SettingsClient() {
    }
}
