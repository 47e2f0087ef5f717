/*
 * Records the time of each onboarding milestone as a string from formatIso8601 and sends them all
 * as one onboarding event, together with the connected co-driver's MAC address and version. Each
 * put call overwrites its own field with the current time, so a repeated step keeps only its
 * latest time. track reads the device connection at send time and by default wipes all five
 * timestamps afterwards.
 */
package com.cyrinia.app.utils.analytics.events

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import java.util.Date
import javax.inject.Inject
import app.utils.formatIso8601
import app.utils.hardwareVersion

class OnboardingEventsImpl @Inject constructor(
    private val eventTracking: CdpClient,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider
) :
    OnboardingEvents {
    /**
     * Each timestamp stays null until its put method runs, and becomes null again after a track
     * call that clears.
     */
    private var onboardingStartedTimeStamp: String? = null
    private var coDriverConnectedTimestamp: String? = null
    private var onboardingDevicePressedOnceTimeStamp: String? = null
    private var onboardingDevicePressedTwiceTimeStamp: String? = null
    private var onboardingDevicePressedDismissTimeStamp: String? = null

    private fun clearValues() {
        onboardingStartedTimeStamp = null
        coDriverConnectedTimestamp = null
        onboardingDevicePressedOnceTimeStamp = null
        onboardingDevicePressedTwiceTimeStamp = null
        onboardingDevicePressedDismissTimeStamp = null
    }

    override fun putCoDriverConnected() {
        coDriverConnectedTimestamp = Date().formatIso8601()
    }

    override fun putDevicePressedDismissTimeStamp() {
        onboardingDevicePressedDismissTimeStamp = Date().formatIso8601()
    }

    override fun putDevicePressedOnceTimeStamp() {
        onboardingDevicePressedOnceTimeStamp = Date().formatIso8601()
    }

    override fun putDevicePressedTwiceTimeStamp() {
        onboardingDevicePressedTwiceTimeStamp = Date().formatIso8601()
    }

    override fun putOnboardingStartedTimestamp() {
        onboardingStartedTimeStamp = Date().formatIso8601()
    }

    /**
     * Only the dismiss time is replaced by "undefined" when it is null; the other four timestamps
     * are sent as they are, null included. isFirstDeviceConnection is sent as the timeout flag and
     * completed as finishOnboarding.
     */
    override fun track(
        completed: Boolean,
        isFirstDeviceConnection: Boolean,
        shouldClearValues: Boolean
    ) {
        // Missing timestamps are sent as "undefined".
        val event = AnalyticsEvent.OnboardingStateEvent(
            eventName = "event_onboarding",
            startedAt = onboardingStartedTimeStamp,
            coDriverConnected = coDriverConnectedTimestamp,
            pressedOnceTime = onboardingDevicePressedOnceTimeStamp,
            pressedTwiceTime = onboardingDevicePressedTwiceTimeStamp,
            pressedDismissTime = onboardingDevicePressedDismissTimeStamp ?: "undefined",
            coDriverMacAddress = cyriniaDeviceStateProvider.connection.macAddress,
            coDriverVersion = cyriniaDeviceStateProvider.connection.serialNumber.hardwareVersion(
                cyriniaDeviceStateProvider.connection.deviceName
            ).toFloat(),
            timeout = isFirstDeviceConnection,
            finishOnboarding = completed
        )

        eventTracking.track(event.name, event.properties)
        // Passing shouldClearValues as false keeps the timestamps, so a later track call can send
        // them again.
        if (shouldClearValues) {
            clearValues()
        }
    }
}
