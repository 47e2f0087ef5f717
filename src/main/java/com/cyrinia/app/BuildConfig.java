package com.cyrinia.app;

/**
 * Build constants. Only the field the code reads: FILE_LOGGING (BeaconManagerProvider), off as in a
 * release build.
 */
public final class BuildConfig {
    public static final boolean FILE_LOGGING = false;

    private BuildConfig() {
    }
}
