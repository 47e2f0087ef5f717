/*
 * Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which the registries
 * this build uses do not serve. Only the member the app calls: setDefaultsAsync keeps the defaults
 * in memory; nothing is fetched.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.putAll(defaultsMap);
    }
}
