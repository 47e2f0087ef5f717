/*
 * Collects the names of screens seen and the chosen theme during a session, then sends them with
 * the co-driver version as one app-terminated event through the CdpClient. addScreenSeen and
 * setAppTheme only change in-memory state. track reads that state, sends it and then resets it, so
 * each track call reports only what was gathered since the previous one.
 */
package com.cyrinia.app.utils.analytics.events

import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject

class AppSessionEventsImpl @Inject constructor(
    private val eventTracking: CdpClient,
    private val whitelistRepository: WhitelistRepository
) :
    AppSessionEvents {

    companion object {
        private const val CO_DRIVER_TWO = 2
        private const val CO_DRIVER_ONE = 1
        private const val DARK_MODE = "darkMode"
        private const val LIGHT_MODE = "lightMode"
    }

    private val screenList: MutableList<String> = mutableListOf()
    /**
     * Stays empty until setAppTheme runs, so a track call with no theme set sends an empty theme.
     */
    private var appTheme = ""

    private fun clearValues() {
        screenList.clear()
        appTheme = ""
    }

    /**
     * Only an exact "CYRINIA2" last connected name gives version 2. Any other name counts as version
     * 1.
     */
    private val getCodriverVersion: Int
        get() =
            if (whitelistRepository.getLastConnectedName() == "CYRINIA2") {
                CO_DRIVER_TWO
            } else {
                CO_DRIVER_ONE
            }

    override fun addScreenSeen(name: String) {
        screenList.add(name)
    }

    override fun setAppTheme(uiMode: Int) {
        // uiMode 1 gives darkMode, and any other value, such as 0 or 2, gives lightMode.
        val appTheme = when (uiMode) {
            1 -> DARK_MODE
            else -> LIGHT_MODE
        }
        this.appTheme = appTheme
    }

    override fun track() {
        val event = AnalyticsEvent.AppTerminatedEvent(
            coDriverVersion = getCodriverVersion,
            numberOfScreens = screenList.size,
            listOfScreens = screenList,
            theme = appTheme
        )
        eventTracking.track(event.name, event.properties)
        clearValues()
    }
}
