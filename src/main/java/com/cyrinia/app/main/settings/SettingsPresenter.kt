/*
 * Runs the settings screen. When the view reports it is ready, it records the screen with
 * analytics and then sends build details to the view. Those details join fixed app version values
 * with the last stored firmware version and the user id from the auth session store.
 */
package com.cyrinia.app.main.settings

import app.analytics.AnalyticsListener
import com.cyrinia.app.service.warnings.VersionStore
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import javax.inject.Inject

class SettingsPresenter @Inject constructor(
    private val analytics: AnalyticsListener,
    private val deviceVersionRepository: VersionStore,
    private val authenticationRepository: AuthSessionStore
) :
    BasePresenterImpl<SettingsContract.View>(), SettingsContract.Presenter {

    private fun setUpBuildInfo() {
        // A missing firmware version or user id becomes an empty string, so the view gets "FW: "
        // or "ID: " with nothing after it, never the text null.
        val firmwareVersion = deviceVersionRepository.getLastFirmwareVersion() ?: ""
        val uuid = authenticationRepository.userId ?: ""
        // App version name and build number
        onView { view.showBuildInfo("4.1.3", "1881", "FW: $firmwareVersion", "ID: $uuid") }
    }

    override fun onViewReady() {
        analytics.setScreen("settings")
        setUpBuildInfo()
    }
}
