/*
 * Combines the match, logging, alert-state and tracking callbacks into one listener type.
 */
package com.cyrinia.preventive_warning.manager

interface WarningListener :
    MatchListener,
    LoggingListener,
    AlertStateListener,
    TrackingListener
