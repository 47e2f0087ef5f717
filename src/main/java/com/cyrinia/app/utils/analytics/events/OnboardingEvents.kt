/*
 * Contract for stamping onboarding milestones and then sending them as one event.
 * isFirstDeviceConnection defaults to false and shouldClearValues defaults to true.
 */
package com.cyrinia.app.utils.analytics.events

interface OnboardingEvents {
    fun putOnboardingStartedTimestamp()
    fun putCoDriverConnected()
    fun putDevicePressedOnceTimeStamp()
    fun putDevicePressedTwiceTimeStamp()
    fun putDevicePressedDismissTimeStamp()
    fun track(
        completed: Boolean,
        isFirstDeviceConnection: Boolean = false,
        shouldClearValues: Boolean = true
    )
}
