/*
 * Declares two privacy levels, PUBLIC and PRIVATE, with no further behaviour.
 */
package com.cyrinia.appanalytics_android.app_analytics.models

enum class LogPrivacyLevel{
    PUBLIC,
    PRIVATE
}
