/*
 * Lists the two App Center services the tracker can use and maps each constant to its App Center
 * service class.
 */
package com.cyrinia.appanalytics_android.event_tracker.models

import com.microsoft.appcenter.AppCenterService
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

enum class TrackingService {
    ANALYTICS,
    CRASHES;

    fun toClass(): Class<out AppCenterService> {
        return when (this) {
            ANALYTICS -> Analytics::class.java
            CRASHES -> Crashes::class.java
        }
    }
}
