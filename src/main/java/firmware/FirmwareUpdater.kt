/*
 * Compares the connected device's firmware version with the bundled one and runs a Nordic DFU
 * update. startUpdate registers a progress listener for the device's MAC address before it starts
 * DfuService, so the listener is in place when the starting callback comes. The listener marks the
 * update as running in AppUpdateRepository and reports it to analytics. On completion, abort or
 * error it clears that flag and unregisters itself.
 */
package firmware

import android.content.Context
import app.analytics.AnalyticsListener
import app.firmware.FirmwareUpdateData
import com.cyrinia.app.R
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import com.cyrinia.app.utils.bluetooth.firmware.DfuService
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import javax.inject.Inject

/**
 * Tells whether the connected device runs the firmware the app carries and updates it through
 * [DfuService]. The update's steps go out as warning events: Reconnect when it starts, Login when
 * it fails or is aborted, Logout when it has completed.
 */
class FirmwareUpdater @Inject constructor(
    private val context: Context,
    private val eventProvider: WarningEventProvider,
    private val analytics: AnalyticsListener,
    private val appUpdateRepository: AppUpdateRepository,
) {
    /**
     * The bundled firmware zip resource and the version string it carries; device versions are
     * compared to this string.
     */
    private val firmwareUpdateData = FirmwareUpdateData(R.raw.firmware, "3.18")

    val newVersion: String
        get() = firmwareUpdateData.newVersion

    /**
     * Exact string match: a device on a newer firmware, or one whose version string is written
     * differently, counts as not latest. The four methods below return this same result.
     */
    fun isLatestVersion(connection: CyriniaConnection): Boolean =
        connection.firmwareVersion == firmwareUpdateData.newVersion

    fun isFirmwareUpToDate(connection: CyriniaConnection) = isLatestVersion(connection)

    fun isUpToDate(connection: CyriniaConnection) = isLatestVersion(connection)

    fun isConnectionReady(connection: CyriniaConnection) = isLatestVersion(connection)

    fun getFirmwareState(connection: CyriniaConnection) = isLatestVersion(connection)

    fun startUpdate(connection: CyriniaConnection) {
        // Read before the update starts, so the started and finished events report the version the
        // device ran when the update began.
        val oldVersion = connection.firmwareVersion
        DfuServiceListenerHelper.registerProgressListener(context, object : DfuProgressListenerAdapter() {
            override fun onDfuProcessStarting(deviceAddress: String) {
                appUpdateRepository.setFirmwareUpdateStarted(true)
                analytics.trackEvent(AnalyticsEvent.FirmwareUpdateStartedEvent(oldVersion, newVersion))
                eventProvider.register(WarningEvent.Reconnect())
            }

            override fun onDfuCompleted(deviceAddress: String) {
                finish()
                analytics.trackEvent(AnalyticsEvent.FirmwareUpdateFinishedEvent(oldVersion, newVersion))
                eventProvider.register(WarningEvent.Logout())
            }

            override fun onDfuAborted(deviceAddress: String) {
                finish()
                analytics.trackEvent(AnalyticsEvent.FirmwareUpdateAbortedEvent())
                eventProvider.register(WarningEvent.Login())
            }

            // Unlike completion and abort, an error sends no analytics event; it only ends the
            // update and registers Login.
            override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
                finish()
                eventProvider.register(WarningEvent.Login())
            }

            // Shared end step: clears the started flag and unregisters this listener, so it stops
            // reacting once its update is over and a later update registers a fresh listener.
            private fun finish() {
                appUpdateRepository.setFirmwareUpdateStarted(false)
                DfuServiceListenerHelper.unregisterProgressListener(context, this)
            }
        }, connection.macAddress)
        DfuServiceInitiator(connection.macAddress)
            .setDeviceName(connection.deviceName)
            .setZip(firmwareUpdateData.firmware)
            .start(context, DfuService::class.java)
    }
}
