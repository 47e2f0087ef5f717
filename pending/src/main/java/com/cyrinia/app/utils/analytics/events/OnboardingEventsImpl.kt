package com.cyrinia.app.utils.analytics.events

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import java.util.Date
import javax.inject.Inject
import utils.formatIso8601
import utils.hardwareVersion

class OnboardingEventsImpl @Inject constructor(
    private val eventTracking: CdpClient,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider
) :
    OnboardingEvents {
    /**
     * Each timestamp stays null until its put method runs. A later call overwrites the earlier
     * time.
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
        // Records the call time as an ISO 8601 string.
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

    override fun track(
        completed: Boolean,
        isFirstDeviceConnection: Boolean,
        shouldClearValues: Boolean
    ) {
        // Only the dismiss timestamp falls back to "undefined". Other missing timestamps are sent
        // as null.
        val event = AnalyticsEvent.OnboardingStateEvent(
            event = "event_onboarding",
            onboardingStartedTimestamp = onboardingStartedTimeStamp,
            coDriverConnectedTimestamp = coDriverConnectedTimestamp,
            devicePressedOnceTimestamp = onboardingDevicePressedOnceTimeStamp,
            devicePressedTwiceTimestamp = onboardingDevicePressedTwiceTimeStamp,
            devicePressedDismissTimestamp = onboardingDevicePressedDismissTimeStamp ?: "undefined",
            macAddress = cyriniaDeviceStateProvider.connection.macAddress,
            hardwareVersion = cyriniaDeviceStateProvider.connection.serialNumber.hardwareVersion(
                cyriniaDeviceStateProvider.connection.deviceName
            ).toFloat(),
            isFirstDeviceConnection = isFirstDeviceConnection,
            isCompleted = completed
        )

        eventTracking.track(event.name, event.payload)
        // With shouldClearValues false, the timestamps survive, so a later track sends them again.
        if (shouldClearValues) {
            clearValues()
        }
    }
}
